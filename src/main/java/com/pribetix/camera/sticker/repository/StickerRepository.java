/*
 * Lazily created singleton facade whose load and download methods pass straight through to the
 * StickerStoreRepository singleton after null checks. Callers get it with
 * StickerRepository.Companion.getInstance(). The first such call runs StickerRepositoryHolder
 * under a synchronized lazy, and that in turn fetches StickerStoreRepository's own lazy instance,
 * so both are created on first use and reused afterwards. Results arrive only through the callback
 * passed in; the methods return nothing.
 */
package com.pribetix.camera.sticker.repository;

import android.app.Activity;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StickerRepository implements StickerCallbacks {
    /**
     * Fetched once in the constructor, so every call on this facade goes to that same store
     * instance.
     */
    private final StickerStoreRepository repository;
    private static final Lazy instance$delegate;
    public static final com.pribetix.camera.sticker.repository.StickerRepository.Companion Companion = new com.pribetix.camera.sticker.repository.StickerRepository.Companion((DefaultConstructorMarker) null);

    public void loadCategories(int categoryId, CategoryLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.repository.loadCategories(categoryId, callback);
    }

    /**
     * page and pageSize are passed in this order; StickerStoreRepository reorders them where its
     * loader expects pageSize first.
     */
    public void loadStickers(int categoryId, int page, int pageSize, StickerLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.repository.loadStickers(categoryId, page, pageSize, callback);
    }

    public void loadWordStickers(int categoryId, int page, int pageSize, WordStickerLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.repository.loadWordStickers(categoryId, page, pageSize, callback);
    }

    public void downloadSticker(Activity activity, StickerInfo stickerInfo, String fromSource, StickerDownloadCallback callback) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(stickerInfo, "stickerInfo");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.repository.downloadSticker(activity, stickerInfo, fromSource, callback);
    }

    /**
     * Private, so instances come only through the lazy holder; the public marker constructor is
     * the one StickerRepositoryHolder calls.
     */
    private StickerRepository() {
        super();
        this.repository = StickerStoreRepository.Companion.getInstance();
    }

    public StickerRepository(DefaultConstructorMarker marker) {
        this();
    }

    static {
        // SYNCHRONIZED mode locks on first access, so concurrent getInstance calls still build
        // exactly one repository.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0)StickerRepositoryHolder.INSTANCE);
        instance$delegate = lazy;
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                "getInstance()Lcom/pribetix/camera/sticker/domain/repository/StickerRepository;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the lazy's value; the property lookup before it does not affect the result.
         */
        public final StickerRepository getInstance() {
            Lazy lazy = StickerRepository.getInstanceHolder();
            com.pribetix.camera.sticker.repository.StickerRepository.Companion companion = StickerRepository.Companion;
            KProperty property = $$delegatedProperties[0];
            return (StickerRepository)lazy.getValue();
        }
    }

    static Lazy getInstanceHolder() {
        return instance$delegate;
    }
}
