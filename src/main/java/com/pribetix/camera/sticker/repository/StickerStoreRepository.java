/*
 * Singleton that turns repository requests into calls on the store's StickerLoader and
 * ExtendDownloader. Each caller callback is wrapped in an adapter made for that request:
 * CategoryLoadAdapter, StickerLoadAdapter, WordStickerLoadAdapter or StickerDownloadListener. The
 * three load methods read the static StickerManager.context and throw when StickerManager.init has
 * not run, while downloads use the given Activity as the Context instead. The instance is built on
 * the first getInstance call through a synchronized lazy and StickerStoreRepositoryHolder, and
 * DEBUG is fixed at class load from StickerManager.DEBUG.
 */
package com.pribetix.camera.sticker.repository;

import android.app.Activity;
import android.content.Context;

import com.pribetix.camera.sticker.StickerManager;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StickerStoreRepository implements StickerCallbacks {
    private static final boolean DEBUG;
    private static final Lazy instance$delegate;
    public static final com.pribetix.camera.sticker.repository.StickerStoreRepository.Companion Companion = new com.pribetix.camera.sticker.repository.StickerStoreRepository.Companion((DefaultConstructorMarker) null);

    /**
     * Read by StickerDownloadListener to decide whether to log each download event.
     */
    public static final boolean isDebug() {
        return DEBUG;
    }

    public void loadCategories(final int categoryId, final CategoryLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Context context = StickerManager.context;
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // categoryId goes to loadStickersByType unchanged; no page or page size is passed, so this
        // request has no paging.
        StickerLoader.INSTANCE.loadStickersByType(context, categoryId, (Callback2) (new CategoryLoadAdapter(callback)));
    }

    public void loadStickers(final int categoryId, int page, int pageSize, final StickerLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Context context = StickerManager.context;
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // The argument order here is pageSize then page: for example, page 2 with size 20 becomes
        // loadTopicList(context, id, 20, 2, ...), and the adapter keeps categoryId for the result.
        StickerLoader.INSTANCE.loadTopicList(context, categoryId, pageSize, page, (Callback2) (new StickerLoadAdapter(callback, categoryId)));
    }

    public void loadWordStickers(final int categoryId, int page, int pageSize, final WordStickerLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Context context = StickerManager.context;
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // The argument order here is page then pageSize, followed by a fixed 5: for example, page
        // 2 with size 20 becomes loadTopicResource(context, id, 2, 20, 5, ...).
        StickerLoader.INSTANCE.loadTopicResource(context, categoryId, page, pageSize, 5, (Callback2) (new WordStickerLoadAdapter(callback, categoryId)));
    }

    public void downloadSticker(Activity activity, StickerInfo stickerInfo, String fromSource, StickerDownloadCallback callback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(stickerInfo, "stickerInfo");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // The Activity serves as the Context, so downloads do not depend on StickerManager.init.
        ExtendDownloader.INSTANCE.download((Context) activity, stickerInfo, fromSource, (DownloadCallback) (new StickerDownloadListener(stickerInfo, callback)));
    }

    private StickerStoreRepository() {
        super();
    }

    public StickerStoreRepository(DefaultConstructorMarker marker) {
        this();
    }

    static {
        // Copied once during class initialization; because the source is a compile-time false,
        // logging stays off.
        DEBUG = StickerManager.DEBUG;
        // Same synchronized lazy pattern as StickerRepository, with StickerStoreRepositoryHolder
        // supplying the single instance.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0)StickerStoreRepositoryHolder.INSTANCE);
        instance$delegate = lazy;
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                "getInstance()Lcom/pribetix/camera/sticker/domain/repository/StickerStoreRepository;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StickerStoreRepository getInstance() {
            Lazy lazy = StickerStoreRepository.getInstanceHolder();
            com.pribetix.camera.sticker.repository.StickerStoreRepository.Companion companion = StickerStoreRepository.Companion;
            KProperty property = $$delegatedProperties[0];
            return (StickerStoreRepository)lazy.getValue();
        }
    }

    static Lazy getInstanceHolder() {
        return instance$delegate;
    }
}
