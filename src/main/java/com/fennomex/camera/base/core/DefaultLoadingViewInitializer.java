/*
 * Zero-argument Kotlin function object that builds LoadingViewManager's default loading view for
 * the stored context, so the lazy holder creates that view only when it is first read.
 */
package com.fennomex.camera.base.core;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultLoadingViewInitializer extends Lambda<View> implements Function0<View> {
    final LoadingViewManager manager;
    final Context context;

    @Override
    public final View invoke() {
        // Goes through the public static bridge because buildLoadingView is private.
        return LoadingViewManager.createView(this.manager, this.context);
    }

    DefaultLoadingViewInitializer(LoadingViewManager manager, Context context) {
        super(0);
        this.manager = manager;
        this.context = context;
    }
}
