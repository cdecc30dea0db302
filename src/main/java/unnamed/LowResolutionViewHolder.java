/*
 * Group card for the DuplicateGroupItem that the MediaStore query produces, titled with
 * low_resolution_image_title. bind fills the grid unless state is 1. The adapter callbacks load
 * the image at the given position into its cell.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.velvatra.promotion.R;

import java.util.Locale;

public class LowResolutionViewHolder extends ImageGroupViewHolder {
  private DuplicateGroupItem group;

  public LowResolutionViewHolder(View view) {
    super(view);
  }

  @Override
  public void bind(AnalysisItem item) {
    if (item instanceof DuplicateGroupItem) {
      group = (DuplicateGroupItem) item;

      titleView.setText(R.string.low_resolution_image_title);
      // State 1 hides the button and leaves the grid as it was. Any other state shows the button
      // and rebuilds the grid, adding the empty text when there are no items.
      if (group.state == 1) {
        buttonLayout.setVisibility(View.GONE);
      } else {
        buttonLayout.setVisibility(View.VISIBLE);
        if (group.items == null || group.items.size() == 0) {
          showEmptyMessage(R.string.disk_clean_empty_title);
        }
        adapter.setData(buildItems(group.items));
      }

      //优化文件按钮
      buttonView.setText(itemView.getResources()
          .getString(R.string.look_and_optimization,
              AppUtils.formatSize(group.currentSize - group.baseSize)));
    }
  }

  @Override
  public void onItemLongClick(int position, ImageAnalysisResultAdapter.ResultViewHolder holder) {
    // position indexes group.items directly. This works because buildItems emits its cells in the
    // same order as the list.
    if (group.items == null) {
      return;
    }

    ImageInfo info = group.items.get(position);
    if (info == null) {
      return;
    }

    Glide.with(getContext()).load(info.path)
        .placeholder(R.drawable.i_a_default_load_pic)
        .dontAnimate()
        .into(holder.icon);
    int groupItemCount = group.items.size();
    // Shows how many images lie beyond the four grid cells; for example, 9 images give +5.
    holder.title.setText(String.format(Locale.US, "+%d", groupItemCount - 4));
    holder.cover.setVisibility(View.VISIBLE);
  }

  /**
   * Reloads the cell's image only and leaves its labels unchanged.
   */
  @Override
  public void onCheckClick(int position, ImageAnalysisResultAdapter.ResultViewHolder holder) {
    if (group.items == null) {
      return;
    }

    ImageInfo info = group.items.get(position);
    if (info == null) {
      return;
    }

    Glide.with(getContext()).load(info.path)
        .placeholder(R.drawable.i_a_default_load_pic)
        .dontAnimate()
        .into(holder.icon);
  }

  @Override
  public void onItemClick(int position, ImageAnalysisResultAdapter.ResultViewHolder holder) {
    if (group.items == null) {
      return;
    }

    ImageInfo info = group.items.get(position);
    if (info == null) {
      return;
    }

    // Shows cleanButton with the already_delete text, the file size and the cover, and hides the
    // title.
    Glide.with(getContext()).load(group.items.get(position).path)
        .placeholder(R.drawable.i_a_default_load_pic)
        .dontAnimate()
        .into(holder.icon);
    holder.cleanButton.setText(R.string.already_delete);
    holder.cleanButton.setVisibility(View.VISIBLE);
    holder.sizeText.setText(AppUtils.formatSize(info.size));
    holder.sizeText.setVisibility(View.VISIBLE);
    holder.cover.setVisibility(View.VISIBLE);
    holder.title.setVisibility(View.GONE);
  }
}
