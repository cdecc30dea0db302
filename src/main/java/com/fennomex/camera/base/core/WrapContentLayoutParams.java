/*
 * Stateless function object, shared through INSTANCE, that returns new LinearLayout params of -2
 * by -2, which is WRAP_CONTENT both ways; it is the lazy initializer for lpWrapContent.
 */
package com.fennomex.camera.base.core;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WrapContentLayoutParams extends Lambda<LinearLayout.LayoutParams> implements Function0<LinearLayout.LayoutParams> {
    public static final WrapContentLayoutParams INSTANCE = new WrapContentLayoutParams();

    @Override
    public final LinearLayout.LayoutParams invoke() {
        return new LinearLayout.LayoutParams(-2, -2);
    }

    WrapContentLayoutParams() {
        super(0);
    }
}
