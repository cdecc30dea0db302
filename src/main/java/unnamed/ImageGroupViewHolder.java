/*
 * Base card for a titled group of images shown as a four-column grid with an action button.
 * Subclasses bind a group and answer the grid adapter's callbacks. initViews wires up the views,
 * the adapter and the whole-card click, and buildItems turns images into grid cells.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.promotion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ImageGroupViewHolder extends PhotoViewHolder
    implements ImageAnalysisResultAdapter.ResultActionListener {

  protected TextView titleView;
  protected TextView buttonView;
  protected View buttonLayout;
  private TextView emptyTitleView;
  protected RecyclerView recyclerView;
  protected ImageAnalysisResultAdapter adapter;

  ImageGroupViewHolder(View view) {
    super(view);
  }

  private void bindClickListener() {
    itemView.setOnClickListener(new ItemClickForwarder(this));
  }

  @Override
  protected void initViews() {
    titleView = (TextView) findView(R.id.tv_title);
    buttonView = (TextView) findView(R.id.tv_button);
    buttonLayout = findView(R.id.ll_button_layout);
    recyclerView = (RecyclerView) findView(R.id.recy_chile_view);
    emptyTitleView = (TextView) findView(R.id.rl_empty_title);
    adapter = new ImageAnalysisResultAdapter(itemView.getContext(), this);

    recyclerView.setLayoutManager(
        new GridLayoutManager(itemView.getContext(), 4));
    recyclerView.addItemDecoration(new RightSpacingItemDecoration(itemView.getContext()));
    recyclerView.setAdapter(adapter);
    bindClickListener();
  }

  /**
   * Cell types are 1 for an existing file, 3 for a missing one and 2 for the overflow cell. More
   * than four images give three cells plus the overflow cell, so 7 images give 4 cells. Up to four
   * images get one cell each, and null gives an empty list.
   */
  protected List<ImageGroupItem> buildItems(List<ImageInfo> source) {
    int itemCount = source != null ? source.size() : 0;
    List<ImageGroupItem> items = new ArrayList<>(itemCount);
    if (itemCount > 4) {
      // three previews followed by an overflow item
      for (int i = 0; i < 3; i++) {
        ImageInfo imageInfo = source.get(i);//在子项显示封面
        File file = new File(imageInfo.path);
        if (file.exists()) {
          items.add(new ImageGroupItem(1));
        } else {
          items.add(new ImageGroupItem(3));
        }
      }

      items.add(new ImageGroupItem(2));
    } else {
      for (int i = 0; i < itemCount; i++) {
        ImageInfo imageInfo = source.get(i);
        File file = new File(imageInfo.path);
        if (file.exists()) {
          items.add(new ImageGroupItem(1));
        } else {
          items.add(new ImageGroupItem(3));
        }
      }
    }
    return items;
  }

  /**
   * Replaces the grid and the button with the given text.
   */
  protected void showEmptyMessage(@StringRes int msgId) {
    emptyTitleView.setText(msgId);
    emptyTitleView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    buttonLayout.setVisibility(View.GONE);
  }
}
