/*
 * Zero-argument function object that returns a LayoutInflater for the stored context; it is the
 * lazy initializer behind LoadingViewManager's inflater.
 */
package com.fennomex.camera.base.core;

import android.content.Context;
import android.view.LayoutInflater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LayoutInflaterFactory extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
    final Context context;

    @Override
    public final LayoutInflater invoke() {
        return LayoutInflater.from(this.context);
    }

    LayoutInflaterFactory(Context context) {
        super(0);
        this.context = context;
    }
}
