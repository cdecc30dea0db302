/*
 * Slider callback for BannerListView that turns each AdFeedBean into a page view and routes page
 * clicks. Pages are chosen by the bean's type code, but clicks are routed by the runtime class of
 * the bean's data.
 */
package com.fennomex.camera.lite.feed.views;

import android.view.View;
import android.view.ViewGroup;

import app.promotion.PromotionInfo;

import com.fennomex.camera.lite.feed.bean.AdFeedBean;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.widget.dragbanner.SliderCallback;

import org.galvalor.stark.openapi.NativeAd2;

class BannerViewFactory implements SliderCallback {
  final BannerListView bannerList;

  BannerViewFactory(BannerListView hostP) {
    bannerList = hostP;
  }

  @Override public View createView(Object o, ViewGroup viewGroup) {
    View view;
    if (o instanceof AdFeedBean) {
      AdFeedBean bean = (AdFeedBean) o;
      // Type 0 expects PromotionInfo data and type 16 expects NativeAd2, so any other data under
      // those codes fails the cast. Unknown types and non-bean items get an empty View, so the
      // slider always receives a page.
      if (bean.getType() == 0) {
        BannerItemView bannerItemView = BannerItemView.create(
            bannerList.getContext(), (PromotionInfo) bean.getData());
        view = bannerItemView;
      } else if (bean.getType() == 16) {
        view = AdBannerView.createWithAd(bannerList.getContext(), (NativeAd2) bean.getData());
      } else {
        view = new View(bannerList.getContext());
      }
    } else {
      view = new View(bannerList.getContext());
    }
    return view;
  }

  @Override public void onItemSelected(int position,
      Object item) {
  }

  @Override public void onItemClick(int position, Object o) {
    if (o instanceof AdFeedBean) {
      AdFeedBean proxy = (AdFeedBean) o;
      Object data = proxy.getData();
      if (data instanceof PromotionInfo) {
        PromotionInfo info = (PromotionInfo) data;
        //handle banner click
        if (bannerList.proxy != null) {
          // This is reached only when proxy is set. Without a proxy the click is ignored and no
          // event is logged.
          bannerList.proxy.onApply(bannerList.context, info);
          EventReporter.logGenericEvent("operation_entrance", "banner", "home", info.getTitle());
        }
      } else if (data instanceof NativeAd2) {
      }
    }
  }
}
