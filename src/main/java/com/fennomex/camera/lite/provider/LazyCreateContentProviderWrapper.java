/*
 * Wraps another ContentProvider and delays attaching it until the first request. The system calls
 * attachInfo on the wrapper, which records the ProviderInfo. Each data method first runs
 * ensureAttached, which attaches the inner provider with that info once, and then passes the call
 * through unchanged. Subclasses only supply the inner provider to the constructor.
 */
package com.fennomex.camera.lite.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public abstract class LazyCreateContentProviderWrapper extends ContentProvider {

    /**
     * This also serves as the lock object for the one-time attach.
     */
    private final ContentProvider innerProvider;

    /**
     * It is volatile so that a thread reading true also sees the inner provider's completed
     * attachment.
     */
    private volatile boolean attached = false;

    /**
     * Set by attachInfo. If a data method runs before that, ensureAttached fails with
     * NullPointerException.
     */
    private ProviderInfo providerInfo;

    @Override
    public boolean onCreate() {
        // The wrapper needs no setup of its own; the inner provider's onCreate runs later, during
        // attachInner.
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(info, "info");
        // ContentProvider.attachInfo calls this wrapper's onCreate, before the info is stored on
        // the next line.
        super.attachInfo(context, info);
        this.providerInfo = info;
    }

    public LazyCreateContentProviderWrapper(ContentProvider mInnerProvider) {
        super();
        // A null inner provider is rejected with an exception before it is stored.
        Intrinsics.checkParameterIsNotNull(mInnerProvider, "mInnerProvider");
        innerProvider = mInnerProvider;
    }

    /** Attaches the inner provider on first use */
    private final void ensureAttached() {
        // Double-checked locking: the unlocked read skips the lock once attached, and the locked
        // re-check stops two threads that both saw false from attaching twice.
        if (!attached) {
            synchronized (innerProvider) {
                if (!attached) {
                    ProviderInfo providerInfo1 = providerInfo;
                    if (providerInfo1 == null) {
                        // Missing info means attachInfo has not run. The NullPointerException
                        // leaves attached false, so a later call tries again.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    attachInner(providerInfo1);
                    // The flag is set only after attachInner returns, so a failed attach is
                    // retried on the next call instead of being treated as done.
                    attached = true;
                }
            }
        }
    }

    @Override
    @RequiresApi(api=19)
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        // Arguments are checked before attaching, so a null uri or mode fails without starting the
        // inner provider.
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        this.ensureAttached();
        return innerProvider.openAssetFile(uri, mode, signal);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.delete(uri, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.insert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.update(uri, values, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(values, "values");
        this.ensureAttached();
        return innerProvider.bulkInsert(uri, values);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        this.ensureAttached();
        return innerProvider.openAssetFile(uri, mode);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Intrinsics.checkParameterIsNotNull(method, "method");
        this.ensureAttached();
        return innerProvider.call(method, arg, extras);
    }

    @Override
    @RequiresApi(api=26)
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.ensureAttached();
        return innerProvider.getType(uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        this.ensureAttached();
        return innerProvider.openFile(uri, mode);
    }

    @Override
    @RequiresApi(api=19)
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(mode, "mode");
        this.ensureAttached();
        return innerProvider.openFile(uri, mode, cancellationSignal);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        Intrinsics.checkParameterIsNotNull(operations, "operations");
        this.ensureAttached();
        ContentProviderResult[] catResult = innerProvider.applyBatch(operations);
        // A null batch result from the inner provider throws here instead of being returned.
        Intrinsics.checkExpressionValueIsNotNull(catResult, "mInnerProvider.applyBatch(operations)");
        return catResult;
    }

    @Override
    public void shutdown() {
        // A provider that was never attached is not shut down, which avoids starting it only to
        // stop it.
        if (attached) {
            innerProvider.shutdown();
        }
    }

    protected final void attachInner(ProviderInfo providerInfo) {
        Intrinsics.checkParameterIsNotNull(providerInfo, "providerInfo");
        // The wrapper's own context is used, and ContentProvider.attachInfo runs the inner
        // provider's onCreate.
        innerProvider.attachInfo(getContext(), providerInfo);
    }
}
