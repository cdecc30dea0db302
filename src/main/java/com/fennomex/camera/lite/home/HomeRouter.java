/*
 * Static entry points for the home screen. Three methods start loading store categories of a given
 * type through StickerLoader, each with its own callback. Four others open screens by delegating
 * to their launchers.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

public final class HomeRouter {
    static Callback2<List<TopicInfo>> listCallback = new FaceswapBannerListener();
    static DownloadCallback bannerCallback = new EmptyDownloadListener();
    static Callback2 itemCallback = new EmptyDataListener();

    public static void loadTemplateBanners() {
        loadStoreList(6, new MainOperationButtons());
    }

    public static void loadStickerBanners() {
        loadStoreList(4, new StatStartListener());
    }

    public static void loadFilterBanners() {
        loadStoreList(5, new StatEndListener());
    }

    /**
     * Uses the application context so the load does not hold an Activity; the numeric type selects
     * which store list is fetched.
     */
    private static void loadStoreList(int type, Callback2<List<CategoryInfo>> callback2) {
        StickerLoader.INSTANCE.loadStickersByType(MainApplication.getAppContext(), type, callback2);
    }

    public static void openRecommend(Context context) {
        EditorLauncher.openCutEditor(context);
    }

    public static void openCamera(Context context) {
        CameraActivity.launch(context);
    }

    /**
     * Starts the camera through ActivityLauncher, unlike openCamera, which goes to CameraActivity
     * directly.
     */
    public static void openCarousel(Context context) {
        ActivityLauncher.openCameraFromHome(context);
    }

    public static void openBeauty(Context context) {
        ActivityLauncher.openEditGallery(context);
    }
}
