/*
 * Group card for the flattened similar-image list in a SimilarGroupItem. It binds and answers cell
 * callbacks the same way as the low-resolution card, differing only in its data type and its
 * similar_image_title title.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.velvatra.promotion.R;

import java.util.Locale;

public class SimilarImageViewHolder extends ImageGroupViewHolder {
  private SimilarGroupItem group;

  public SimilarImageViewHolder(View view) {
    super(view);
  }

  @Override
  public void bind(AnalysisItem item) {
    if (item instanceof SimilarGroupItem) {
      group = (SimilarGroupItem) item;

      titleView.setText(R.string.similar_image_title);
      // State 1 hides the button and leaves the grid untouched. Otherwise an empty list shows the
      // empty text, and the grid is rebuilt from the items.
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
    // position indexes group.items directly, which matches buildItems because it emits cells in
    // list order.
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
    // Counts the images beyond the four grid cells; for example, 6 images give +2.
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

    Glide.with(getContext()).load(info.path)
        .placeholder(R.drawable.i_a_default_load_pic)
        .dontAnimate()
        .into(holder.icon);
    // Shows cleanButton with the already_delete text, the file size and the cover, and hides the
    // title.
    holder.cleanButton.setText(R.string.already_delete);
    holder.cleanButton.setVisibility(View.VISIBLE);
    holder.sizeText.setText(AppUtils.formatSize(info.size));
    holder.cover.setVisibility(View.VISIBLE);
    holder.sizeText.setVisibility(View.VISIBLE);
    holder.title.setVisibility(View.GONE);
  }
}
