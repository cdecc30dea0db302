/*
 * Drives the face-swap edit screen. It stores the face points, loads the store resource and the
 * category and topic lists for the view, runs the swap and saves the result. A swap goes from
 * applyCachedOrSwap to swapFace, which posts a 30-second timeout message on a main-looper handler
 * and starts the renderer. FaceGeometryCallback then runs the feather blend, and
 * SwapResultCallback removes the timeout, caches the flipped result and notifies the listener.
 * Bitmaps are shared through FaceSwapBitmapCache, which hideLoading clears together with all
 * handler messages.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.pribetix.coregraphics.geometry.Point2;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.faceswap.compose.FaceSwapRenderer2;
import com.fennomex.camera.lite.faceswap.compose.FaceUtils;
import com.fennomex.camera.lite.faceswap.landmark.FacialData;
import com.fennomex.camera.lite.store.StickerStatistics;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FaceSwapEditPresenter implements FaceSwapEditView{

    ArrayList<Point2> facePoints;
    private boolean fromCamera;

    /**
     * Set only when debug is on; each log call that uses it is guarded by debugEnabled.
     */
    final String logTag;
    final Handler handler;
    StickerInfo stickerInfo;
    final FaceSwapBaseView view;
    private final long timeoutMillis;
    /**
     * Message code of the swap timeout: sent delayed in swapFace, removed by SwapResultCallback
     * when the swap finishes.
     */
    final int timeoutWhat = 1;
    final boolean debugEnabled;

    public FaceSwapEditPresenter(FaceSwapBaseView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.debugEnabled = FaceSwapManager.INSTANCE.isDebug();
        String javaClass = null;
        if (this.debugEnabled) {
            javaClass = "javaClass";
        }
        this.logTag = javaClass;
        this.timeoutMillis = (long) 30000;
        // Bound to the main looper, so SwapMessageCallback handles the timeout on the UI thread.
        this.handler = new Handler(Looper.getMainLooper(), new SwapMessageCallback(this));
        this.view.accept(this);
    }

    //1.设置人脸区域
    @Override
    public void setPoints(ArrayList<Point> facePoint, boolean fromCamera, String fromSource) {
        Intrinsics.checkParameterIsNotNull(facePoint, "facePoint");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        // Converts the face points to Point2, resets sticker statistics, then records the source
        // and type 3 for this edit.
        this.facePoints = FaceUtils.INSTANCE.toDPoints((List<Point>) facePoint);
        this.fromCamera = fromCamera;
        StickerStatistics.reset();
        StickerStatistics.setSource(fromSource);
        StickerStatistics.setType(3);
    }
    //2.设置模型图片
    @Override
    public void setResource(StickerInfo stickerInfo) {
        Intrinsics.checkParameterIsNotNull(stickerInfo, "stickerInfo");
        this.stickerInfo = stickerInfo;
        // Stores the resource first, then dismisses the dialog and starts FaceSwapFileTask in the
        // background.
        this.prepareStickerLoad(stickerInfo);
    }

    //开始加载模型图片
    @Override
    public void showLoading() {
        // StickerInfoLoader calls setResource from the background thread when the engine supplies
        // a resource.
        Task.callInBackground((Callable<Object>)(Object)(new StickerInfoLoader(this)));
    }
    //退出时释放素材并清空消息与位图缓存
    @Override
    public void hideLoading() {
        this.stickerInfo = (StickerInfo) null;
        // A null token removes every pending message, including the swap timeout, so it cannot
        // fire after exit.
        this.handler.removeCallbacksAndMessages((Object) null);
        FaceSwapBitmapCache.INSTANCE.clearCache();
    }

    //加载分类列表
    @Override
    public void reloadResource() {
        // Requests stickers of type 6; CategoryListCallback shows the tabs or an error.
        StickerLoader.INSTANCE.loadStickersByType(this.view.getContext(), 6, (Callback2)(new CategoryListCallback(this)));
    }

    //加载指定分类下的换脸素材列表
    @Override
    public void setSize(int tab, int position) {
        // The callback receives the tab, so results and errors are shown for that tab index, not
        // for position.
        StickerLoader.INSTANCE.loadTopics(this.view.getContext(), 6, tab, 7, position, (Callback2)(new FaceSwapDataListCallback(this, tab)));
    }

    //保存结果图片
    @Override
    public void saveResult(){
        if (this.debugEnabled) {
            Log.d(this.logTag, "FaceSwapEditPresenter->onSaveButtonListener");
        }

        // A rejected tap does nothing. An accepted one shows a saving toast, runs
        // SaveResultCallable in the background and runs SaveTaskContinuation on the UI thread only
        // if that task succeeds.
        if (ThrottleUtils.shouldAcceptTap() ) {
            FaceSwapBaseView view = this.view;
            String string = this.view.getContext().getString(R.string.saving_photo);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "view.getContext().getString(R.string.saving_photo)");
            view.showToast(string);
            Task.callInBackground((Callable<Object>)(Object)((new SaveResultCallable(this)))).onSuccess((Continuation<Object, Object>)(new SaveTaskContinuation(this)), Task.UI_THREAD_EXECUTOR);
        }
    }

    //在后台准备素材
    private final void prepareStickerLoad(StickerInfo res) {
        this.view.dismissDialog();
        Task.callInBackground((Callable<Object>)((new FaceSwapFileTask(this, res))));
    }

    //根据错误码更新界面
    void handleErrorCode(ResponseCode code, Integer position) {
        // No data shows progress and no network shows the tip. The request, unknown, response,
        // page-size and service errors fall through to showError. A success code is not expected
        // here: in debug it throws, otherwise it falls into default and shows an error.
        switch (code) {
            case CODE_DATA_NULL: {
                this.view.showProgress(position);
                break;
            }
            case CODE_NO_NETWORK: {
                this.view.showTip(position);
                break;
            }
            case CODE_REQUEST_ERROR: {
            }
            case CODE_UN_KNOW: {
            }
            case CODE_RESPONSE_NOT_OK: {
            }
            case CODE_PAGE_SIZE_ERROR: {
            }
            case CODE_RESPONSE_SERVICE_ERROR: {
                this.view.showError(position);
                break;
            }
            case CODE_SUCCESS: {
                if (this.debugEnabled) {
                    throw new RuntimeException("Wrong error code!");
                }
            }
            default: {
                this.view.showError(position);
                break;
            }
        }
    }

    //上报素材点击统计
    void reportStickerClick(StickerInfo res) {
        if (this.debugEnabled) {
            Log.d(this.logTag, "devuser-devmate-StatisticsKeys.STORE_ASSET_CLICK");
        }

        // When no watcher is set, no event is sent.
        LogSink watcher = FaceSwapManager.getWatcher();
        if (watcher != null) {
            watcher.logEventWithTarget("store_asset_click", "faceswap_edit_page", "faceswap", String.valueOf(res.getTopicId()), res.getStickerId().toString());
        }
    }

    void reportFaceSwapTime(long duration) {
        LogSink watcher = FaceSwapManager.getWatcher();
        if (watcher != null) {
            // Duration is in milliseconds, from the start time taken in swapFace to the
            // feather-blend result.
            watcher.trackEvent("combination_face_time", "faceswap_edit_page", String.valueOf(duration));
        }
    }

    private final void swapFace(final String cacheKey, Bitmap targetImage, final Bitmap sourceImage, final Bitmap maskImage, final List sourceFacePoints, final List targetFacePoints, final ISwapFaceResultListener listener) {
        // Without a feather bitmap the swap is not started and the listener is never called.
        Bitmap featherImg = this.loadFeatherBitmap();
        if (null != featherImg) {
            final long startTime = System.currentTimeMillis();
            if (this.debugEnabled) {
                Log.d("devuser", "checkFaceFeaturePoints doSwapFace->开始时间：" + startTime);
            }

            final FacialData sourceFaceData = new FacialData(sourceFacePoints);
            final FacialData targetFaceData = new FacialData(targetFacePoints);
            //超时提醒,换脸完成后移除
            this.handler.sendEmptyMessageDelayed(this.timeoutWhat, this.timeoutMillis);
            FaceSwapRenderer2.companion.blendFaces(sourceImage, sourceFaceData, 300.0F, targetFaceData, targetImage, (Function3)(new FaceGeometryCallback(targetFaceData, startTime, sourceFaceData, this, sourceFacePoints, targetFacePoints, sourceImage, targetImage, maskImage, featherImg, cacheKey, listener)));
        }

    }

    //有缓存直接返回,否则重新换脸
    void applyCachedOrSwap(String cacheKey, Bitmap targetImage, Bitmap sourceImage, Bitmap maskImage, List sourceFacePoints, List targetFacePoints, ISwapFaceResultListener listener) {
        // A hit hands the cached, already flipped result to the listener synchronously; a miss
        // renders, and SwapResultCallback stores the result under the same key.
        Bitmap cached = FaceSwapBitmapCache.INSTANCE.getBitmap(cacheKey);
        if (null != cached)
            listener.onSwapResult(cached);
        else
            this.swapFace(cacheKey, targetImage, sourceImage, maskImage, sourceFacePoints, targetFacePoints, listener);
    }

    /**
     * On a cache miss the file is decoded and cached by path; if decoding returns null, the
     * not-null check throws instead of caching null.
     */
    Bitmap loadBitmap(String path) {
        Bitmap bitmap = FaceSwapBitmapCache.INSTANCE.getBitmap(path);
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeFile(path);
            FaceSwapBitmapCache cache = FaceSwapBitmapCache.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "file");
            cache.putBitmap(path, bitmap);
        }

        return bitmap;
    }

    private final Bitmap loadFeatherBitmap() {
        // Decoded once from resources and reused under the fixed key until the cache is cleared.
        Bitmap feather = FaceSwapBitmapCache.INSTANCE.getBitmap("feather");
        if (null == feather) {
            feather = this.decodeResourceBitmap(R.drawable.feather);
            FaceSwapBitmapCache.INSTANCE.putBitmap("feather", feather);
        }

        return feather;
    }

    private final Bitmap decodeResourceBitmap(int resourceID) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Keeps the resource's pixel size instead of scaling it to the screen density.
        option.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(this.view.getContext().getResources(), resourceID, option);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "BitmapFactory.decodeReso\u2026rces, resourceID, option)");
        return bitmap;
    }

    static FaceSwapBaseView getView(FaceSwapEditPresenter presenter) {
        return presenter.view;
    }

    static Handler getHandler(FaceSwapEditPresenter presenter) {
        return presenter.handler;
    }

    static ArrayList<Point2> getFacePoints(FaceSwapEditPresenter presenter) {
        return presenter.facePoints;
    }

    static Bitmap getBitmapByPath(FaceSwapEditPresenter presenter, String path) {
        return presenter.loadBitmap(path);
    }

    static StickerInfo getStickerInfo(FaceSwapEditPresenter presenter) {
        return presenter.stickerInfo;
    }

    static String getLogTag(FaceSwapEditPresenter presenter) {
        return presenter.logTag;
    }

    static boolean getDebugEnabled(FaceSwapEditPresenter presenter) {
        return presenter.debugEnabled;
    }

    static int getTIMEOUT_WHAT(FaceSwapEditPresenter presenter) {
        return presenter.timeoutWhat;
    }

    public interface ISwapFaceResultListener {
        void onSwapResult(Bitmap swapResult);
    }
}
