/*
 * Shows an auto-playing slider of feed banners with a page indicator, fed by a list of AdFeedBean.
 * Pages are built by BannerViewFactory, which reads proxy to route banner clicks. setItems must
 * first run with a non-empty list before insertItem or replaceItem, because both work on the
 * stored list. Each change gives the slider a fresh copy and resets the indicator count.
 */
package com.fennomex.camera.lite.feed.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.action.ApplyListener;
import com.fennomex.camera.lite.feed.callback.ItemCallback;
import com.fennomex.camera.lite.feed.bean.AdFeedBean;
import com.fennomex.camera.lite.widget.dragbanner.SliderCallback;
import com.fennomex.camera.lite.widget.dragbanner.UMIndicatorView;
import com.fennomex.camera.lite.widget.dragbanner.UMSliderFigureGroup;

import org.galvalor.stark.openapi.NativeAd2;

import java.util.ArrayList;
import java.util.List;

public class BannerListView extends FrameLayout implements ItemCallback {

  Context context;
  private int itemCount;
  private UMIndicatorView indicator;
  private UMSliderFigureGroup<AdFeedBean> sliderGroup;
  private List<AdFeedBean> items;
  ApplyListener proxy;
  /**
   * It is built with this view so the factory can reach its context and proxy when it creates
   * pages and handles clicks.
   */
  private SliderCallback viewFactory = new BannerViewFactory(this);

  public BannerListView(@NonNull Context context) {
    super(context);
    this.context = context;
    initView();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setProxy(ApplyListener proxy) {
    this.proxy = proxy;
  }

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.feed_banner_list_view, this);
    indicator = new UMIndicatorView(context);
    // The indicator is configured from resource ids and attached to the slider below, so its count
    // must be kept in step with the slider data.
    indicator.withLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                      context.getResources().getDimensionPixelSize(R.dimen.home_add_indicator_height)))
              .withStaticRadius(R.dimen.home_feed_banner_point_radius)
              .withMoveRadius(R.dimen.home_feed_banner_point_radius)
              .withDivide(R.dimen.home_add_indicator_device_width)
              .withStaticColor(R.color.home_add_indicator_static_point_color)
              .withMoveColor(R.color.home_add_indicator_static_move_point_color)
              .withPadding(R.dimen.dimen_8dp);
    sliderGroup = findViewById(R.id.sliderfigure_top);
    sliderGroup.setAutoPlayAnimDuration(500);
    sliderGroup.setAutoPlay(4000);
    sliderGroup.setIndicator(indicator);
    sliderGroup.setIndicatorPaddingBottom(R.dimen.home_feed_banner_indicator_padding_bottom);
  }

  public void setItems(List<AdFeedBean> appList) {
    if (appList == null || appList.size() == 0) {
      return;
    }
    // Rebinds when the list object changes or its size differs from the last bind. Passing the
    // same list at the same size does nothing, even if its entries were edited.
    if (items == null || items != appList || itemCount != appList.size()) {
      // items keeps the caller's own list, so insertItem and replaceItem change that list too. The
      // slider only ever gets copies.
      items = appList;
      itemCount = appList.size();
      sliderGroup.setData(new ArrayList<>(appList), viewFactory);
      indicator.setCount(items == null ? 0 : items.size());
    }
  }

  @Override
  public void onItemEvent(int eventCode, Object args) {

  }

  public void setQuery(String query, String source) {

  }

  public void setPosition(int position) {

  }

  public void insertItem(int position, NativeAd2 ad) {
    // A position at or past the end appends, so inserting at 5 into a three-item list adds a
    // fourth item.
    if (position < items.size()) {
      items.add(position, new AdFeedBean(ad));
    } else {
      items.add(new AdFeedBean(ad));
    }
    sliderGroup.updateData(new ArrayList<>(items));
    indicator.setCount(items == null ? 0 : items.size());
  }

  public void replaceItem(int position, NativeAd2 ad) {
    if (position < items.size()) {
      AdFeedBean old = items.get(position);
      // An existing type-16 entry is swapped for the new ad, while any other entry stays and moves
      // one place right. Example: replacing at 0 in [banner, ad] gives [newAd, banner, ad], and
      // replacing at 1 gives [banner, newAd]. A position outside the list changes nothing.
      if (old.getType() == 16) {
        items.remove(position);
      }
      items.add(position, new AdFeedBean(ad));
      sliderGroup.updateData(new ArrayList<>(items));
      indicator.setCount(items.size());
    }
  }
}
