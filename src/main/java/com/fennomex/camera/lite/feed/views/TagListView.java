/*
 * Lays out one TagItemView per PromotionInfo in a linear container. Each tile is 120f by 48f
 * through DisplayUtils.dpToPx, with wider outer margins at the two ends. Children copy proxy,
 * query and source only when setTags creates them, so setProxy must come before setTags to reach
 * them. setQuery and setPosition also push their values to existing children, but setProxy does
 * not.
 */
package com.fennomex.camera.lite.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.promotion.PromotionInfo;

import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.action.ShareListener;
import com.fennomex.camera.lite.feed.callback.ItemCallback;

import org.uma.utils.DisplayUtils;

import java.util.List;

public class TagListView extends FrameLayout implements ItemCallback {

  private List<PromotionInfo> tags;
  private LinearLayout tagListContainer;
  private ShareListener proxy;
  private String query;
  private String source;
  private int position;

  private Context context;

  private int itemWidth;
  private int itemHeight;
  private int largeSpacing;
  private int smallSpacing;

  public TagListView(@NonNull Context context) {
    this(context, null);
  }

  public void setPosition(int position) {
    this.position = position;
    for (int i = 0; i < tagListContainer.getChildCount(); i++) {
      View child = tagListContainer.getChildAt(i);
      if (child instanceof TagItemView) {
        ((TagItemView)child).setPosition(position);
      }
    }
  }

  public void setProxy(ShareListener proxy) {
    this.proxy = proxy;
  }

  public TagListView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(context).inflate(R.layout.feed_tag_list_view, this);
    tagListContainer = findViewById(R.id.tag_list_container);
    smallSpacing = DisplayUtils.dpToPx(context, 4.0f);
    largeSpacing = DisplayUtils.dpToPx(context, 16.0f);
    itemHeight = DisplayUtils.dpToPx(context, 48.0f);
    itemWidth = DisplayUtils.dpToPx(context, 120.0f);
  }

  public void setTags(List<PromotionInfo> appList) {
    // The same list reference returns early, so edits to a list that is already set don't show
    // until a different list is passed.
    if (tags == appList) {
      return;
    }
    tags = appList;
    // Old tiles are cleared before the empty check, so a null or empty list leaves the container
    // empty.
    tagListContainer.removeAllViews();
    if (tags == null || tags.size() == 0) {
      return;
    }

    int size = appList.size();
    for (int i = 0; i < size; i++) {
      PromotionInfo item = appList.get(i);
      TagItemView itemView = TagItemView.create(context, item);
      itemView.setProxy(proxy);
      itemView.setQuery(query, source);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
      // Example with three tags: the first gets a large left and small right margin, the middle
      // one small margins on both sides, and the last a small left and large right margin. A
      // single tag takes only the first branch, so its right margin is small.
      if(i == 0) {
        params.leftMargin = largeSpacing;
        params.rightMargin = smallSpacing;
      } else if (i == size - 1){
        params.leftMargin = smallSpacing;
        params.rightMargin = largeSpacing;
      } else {
        params.rightMargin = params.leftMargin = smallSpacing;
      }
      tagListContainer.addView(itemView, params);
    }
  }

  public void setQuery(String query, String source) {
    this.query = query;
    this.source = source;
    // Each child also gets the stored position again here, so it holds the current position
    // together with the new query.
    for (int i = 0; i < tagListContainer.getChildCount(); i++) {
      View child = tagListContainer.getChildAt(i);
      if (child instanceof TagItemView) {
        ((TagItemView)child).setPosition(position);
        ((TagItemView)child).setQuery(query, source);
      }
    }
  }

  @Override
  public void onItemEvent(int eventCode, Object args) {

  }
}
