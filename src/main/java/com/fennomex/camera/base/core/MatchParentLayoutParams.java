/*
 * Stateless function object, shared through INSTANCE, that returns new LinearLayout params of -1
 * by -1, which is MATCH_PARENT both ways; it is the lazy initializer for lpMatchParent.
 */
package com.fennomex.camera.base.core;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MatchParentLayoutParams extends Lambda<LinearLayout.LayoutParams> implements Function0<LinearLayout.LayoutParams> {
    public static final MatchParentLayoutParams INSTANCE = new MatchParentLayoutParams();

    @Override
    public final LinearLayout.LayoutParams invoke() {
        return new LinearLayout.LayoutParams(-1, -1);
    }

    MatchParentLayoutParams() {
        super(0);
    }
}
