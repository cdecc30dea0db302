/*
 * Shows a tappable tag tile built from a PromotionInfo, with an image loaded from a URL and a
 * caption. bind stores the info, starts the image load through TagImageTarget, and only then
 * attaches the click listener, so an unbound tile has no listener. A tap must pass a throttle
 * check, then the stored info goes to the ShareListener and an event is logged.
 */
package com.fennomex.camera.lite.feed.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.action.ShareListener;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import app.promotion.PromotionInfo;

public class TagItemView extends FrameLayout implements View.OnClickListener {

  ImageView tagImage;
  private TextView tagText;
  private PromotionInfo tag;
  private ShareListener proxy;
  private String query;
  private String source;
  private int position;

  private Context context;

  public TagItemView(@NonNull Context context) {
    super(context);
    this.context = context;
    initView();
  }

  @Override
  public void onClick(View v) {
    // Taps the throttle rejects are dropped before any other check.
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    // With no proxy the tap does nothing and logs nothing.
    if (proxy != null && tag != null) {
      proxy.onShare(context, tag);
      EventReporter.logGenericEvent("operation_entrance", "tag", "home", tag.getTitle());
    }
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setProxy(ShareListener proxy) {
    this.proxy = proxy;
  }

  public static TagItemView create(Context context, PromotionInfo info) {
    TagItemView itemView = new TagItemView(context);
    itemView.bind(info);
    return itemView;
  }

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.feed_tag_view, this);
    tagImage = findViewById(R.id.tag_banner_view);
    tagText = findViewById(R.id.tag_text_view);
  }

  public void bind(PromotionInfo info) {
    // A null info returns before anything changes, so the tile keeps any earlier tag.
    if (info == null) {
      return;
    }
    tag = info;

    // The placeholder colour shows until TagImageTarget clears it on a successful load.
    tagImage.setBackgroundColor(context.getResources().getColor(R.color.square_placeholder_ikon_bg));
    tagImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    Glide.with(context).load(info.getBannerUrl()).into(new TagImageTarget(this));

    tagText.setText(info.getDes());
    setOnClickListener(this);
  }

  public void setQuery(String query, String source) {
    this.query = query;
    this.source = source;
  }
}
