/*
 * Wraps a FlowAdBADView in a frame so a NativeAd2 can be shown as one banner page. The constructor
 * inflates the layout and finds the ad view, and createWithAd then passes the ad to it through
 * setAd.
 */
package com.fennomex.camera.lite.feed.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.ad.widget.FlowAdBADView;
import com.fennomex.camera.lite.feed.R;

import org.galvalor.stark.openapi.NativeAd2;

public class AdBannerView extends FrameLayout {

  private Context context;
  private FlowAdBADView adView;

  public static AdBannerView createWithAd(Context context, NativeAd2 ad) {
    AdBannerView view = new AdBannerView(context);
    view.setAd(ad);
    return view;
  }

  public AdBannerView(@NonNull Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public void initView() {
    LayoutInflater.from(context).inflate(R.layout.feed_banner_ad_view, this);
    adView = findViewById(R.id.fv_ad_view);
  }

  /**
   * A null ad returns early and leaves whatever ad the view already shows.
   */
  public void setAd(NativeAd2 ad) {
    if (ad == null) {
      return;
    }

    adView.setNativeAd(ad);
  }
}
