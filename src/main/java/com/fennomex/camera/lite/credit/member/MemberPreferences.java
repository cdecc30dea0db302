/*
 * Typed wrapper over PreferenceHelper that keeps every membership counter and timestamp in one
 * preferences store named "_name". Because they share that store, MemberManager's writes in the
 * show methods are what its can-show checks read back on the next call.
 */
package com.fennomex.camera.lite.credit.member;

import android.content.Context;

import com.fennomex.camera.common.preferences.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MemberPreferences {
    public static final MemberPreferences INSTANCE = new MemberPreferences();

    private MemberPreferences() {
    }

    public final long getLong(Context context, String key, long defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return PreferenceHelper.getLong("_name", context, key, defValue);
    }

    public final void putLong(Context context, String key, long value) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        PreferenceHelper.putLong("_name", context, key, value);
    }

    public final int getInt(Context context, String key, int defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return PreferenceHelper.getInt("_name", context, key, defValue);
    }

    public final void putInt(Context context, String key, int defValue) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        PreferenceHelper.putInt("_name", context, key, defValue);
    }

    /**
     * Read-modify-write: a missing key counts as 0, so the first call stores 1, and a stored 2
     * becomes 3.
     */
    public final void incrementCount(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        int count = INSTANCE.getInt(context, key, 0);
        INSTANCE.putInt(context, key, count + 1);
    }
}
