/*
 * Blend editing panel: it shows a foreground bitmap as a sticker over a chosen background in a
 * preview view. It has two tabs, one listing background images and one holding scale and alpha
 * sliders. setBitmap installs a new foreground and selects the first listed background, while
 * setBgBitmap installs an outside background instead. Both reach the preview through setSelect,
 * which posts a BgBitmapUpdater to the preview. The slider listeners read and write scaleProgress,
 * alphaProgress and bitmap directly. Close, save and the photo button report to the BlendCallback
 * as cancel(), setBitmap(renderResult()) and clear().
 */
package com.fennomex.camera.lite.blend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.io.IOException;
import java.io.InputStream;

public class BlendView extends FrameLayout implements BlendAdapter.Callback {

    com.fennomex.camera.lite.blend.a.StickerView2 previewView;
    /**
     * Foreground image; while it is null, list taps and slider moves do not update the preview.
     */
    Bitmap bitmap;
    Bitmap bgBitmap;
    @BindView(R.id.rlShowView) RelativeLayout rlShowView;
    @BindView(R.id.seekBar) SeekBar seekBar;
    @BindView(R.id.seekBarAlpha) SeekBar seekBarAlpha;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvNameAlpha) TextView tvNameAlpha;
    @BindView(R.id.llAdjust) LinearLayout llAdjust;
    @BindView(R.id.rvShowBgView) RecyclerView rvShowBgView;
    @BindView(R.id.llShowBg) LinearLayout llShowBg;
    @BindView(R.id.close_btn) ImageView closeBtn;
    @BindView(R.id.save_btn) ImageView saveBtn;
    @BindView(R.id.imgBlend) ImageView imgBlend;
    @BindView(R.id.imgAdjust) ImageView imgAdjust;

    private BlendAdapter adapter;

    /**
     * Slider values shared with ScaleSeekListener and AlphaSeekListener; these defaults match the
     * values setBitmap restores.
     */
    int scaleProgress = 50;
    int alphaProgress = 80;

    private BlendCallback operateListener;

    public BlendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @OnClick(R.id.imgAdjust)
    public void adjustClick() {
        llAdjust.setVisibility(View.VISIBLE);
        llShowBg.setVisibility(View.GONE);

        imgBlend.setImageDrawable(
                DrawableUtils.getTintedDrawable(getContext(), R.drawable.ikon_blend,
                        ContextCompat.getColor(getContext(), R.color.white)));
        imgAdjust.setImageDrawable(
                DrawableUtils.getTintedDrawable(getContext(), R.drawable.edit_ikon_adjust,
                        ContextCompat.getColor(getContext(), R.color.colorPrimary)));

        // addRule overwrites any earlier ABOVE anchor, so after each tab switch the preview sits
        // directly above whichever panel is now shown.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rlShowView.getLayoutParams();
        rl.addRule(RelativeLayout.ABOVE, R.id.llAdjust);
        rlShowView.setLayoutParams(rl);
    }

    @OnClick(R.id.imgBlend)
    public void blendClick() {
        llAdjust.setVisibility(View.GONE);
        llShowBg.setVisibility(View.VISIBLE);

        imgBlend.setImageDrawable(
                DrawableUtils.getTintedDrawable(getContext(), R.drawable.ikon_blend,
                        ContextCompat.getColor(getContext(), R.color.colorPrimary)));
        imgAdjust.setImageDrawable(
                DrawableUtils.getTintedDrawable(getContext(), R.drawable.edit_ikon_adjust,
                        ContextCompat.getColor(getContext(), R.color.white)));

        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rlShowView.getLayoutParams();
        rl.addRule(RelativeLayout.ABOVE, R.id.llShowBg);
        rlShowView.setLayoutParams(rl);
    }

    @OnClick(R.id.close_btn)
    public void closeClick() {
        // Taps that ThrottleUtils refuses are dropped.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        if (operateListener != null) {
            operateListener.cancel();
        }
    }

    @OnClick(R.id.save_btn)
    public void saveClick() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        if (operateListener != null) {
            // The composite is rendered on each accepted tap; the callback can receive null if the
            // preview has no background.
            operateListener.setBitmap(renderResult());
        }
    }

    @OnClick(R.id.imgSelectPhoto)
    public void selectPhotoBg() {
        if (operateListener != null) {
            operateListener.clear();
        }
    }

    public void setBgBitmap(Bitmap pBitmap) {
        bgBitmap = pBitmap;
        // -1 matches no row, so every list selection is cleared before the outside bitmap is
        // shown.
        adapter.updateSelection(-1);
        setSelect(null);
    }

    public void setBitmap(Bitmap pBitmap) {
        bitmap = pBitmap;
        previewView.clearItems();
        // bitmap is assigned before this call, so the bitmap check in onItemSelected passes and
        // the first listed background loads for the new image.
        adapter.onItemClick(0);
        // setProgress notifies the slider listeners only when the value changes, so the vignette
        // is rebuilt here only if a slider had moved away from 50 or 80.
        seekBar.setProgress(50);
        seekBarAlpha.setProgress(80);
    }

    public void setiOperateListener(BlendCallback iOperateListener) {
        this.operateListener = iOperateListener;
    }

    private void initSeekBars() {
        // Initial values are set before the listeners are attached, so no listener runs during
        // construction.
        seekBar.setProgress(scaleProgress);
        seekBarAlpha.setProgress(alphaProgress);
        seekBar.setOnSeekBarChangeListener(new ScaleSeekListener(this));
        seekBarAlpha.setOnSeekBarChangeListener(new AlphaSeekListener(this));
    }

    private void initViews() {
        View rootView = FrameLayout.inflate(getContext(), R.layout.layout_blend_view, this);
        ButterKnife.bind(this, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new BlendAdapter(getContext(), BlendAdapter.createDefaultItems(), this);
        rvShowBgView.setLayoutManager(linearLayoutManager);
        rvShowBgView.setAdapter(adapter);

        initSeekBars();

        // The preview is created in code and added to rlShowView rather than taken from the
        // layout.
        previewView = new com.fennomex.camera.lite.blend.a.StickerView2(getContext());
        rlShowView.addView(previewView);

        imgBlend.setImageDrawable(
                DrawableUtils.getTintedDrawable(getContext(), R.drawable.ikon_blend,
                        ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    }

    public BlendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void setSelect(BgItem select) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inMutable = true;
        // A subsampled, mutable ARGB_8888 decode keeps asset backgrounds smaller in memory than
        // the full image.
        opt.inSampleSize = 3;
        Bitmap target = null;
        // null selects the outside bitmap from setBgBitmap; an item with fromAsset false yields no
        // bitmap and is ignored.
        if (select == null) {
            target = bgBitmap;
        } else if (select.fromAsset) {
            try (InputStream in = getContext().getAssets().open(select.path)) {
                target = BitmapFactory.decodeStream(in, null, opt);
            } catch (IOException e) {

            }
        }

        if (target == null) {
            return;
        }

        // The background change is posted to run later on the preview's message queue, not applied
        // within this call.
        previewView.post(new BgBitmapUpdater(this, target, select));
    }

    @Override
    public void onItemSelected(BgItem select) {
        if (select != null && bitmap != null) {
            setSelect(select);
        }
    }

    public Bitmap renderResult() {
        Bitmap source = previewView.getBgBmp();

        // A missing or recycled background is returned unchanged, so callers can get null.
        if (source == null || source.isRecycled()) {
            return source;
        }

        if (source.getConfig() != Bitmap.Config.ARGB_8888) {
            source = source.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(source);
        // The preview draws its content onto the background bitmap, producing the blended image.
        previewView.drawContent(canvas);

        // Results narrower than 1024 pixels are scaled up to that width, keeping the aspect ratio:
        // 600×800 gives 800/600 × 1024 + 0.5 ≈ 1365.8, truncated to 1365.
        if (source.getWidth() < 1024) {
            int newWidth = 1024;
            int newHeight =
                    (int) ((float) source.getHeight() / (float) source.getWidth() * (float) newWidth
                            + 0.5f);
            source = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
        }

        return source;

    }
}
