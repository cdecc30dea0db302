/*
 * Shows a status screen for a content area: the SwipeRefreshLayout's indicator while loading, or
 * an icon, a message and a retry text for empty, error and no-network results, and it hides itself
 * once data is present. The constructor reads optional XML attributes for icons, messages, sizes,
 * colors and retry styling, falls back to bundled defaults, inflates the inner layout and styles
 * its views. Callers switch screens with setLayoutState and get retry taps through a
 * ReloadOnclickListener. Each inner view lookup may give null, so every use of those views is
 * guarded.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennomex.camera.widget.R;

public final class ExceptionLayout extends FrameLayout implements View.OnClickListener {

  private SwipeRefreshLayout refreshLayout;
  private ImageView iconView;
  private TextView descView;
  private TextView reloadText;

  /**
   * Null until setReloadOnclickListener is called, and while null, taps on the retry text do
   * nothing.
   */
  private ReloadOnclickListener reloadListener;

  /**
   * EMPTY_NO_TRY shows what EMPTY shows except the retry text, and DATA hides the whole layout.
   */
  public enum State {
    LOADING, EMPTY, EMPTY_NO_TRY, ERROR, NO_NET, DATA
  }

  /**
   * Drawable ids fixed once in the constructor from the ikon_* attributes, with bundled defaults;
   * the show* methods set them as the icon's background.
   */
  private int emptyIconRes;
  private int errorIconRes;
  private int noNetIconRes;

  /**
   * String ids for the message, taken from the desc_*_txt attributes with bundled string defaults.
   */
  private int emptyDescRes;
  private int errorDescRes;
  private int noNetDescRes;

  public ExceptionLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExceptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // A value missing from both the XML and the defStyleAttr style falls back to the second
    // argument of each getter below.
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.ExceptionLayout, defStyleAttr, 0);

    errorIconRes =
        typedArray.getResourceId(R.styleable.ExceptionLayout_ikon_error, R.drawable.ikon_load_error);
    emptyIconRes =
        typedArray.getResourceId(R.styleable.ExceptionLayout_ikon_empty, R.drawable.ikon_load_empty);
    noNetIconRes =
        typedArray.getResourceId(R.styleable.ExceptionLayout_ikon_no_net, R.drawable.ikon_load_no_net);

    int img_width = typedArray.getDimensionPixelSize(R.styleable.ExceptionLayout_ikon_width,
        getResources().getDimensionPixelSize(R.dimen.exception_ikon_width));
    int img_height = typedArray.getDimensionPixelSize(R.styleable.ExceptionLayout_ikon_height,
        getResources().getDimensionPixelSize(R.dimen.exception_ikon_height));

    emptyDescRes =
        typedArray.getResourceId(R.styleable.ExceptionLayout_desc_empty_txt, R.string.community_no_data);
    errorDescRes =
        typedArray.getResourceId(R.styleable.ExceptionLayout_desc_error_txt, R.string.store_load_failed);
    noNetDescRes =
        typedArray.getResourceId(R.styleable.ExceptionLayout_desc_no_net_txt, R.string.no_network);

    int desc_color = typedArray.getColor(R.styleable.ExceptionLayout_desc_text_color,
        getResources().getColor(R.color.exception_text_grey_color));
    int desc_text_size = typedArray.getDimensionPixelSize(R.styleable.ExceptionLayout_desc_text_size,
        getResources().getDimensionPixelSize(R.dimen.exception_text_size));

    // Null when retry_text is absent, and then the inflated layout's own retry text is kept.
    CharSequence retry_text = typedArray.getText(R.styleable.ExceptionLayout_retry_text);
    int retry_color = typedArray.getColor(R.styleable.ExceptionLayout_retry_text_color,
        getResources().getColor(R.color.exception_text_black_color));
    int retry_text_size = typedArray.getDimensionPixelSize(R.styleable.ExceptionLayout_retry_text_size,
        getResources().getDimensionPixelSize(R.dimen.exception_text_size));
    // 0 means no retry background was given, and the check further down then leaves the inflated
    // background alone.
    int retry_background = typedArray.getResourceId(R.styleable.ExceptionLayout_retry_background, 0);

    int retry_top = typedArray.getDimensionPixelSize(R.styleable.ExceptionLayout_retry_margin_top,
        getResources().getDimensionPixelSize(R.dimen.exception_retry_margin_top));

    // Recycled before inflating, after every needed value has been copied into locals or fields.
    typedArray.recycle();

    // Inflating with this as root makes the inflated views children of this FrameLayout, which the
    // findViewById calls below rely on.
    LayoutInflater.from(context).inflate(R.layout.view_exception_layout, this);

    reloadText = (TextView) findViewById(R.id.tv_reload);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    iconView = (ImageView) findViewById(R.id.img_ikon);
    descView = (TextView) findViewById(R.id.tv_desc);

    if (reloadText != null) {
      reloadText.setOnClickListener(this);
    }

    if (refreshLayout != null) {
      //调整下拉刷新头部的位置
      refreshLayout.setProgressViewOffset(false, 0, 0);
    }

    // A 0 from either size attribute leaves the icon at its inflated size; otherwise the icon is
    // measured exactly and its layout params are set so later layout passes keep that size.
    if (img_width != 0 && img_height != 0) {
      int wMeasureSpec = MeasureSpec.makeMeasureSpec(img_width, MeasureSpec.EXACTLY);
      int hMeasureSpec = MeasureSpec.makeMeasureSpec(img_height, MeasureSpec.EXACTLY);
      if (iconView != null) {
        iconView.measure(wMeasureSpec, hMeasureSpec);
        if (iconView.getLayoutParams() != null) {
          iconView.getLayoutParams().width = img_width;
          iconView.getLayoutParams().height = img_height;
          iconView.requestLayout();
        }
      }
    }

    // A 0 here and in the checks below counts as unset, so a transparent color or zero size cannot
    // be applied through attributes.
    if (desc_color != 0 && descView != null) {
      descView.setTextColor(desc_color);
    }

    if (desc_text_size != 0 && descView != null) {
      // Sizes come from getDimensionPixelSize, so they are applied as raw pixels rather than sp.
      descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc_text_size);
    }

    if (retry_text != null && reloadText != null) {
      reloadText.setText(retry_text);
    }

    if (retry_color != 0 && reloadText != null) {
      reloadText.setTextColor(retry_color);
    }

    if (retry_text_size != 0 && reloadText != null) {
      reloadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, retry_text_size);
    }

    if (retry_background != 0 && reloadText != null) {
      reloadText.setBackgroundResource(retry_background);
    }

    // The top margin is only applied when the retry text's parent gave it margin-capable params.
    if (retry_top != 0 && reloadText != null
        && reloadText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) reloadText.getLayoutParams()).topMargin = retry_top;
      reloadText.requestLayout();
    }
  }

  /**
   * Only the retry text forwards to the listener; a null view or any other id is ignored.
   */
  @Override public void onClick(View view) {
    if (view == null) return;
    if (view.getId() == R.id.tv_reload) {
      if (reloadListener != null && reloadListener != null) {
        reloadListener.onReload();
      }
    }
  }

  /**
   * The only state that makes this layout itself visible; it spins the refresh indicator and hides
   * icon, message and retry text.
   */
  private void showLoadingState() {
    setVisibility(VISIBLE);
    if (refreshLayout != null) {
      refreshLayout.setVisibility(VISIBLE);
      refreshLayout.setRefreshing(true);
    }
    if (iconView != null) iconView.setVisibility(GONE);
    if (descView != null) descView.setVisibility(GONE);
    if (reloadText != null) reloadText.setVisibility(GONE);
  }

  /**
   * Like the other result states, it changes only the children and never this layout's own
   * visibility, so after DATA the layout stays hidden until LOADING is set.
   */
  private void showEmptyState() {
    if (refreshLayout != null) {
      refreshLayout.setVisibility(GONE);
      refreshLayout.setRefreshing(false);
    }
    if (iconView != null) iconView.setVisibility(VISIBLE);
    if (descView != null) descView.setVisibility(VISIBLE);
    if (reloadText != null) reloadText.setVisibility(VISIBLE);

    if (descView != null) descView.setText(emptyDescRes);
    if (iconView != null) iconView.setBackgroundResource(emptyIconRes);
  }

  /**
   * The retry text is hidden here, so no reload can be asked for from this screen.
   */
  private void showEmptyNoRetryState() {
    if (refreshLayout != null) {
      refreshLayout.setVisibility(GONE);
      refreshLayout.setRefreshing(false);
    }
    if (iconView != null) iconView.setVisibility(VISIBLE);
    if (descView != null) descView.setVisibility(VISIBLE);
    if (reloadText != null) reloadText.setVisibility(GONE);

    if (descView != null) descView.setText(emptyDescRes);
    if (iconView != null) iconView.setBackgroundResource(emptyIconRes);
  }

  /**
   * Same view visibility as the empty state, filled with the error message and icon.
   */
  private void showErrorState() {
    if (refreshLayout != null) {
      refreshLayout.setVisibility(GONE);
      refreshLayout.setRefreshing(false);
    }
    if (iconView != null) iconView.setVisibility(VISIBLE);
    if (descView != null) descView.setVisibility(VISIBLE);
    if (reloadText != null) reloadText.setVisibility(VISIBLE);

    if (descView != null) descView.setText(errorDescRes);
    if (iconView != null) iconView.setBackgroundResource(errorIconRes);
  }

  /**
   * Same view visibility as the empty state, filled with the no-network message and icon.
   */
  private void showNoNetState() {
    if (refreshLayout != null) {
      refreshLayout.setVisibility(GONE);
      refreshLayout.setRefreshing(false);
    }
    if (iconView != null) iconView.setVisibility(VISIBLE);
    if (descView != null) descView.setVisibility(VISIBLE);
    if (reloadText != null) reloadText.setVisibility(VISIBLE);

    if (descView != null) descView.setText(noNetDescRes);
    if (iconView != null) iconView.setBackgroundResource(noNetIconRes);
  }

  /**
   * state must not be null, because a switch on a null enum throws NullPointerException.
   */
  public final void setLayoutState(State state) {
    switch (state) {
      case LOADING:
        showLoadingState();
        break;
      case EMPTY:
        showEmptyState();
        break;
      case EMPTY_NO_TRY:
        showEmptyNoRetryState();
        break;
      case ERROR:
        showErrorState();
        break;
      case NO_NET:
        showNoNetState();
        break;
      case DATA:
        // 设置不可见,不响应点击事件
        setVisibility(GONE);
        break;
    }
  }

  /**
   * Replaces any earlier listener; passing null stops retry taps from reaching anyone.
   */
  public final void setReloadOnclickListener(ReloadOnclickListener reloadOnclickListener) {
    reloadListener = reloadOnclickListener;
  }

  /**
   * Called on the UI thread from the click handler when the retry text is tapped.
   */
  public static interface ReloadOnclickListener {
    public abstract void onReload();
  }
}
