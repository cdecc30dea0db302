/*
 * Shows a full-width error item for a RecyclerView feed: an image, a message and an optional retry
 * button that calls refresh on the Refreshable proxy. bind fills the view from a FeedErrorBean.
 * When the view is attached inside a RecyclerView, it registers an ErrorViewSizer so the item
 * grows to fill the space below any banner or tag lists.
 */
package com.fennomex.camera.lite.feed.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.action.Refreshable;
import com.fennomex.camera.lite.feed.callback.ItemCallback;
import com.fennomex.camera.lite.feed.bean.FeedErrorBean;

public class FeedErrorView extends FrameLayout implements View.OnClickListener, ItemCallback {

  private Context context;
  private ImageView errorIcon;
  private TextView errorDesc;
  private TextView errorConfirm;
  private Refreshable proxy;

  public FeedErrorView(@NonNull Context context) {
    super(context);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.feed_error_view, this);
    // The view starts at match-parent width and wrap-content height, and ErrorViewSizer may later
    // replace the height.
    setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT));
    errorIcon = findViewById(R.id.error_ikon);
    errorDesc = findViewById(R.id.error_desc);
    errorConfirm = findViewById(R.id.error_confirm);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (getParent() instanceof RecyclerView) {
      ViewGroup parent = (ViewGroup) getParent();
      // A new sizer is added on every attach, and each one removes itself after its first layout
      // pass.
      parent.getViewTreeObserver().addOnGlobalLayoutListener(new ErrorViewSizer(this, parent));
    }
  }

  @Override
  public void onClick(View v) {
    if (proxy != null) {
      proxy.refresh();
    }
  }

  public void setProxy(Refreshable proxy) {
    this.proxy = proxy;
  }

  public void bind(FeedErrorBean bean) {
    if (bean == null) {
      return;
    }
    Glide.with(context).load(bean.getErrImgUrl()).into(errorIcon);
    errorDesc.setText(bean.getErrMsg());
    // Without retry the button is GONE, so the click listener set below can fire only when retry
    // is allowed.
    if (bean.getCanRetry()) {
      errorConfirm.setVisibility(View.VISIBLE);
    } else {
      errorConfirm.setVisibility(View.GONE);
    }
    errorConfirm.setOnClickListener(this);
  }

  @Override public void onItemEvent(int eventCode, Object args) {

  }
}
