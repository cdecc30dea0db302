/*
 * Singleton that compares the current thread's id with the id of the thread behind the context's
 * main looper.
 */
package com.fennomex.camera.common.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreadChecker {

    public final static MainThreadChecker instance = new MainThreadChecker();

    private MainThreadChecker() {

    }

    public final boolean isOnMainThread(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull((Object) currentThread, "Thread.currentThread()");
        return currentThread.getId() == context.getMainLooper().getThread().getId();
    }

    /**
     * Guard for blocking work: it throws a RuntimeException on the main thread, and a null context
     * fails the parameter check first.
     */
    public final void assertNotOnMainThread(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        if (isOnMainThread(context)) {
            throw new RuntimeException("This task can't works on UI thread!");
        }
    }
}
