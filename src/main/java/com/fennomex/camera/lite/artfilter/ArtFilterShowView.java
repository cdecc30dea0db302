/*
 * Shows a photo with an art-style version layered over it, lets the user blend the two with a seek
 * bar, and merges them into one bitmap on request. setBitmap must come first, because it stores
 * the working bitmap and its hash. applyFilter then can start the on-device style filter (on
 * non-x86 devices with enough memory). When the network and the server flag allow, it also sends
 * the FaceDetector request. The first path to succeed delivers through the stored
 * FilterApplyCallback and clears it, so a later success is ignored. When no path can run, a null
 * result arrives after a short delay.
 */
package com.fennomex.camera.lite.artfilter;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.CancellationTokenSource;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.globalprop.ArtFilterPropCache;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.task.GuideOverlay;
import com.fennomex.camera.lite.network.HttpUtils;
import com.fennomex.camera.lite.store.download.ImageHasher;
import com.fennomex.camera.lite.utils.AppConfig2;
import com.fennomex.camera.lite.utils.BitmapStyleFilter;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.views.AlphaImageView;

import java.util.Arrays;
import java.util.List;

public class ArtFilterShowView extends FrameLayout
        implements SeekBar.OnSeekBarChangeListener, ViewTreeObserver.OnGlobalLayoutListener
{

    @BindView(R.id.original_image_view)
    ImageView mOriginalImageView;
    @BindView(R.id.image_view)
    AlphaImageView mAlphaImageView;
    @BindView(R.id.seekbar_alpha)
    SeekBar mAlphaBar;
    @BindView(R.id.text_seekbar)
    TextView mAlphaValueView;

    @BindView(R.id.watermark_text_view)
    TextView mWaterMarkShowView;
    @BindView(R.id.watermark_edit_text)
    EditText mWaterMarkEditView;

    Bitmap filterBitmap;
    boolean isFiltering = false;
    /**
     * Pixel cap on each side of the working bitmap when setBitmap is asked to check size.
     */
    private static int maxDimension = 1024;
    private float barPadding;

    /**
     * True when filterBitmap is a bitmap built by setBitmap, so resetAlphaImage may recycle it;
     * false when it is the caller's own bitmap.
     */
    private boolean isScaled;
    private final boolean hasPendingLoad = false;
    private final String watermarkText = "";

    private boolean isWatermarkEditing = false;
    GuideOverlay guideOverlay = null;
    private TextWatcher watermarkTextWatcher = null;


    /**
     * Created in setupAlphaBar; FilterBitmapCallable recreates it lazily if it is null.
     */
    BitmapStyleFilter filterProcessor = null;

    /**
     * Set once the keyboard has been seen during a watermark edit, so that the keyboard's later
     * disappearance ends the edit.
     */
    private boolean hasPendingWatermark = false;

    /**
     * Token for the latest local filter task; a server success cancels it so the local
     * continuation is skipped.
     */
    private CancellationTokenSource cancellationSource;
    /**
     * Hash of the current working bitmap, sent as the md5 form field of the server request.
     */
    private String bitmapHash = null;


    /**
     * Volatile because continuations and detector callbacks read and clear it, and
     * FilterResultContinuation runs on the background thread that slept.
     */
    volatile FilterApplyCallback filterCallback;

    /**
     * True only when the ABI list is non-empty and no entry starts with "x86", ignoring case:
     * ["arm64-v8a","armeabi-v7a"] gives true, ["x86_64"] gives false, and an empty list gives
     * false.
     */
    private boolean isNotX86Device()
    {
        boolean headArmDevice = false;
        List<String> abiList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            abiList = Arrays.asList(Build.SUPPORTED_ABIS);
        } else
        {
            // Either of these older fields may be null, hence the null check inside the loop.
            abiList = Arrays.asList(Build.CPU_ABI, Build.CPU_ABI2);
        }
        if (abiList.size() > 0)
        {
            headArmDevice = true;
            for (String abi : abiList)
            {
                if (abi != null && abi.regionMatches(true, 0, "x86", 0, 3))
                {
                    headArmDevice = false;
                }
            }
        }
        return headArmDevice;
    }

    /**
     * Set when a filtered bitmap has been delivered; getFilteredBitmap overlays only when it is
     * set, and setBitmap and resetAlphaImage clear it.
     */
    boolean hasUseFilter = false;
    private boolean isLayoutAttached = false;
    Context context;

    public ArtFilterShowView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        inflate(getContext(), R.layout.edit_art_filter_show_view, this);
        // Binding must follow inflation so the views exist, and setupAlphaBar follows both because
        // it uses mAlphaBar and context.
        ButterKnife.bind(this);
        this.context = getContext();

        setupAlphaBar();
    }

    /**
     * Dismisses and drops the overlay only while it is showing; GuideDismissListener clears the
     * reference on other dismissals.
     */
    private void releaseGuide()
    {
        if (guideOverlay != null && guideOverlay.isShowing())
        {
            guideOverlay.dismiss();
            guideOverlay = null;
        }
    }

    /**
     * Ends a watermark edit: stops the layout checks in onGlobalLayout, makes the edit text
     * unfocusable and hidden, shows the display view and detaches the text watcher.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void finishWatermarkEdit()
    {
        if (AppConfig2.isApi16Plus)
        {
            mWaterMarkEditView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else
        {
            mWaterMarkEditView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        hasPendingWatermark = false;
        mWaterMarkEditView.setFocusable(false);
        mWaterMarkEditView.setFocusableInTouchMode(false);
        mWaterMarkEditView.setVisibility(View.INVISIBLE);
        mWaterMarkShowView.setVisibility(View.VISIBLE);
        mWaterMarkEditView.removeTextChangedListener(watermarkTextWatcher);
    }

    private void setupAlphaBar()
    {
        filterProcessor = new BitmapStyleFilter(context);
        mAlphaBar.setOnSeekBarChangeListener(this);
        // SRC_IN tints only the drawn pixels of the progress drawable white.
        mAlphaBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN));
        barPadding = getResources().getDimension(R.dimen.art_filter_bar_padding);
        watermarkTextWatcher = new WatermarkTextWatcher(this);
    }

    /**
     * Reports a null result about 300 ms later through DelayedNullCallable and
     * FilterResultContinuation; the callback is not cleared.
     */
    private void scheduleFilterCallback()
    {
        Task.callInBackground(new DelayedNullCallable(this)).onSuccess(new FilterResultContinuation(this));
    }

    public void hideAlphaControls()
    {
        mAlphaImageView.setVisibility(View.GONE);
        mAlphaBar.setVisibility(View.GONE);
    }

    /**
     * Shows the guide only when the preference check returns true, then calls
     * resetArtFilterAdjustTooltip; the return value says whether it was shown.
     */
    public boolean showAlphaGuide()
    {
        if (!CameraPreferences.getInstance().isArtFilterAdjustTooltipShown())
        {
            return false;
        }
        GuideOverlay.Builder builder = new GuideOverlay.Builder(getContext());
        builder.setTarget(mAlphaBar);
        builder.setText(getContext().getString(R.string.art_filter_adjust_guide));
        builder.setOffset(48);
        builder.setDismissible(true);
        builder.setRounded(true);
        builder.setHighlightTarget(true);
        builder.setOnDismissListener(new GuideDismissListener(this));
        guideOverlay = builder.build();
        guideOverlay.show();
        CameraPreferences.getInstance().resetArtFilterAdjustTooltip();
        return true;
    }


    /**
     * Needs the original image view to hold a BitmapDrawable, as set by setBitmap. The method
     * draws the original and then the filtered bitmap at the user's alpha, both at the origin,
     * into a new ARGB_8888 bitmap of the original's size.
     */
    public Bitmap getFilteredBitmap()
    {
        Bitmap originBackground = getDrawableBitmap(mOriginalImageView);
        Bitmap filterBitmap = null;
        if (hasUseFilter)
        {
            filterBitmap = mAlphaImageView.getBitmap();
        }

        int alpha = mAlphaImageView.getUserSetAlpha();
        Bitmap newBmp = Bitmap.createBitmap(originBackground.getWidth(), originBackground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(alpha);
        canvas.drawBitmap(originBackground, 0, 0, null);
        if (hasUseFilter && filterBitmap != null)
        {
            canvas.drawBitmap(filterBitmap, 0, 0, alphaPaint);
        }

        return newBmp;
    }

    public boolean getHasUseFilter()
    {
        return hasUseFilter;

    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The detector is a singleton, so its listener is cleared here to stop results reaching a
        // detached view.
        FaceDetector.getInstance().setListener(null);
    }

    @Override
    public void onGlobalLayout()
    {
        // The edit text is focusable only during a watermark edit, because finishWatermarkEdit
        // turns focus off.
        if (mWaterMarkEditView.isFocusable())
        {
            boolean isKeyBoardShow = isKeyboardShown(mWaterMarkEditView.getRootView());
            if (isKeyBoardShow)
            {
                hasPendingWatermark = true;
            }

            // The edit ends on the first layout after the keyboard was seen and is now gone.
            if (hasPendingWatermark && !isKeyBoardShow)
            {
                finishWatermarkEdit();
            }
        }
    }


    /**
     * Treats the keyboard as shown when the window's visible bottom sits more than 100 dp above
     * the root's bottom, e.g. more than 300 px at density 3.
     */
    private boolean isKeyboardShown(View rootView)
    {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Integer math runs before the float conversion: progress 50 gives 12750 / 100 = 127, so
        // alpha is 127.0.
        float alpha = progress * 255 / 100;
        mAlphaImageView.setAndShowAlpha(alpha);
        // Thumb travel excludes the offset at both ends: width 600, thumb offset 20, progress 50
        // and max 100 give 560 * 50 / 100 = 280.
        int thumbDistance = (seekBar.getWidth() - seekBar.getThumbOffset() * 2) * progress / seekBar.getMax();
        mAlphaValueView.setText(progress + "");
        mAlphaValueView.setX(seekBar.getX() + thumbDistance + (seekBar.getThumbOffset() / 2));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        mAlphaValueView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        mAlphaValueView.setVisibility(View.GONE);
    }

    public void setFilterMaskBitmap(Bitmap bitmap)
    {
        mAlphaImageView.setVisibility(View.VISIBLE);
        // Copies the original image's matrix so the overlay lines up with the photo beneath it.
        mAlphaImageView.setMatrix(mOriginalImageView.getImageMatrix());
        mAlphaImageView.reset();
        mAlphaImageView.setInitialAlpha(1);
        mAlphaImageView.setMask(bitmap);
    }

    private Bitmap getDrawableBitmap(ImageView imageView)
    {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable) drawable).getBitmap();
        } else
        {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean hasEnoughMemory()
    {
        // With the check turned off, the device is treated as lacking memory, so local filtering
        // is skipped.
        if (!AppConfig2.memoryCheckEnabled)
        {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) MainApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // Total RAM in GiB; a 2 GiB device gives 2.0 and passes, while anything under 0.8 fails.
        float ramSize = info.totalMem / (1.0f * 1024 * 1024 * 1024);
        return !(ramSize < 0.8);
    }

    public void resetAlphaImage()
    {
        releaseGuide();
        if (mAlphaImageView != null)
        {
            mAlphaImageView.release();
        }

        mOriginalImageView.setImageBitmap(null);
        // Only a bitmap this view created is recycled; the caller's bitmap is left alone.
        if (isScaled && filterBitmap != null)
        {
            filterBitmap.recycle();
            filterBitmap = null;
        }
        hasUseFilter = false;
    }

    public boolean isAvailable()
    {
        return true;
    }

    public void showAlphaBar()
    {
        mAlphaBar.setVisibility(VISIBLE);
        mAlphaBar.setProgress(100);
    }

    public void setBitmap(Bitmap bitmap, boolean checkSize)
    {
        if (checkSize)
        {
            // Scale down so that neither side exceeds maxDimension
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            AspectRatio aspectRatio = AspectRatio.of(bitmapWidth, bitmapHeight);
            // The longer side is capped first, and the second check catches a derived side that
            // still exceeds the cap. For example, 3000x2000 gets width 1024 and a height derived
            // from its ratio.
            if (bitmapWidth > bitmapHeight)
            {
                if (bitmapWidth > ArtFilterShowView.maxDimension)
                {
                    bitmapWidth = ArtFilterShowView.maxDimension;
                    bitmapHeight = (int) AspectRatio.calculateHeight(bitmapWidth, aspectRatio.toFloat());
                }

                if (bitmapHeight > ArtFilterShowView.maxDimension)
                {
                    bitmapHeight = ArtFilterShowView.maxDimension;
                    bitmapWidth = (int) AspectRatio.calculateWidth(bitmapHeight, aspectRatio.toFloat());
                }
            } else
            {
                if (bitmapHeight > ArtFilterShowView.maxDimension)
                {
                    bitmapHeight = ArtFilterShowView.maxDimension;
                    bitmapWidth = (int) AspectRatio.calculateWidth(bitmapHeight, aspectRatio.toFloat());
                }

                if (bitmapWidth > ArtFilterShowView.maxDimension)
                {
                    bitmapWidth = ArtFilterShowView.maxDimension;
                    bitmapHeight = (int) AspectRatio.calculateHeight(bitmapWidth, aspectRatio.toFloat());
                }
            }

            // createScaledBitmap can return the source itself when the size is unchanged, so
            // copying first keeps filterBitmap separate from the caller's bitmap, which
            // resetAlphaImage may recycle.
            if (bitmapWidth == bitmap.getWidth() && bitmapHeight == bitmap.getHeight())
            {
                filterBitmap = Bitmap.createScaledBitmap(bitmap.copy(bitmap.getConfig(), true), bitmapWidth, bitmapHeight, true);
            } else
            {
                filterBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
            }
            isScaled = true;
        } else
        {
            filterBitmap = bitmap;
            isScaled = false;
        }

        mOriginalImageView.setImageBitmap(filterBitmap);
        bitmapHash = ImageHasher.hashBitmap(filterBitmap);

        // A new photo starts with no filter applied, so getFilteredBitmap returns just the
        // original until a result is delivered.
        hasUseFilter = false;
    }

    /**
     * Registers a fresh listener on the shared detector, then sends the working bitmap with its
     * style index and hash.
     */
    private void applyFilterWithServer(Filter filter)
    {
        FaceDetectionResultListener styleResultListener = new FaceDetectionResultListener(this);
        FaceDetector faceDetectManager = FaceDetector.getInstance();
        faceDetectManager.setListener(styleResultListener);
        faceDetectManager.detectFaces(filterBitmap, BitmapStyleFilter.getStyleIndex(filter), bitmapHash);
    }

    public void applyFilter(Filter filter, FilterApplyCallback callback, boolean willFilterWithLocal)
    {

        mAlphaBar.setVisibility(INVISIBLE);

        boolean isFilterWithServerAvailable = ArtFilterPropCache.isEnabled();

        filterCallback = callback;
        // Reset per call so a server failure can tell whether a local filter is still running for
        // this request.
        isFiltering = false;

        // Without a usable working bitmap, neither path can run, so a delayed null result is
        // reported instead.
        if (filterBitmap == null || filterBitmap.isRecycled() || filterBitmap.getWidth() == 0 || filterBitmap.getHeight() == 0)
        {
            scheduleFilterCallback();
            return;
        }

        if (isNotX86Device() && hasEnoughMemory())
        {
            isFiltering = true;
            applyFilterAsync(filter);
        }

        // Local filtering can run alongside the server request; the toast and null result appear
        // only when neither path started.
        if (!HttpUtils.isNetworkAvailable(getContext()) || !isFilterWithServerAvailable)
        {
            if (!isFiltering)
            {
                Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                scheduleFilterCallback();
            }

            return;
        } else
        {
            applyFilterWithServer(filter);
        }
    }

    /**
     * A new token per call lets cancelFilterTask stop only the latest task; the filter runs in the
     * background and its continuation runs on the UI thread.
     */
    private void applyFilterAsync(Filter filter)
    {
        cancellationSource = new CancellationTokenSource();
        Task.callInBackground(new FilterBitmapCallable(this, filter), cancellationSource.getToken())
                .onSuccess(new FilteredBitmapContinuation(this), Task.UI_THREAD_EXECUTOR, cancellationSource.getToken()).getResult();
    }


    public void cancelFilterTask()
    {
        if (cancellationSource != null)
        {
            cancellationSource.cancel();
        }
    }

    public interface FilterApplyCallback
    {
        /**
         * hasFaceDetected is true for server results and for delayed null results, and false for
         * the local filter's result.
         */
        void onFilterApplied(Bitmap bitmap, boolean hasFaceDetected);
    }
}
