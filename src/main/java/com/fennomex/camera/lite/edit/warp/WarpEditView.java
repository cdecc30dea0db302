/*
 * Warp editing panel. It inflates its layout, binds child views with ButterKnife, builds a
 * WarpAdapter of default entries with itself as callback, links the touch overlay to the GL
 * preview and selects the first entry. onItemSelected puts a new effect into the preview renderer
 * and resets the overlay, whose drags then adjust the live effect. getBitmap rebuilds the current
 * effect with the preview's parameters and renders the adapter's bitmap offscreen at full size.
 * Close and save taps pass through a tap throttle to PanelCallbacks.
 */
package com.fennomex.camera.lite.edit.warp;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.makeup.internal.view.CompareButtonView;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.shader.AdjustablePinchFilter;
import com.fennomex.camera.lite.model.effect.shader.HorizontalBulgeFilter;
import com.fennomex.camera.lite.model.effect.shader.PinchParams;
import com.fennomex.camera.lite.model.effect.shader.RadialSwirlFilter;
import com.fennomex.camera.lite.model.effect.shader.VerticalBulgeFilter;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class  WarpEditView extends FrameLayout implements WarpAdapter.Callback {

  @BindView(R.id.showSeekProgress)
  ProgressShowView showSeekProgress;
  @BindView(R.id.circleView)
  WarpControlView circleView;
  @BindView(R.id.btnCompare)
  CompareButtonView btnCompare;
  @BindView(R.id.glView)
  WarpGlSurfaceView glView;
  @BindView(R.id.rvShowPhoto)
  RecyclerView rvShowPhoto;
  private PanelCallbacks listener;
  @BindView(R.id.close_btn)
  ImageView closeBtn;
  @BindView(R.id.save_btn)
  ImageView saveBtn;

  public WarpEditView(@NonNull Context context) {
    super(context);
    initView();
  }

  WarpAdapter presenter;

  /**
   * Called from every constructor, so each way of creating the view gets the same bindings and
   * adapter.
   */
  private void initView() {
    View view = inflate(getContext(), R.layout.layout_warp_view, this);
    ButterKnife.bind(this, view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvShowPhoto.setLayoutManager(layoutManager);
    presenter = new WarpAdapter(getContext(),
        WarpAdapter.createDefaultEntities(getContext()), this);
    // Has to come before any touch reaches circleView, which calls the GL view on every gesture.
    circleView.setGlSurfaceView(glView);
    this.presenter.selectItem(0);
    initListeners();
  }

  private void initListeners() {
    btnCompare.setListener(new WarpCompareListener(this));
    // Matches the 80 that WarpControlView.reset restores and reports.
    circleView.setCurrentProgress(80);
    circleView.setmCallProgress(new WarpProgressListener(this));
  }

  public Bitmap getBitmap() {
    // Returns null if there is no adapter bitmap or it has been recycled.
    if (presenter == null || presenter.getBitmap() == null || presenter.getBitmap().isRecycled()) {
      return null;
    }
    // The live preview filter is not rendered directly. createFilter copies its parameters into a
    // new instance, so releasing that copy below leaves the preview filter in place. The result is
    // null for a model it does not recognise.
    BaseGlFilter bitmapfilter = createFilter(glView.getRenderer().getModel());
    if (bitmapfilter == null) {
      return null;
    }
    ImageRenderer renderer = new ImageRenderer(bitmapfilter);
    renderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
    // The output has the source bitmap's own size, whatever the view size.
    FilterRenderer2 rendererEx = new FilterRenderer2(
        presenter.getBitmap().getWidth(), presenter.getBitmap().getHeight());
    rendererEx.setRenderer(renderer);
    renderer.setImage(presenter.getBitmap(), false);
    Bitmap bitmap = rendererEx.getBitmap();
    // Frees the copied filter, its texture and the offscreen target in the same order as
    // RenderBitmapTask.
    bitmapfilter.release();
    renderer.deleteTexture();
    rendererEx.release();
    System.gc();
    return bitmap;
  }

  public void showGlView() {
    if (glView != null) {
      glView.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.close_btn)
  public void closeClick() {
    // Taps rejected by the throttle are dropped before the listener is reached.
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    if (this.listener != null) {
      this.listener.onConfirm();
    }
  }

  @OnClick(R.id.save_btn)
  public void saveClick() {
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    if (this.listener != null) {
      this.listener.onApply();
    }
  }

  public void setBitmap(Bitmap mBitmap) {
    if (mBitmap == null || mBitmap.isRecycled()) {
      return;
    }
    // View.post runs the runnable on the UI thread after the work already queued for the GL view.
    glView.post(new WarpApplyRunnable(this, mBitmap));
  }

  BaseGlFilter filter = null;

  public void setListener(PanelCallbacks listener) {
    this.listener = listener;
  }

  /**
   * Does something only if the renderer has a model. It resets the selection to the first entry,
   * deletes the renderer's texture and releases the model, then hides the view without removing it
   * from layout.
   */
  public void hideGlView() {
    if (this.glView != null
        && glView.getRenderer() != null
        && glView.getRenderer().getModel() != null) {
      this.presenter.selectItem(0);
      this.glView.getRenderer().deleteTexture();
      glView.getRenderer().getModel().release();
      glView.setVisibility(View.INVISIBLE);
    }
  }

  public WarpEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public WarpEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Centre-crops to a square with the shorter side's length. A 400x300 source is cut at x = 50 to
   * 300x300, and a 300x400 source at y = 50.
   */
  public static Bitmap cropToSquare(Bitmap source) {
    if (source.getWidth() >= source.getHeight()) {
      return Bitmap.createBitmap(source, (source.getWidth() - source.getHeight()) / 2, 0,
          source.getHeight(), source.getHeight());
    } else if (source.getWidth() < source.getHeight()) {
      return Bitmap.createBitmap(source, 0,
          (source.getHeight() - source.getWidth()) / 2, source.getWidth(), source.getWidth());
    }
    return null;
  }

  @Override
  public void onItemSelected(WarpAdapter.WarpEntiy model) {
    // Replaces the preview filter with a new effect for the entry's type and resets the overlay.
    // requestRender is needed because the GL view draws only on demand.
    this.glView.getRenderer().setModel(WarpAdapter.createEffect(model.type));
    this.circleView.reset();
    this.glView.requestRender();
  }

  /**
   * Returns null unless the filter implements PinchParams. It copies centre, radius and intensity
   * into a new filter of the same concrete type, with intensity mapped to setIntensity, setAngle
   * or setScale. Each successful call records one distortion name with PhotoEditStatisUtils.
   */
  private BaseGlFilter createFilter(BaseGlFilter filter) {
    if (!(filter instanceof PinchParams)) {
      return null;
    }
    PinchParams model = (PinchParams) filter;
    if (model instanceof AdjustablePinchFilter) {
      AdjustablePinchFilter m = new AdjustablePinchFilter();
      m.setIntensity(model.getIntensity());
      m.setCenter(model.getCenterX(), model.getCenterY());
      m.setRadius(model.getRadius());
      PhotoEditStatisUtils.getInstance().addDistortion("bump");
      return m;
    } else if (model instanceof RadialSwirlFilter) {
      RadialSwirlFilter m = new RadialSwirlFilter();
      m.setAngle(model.getIntensity());
      m.setCenter(model.getCenterX(), model.getCenterY());
      m.setRadius(model.getRadius());
      PhotoEditStatisUtils.getInstance().addDistortion("rotate");
      return m;
    } else if (model instanceof HorizontalBulgeFilter) {
      HorizontalBulgeFilter m = new HorizontalBulgeFilter();
      m.setScale(model.getIntensity());
      m.setCenter(model.getCenterX(), model.getCenterY());
      m.setRadius(model.getRadius());
      PhotoEditStatisUtils.getInstance().addDistortion("stretch");
      return m;
    } else if (model instanceof VerticalBulgeFilter) {
      VerticalBulgeFilter m = new VerticalBulgeFilter();
      m.setScale(model.getIntensity());
      m.setCenter(model.getCenterX(), model.getCenterY());
      m.setRadius(model.getRadius());
      PhotoEditStatisUtils.getInstance().addDistortion("longitudinal");
      return m;
    }
    return null;
  }
}
