/*
 * Reads membership-related remote config values and normalises them. Negative counts and intervals
 * become 0, the text content id is clamped to 1–3, and the minute interval is converted to seconds
 * for MemberManager. A single instance is created lazily through MemberHelperInitializer and
 * reached through Companion.getInstance. The master switch is cached after its first read until
 * clearEnableCache runs; the other getters query RemoteConfig on every call.
 */
package com.fennomex.camera.lite.credit.member;

import android.util.Log;

import com.fennomex.camera.lite.credit.CreditManager;

import org.dorravio.library.RemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MemberV6Helper {
    public static final Companion Companion = new Companion();
    private static final boolean DEBUG = CreditManager.instance.isDebugEnabled();
    /**
     * Null means not yet read. It is volatile, so a value set by one thread, or cleared by
     * clearEnableCache, is seen by the others.
     */
    private static volatile Boolean cachedEnable;
    /**
     * SYNCHRONIZED mode runs the initializer at most once, even when first calls happen
     * concurrently.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) MemberHelperInitializer.INSTANCE);

    private MemberV6Helper() {
    }

    public MemberV6Helper(DefaultConstructorMarker marker) {
        this();
    }

    public final int getDialogGuideMaxTimes() {
        // The default of 1 applies when the key is absent; MemberManager compares today's dialog
        // count against this.
        int times = RemoteConfig.INSTANCE.getInt("sNntEJ", 1);
        if (DEBUG) {
            Log.d("MemberV6Helper", "getPopupGuideMaxTimes() = " + times);
        }
        if (times < 0) {
            return 0;
        }

        return times;
    }

    public final long getPopupGuideInterval() {
        int min = RemoteConfig.INSTANCE.getInt("Xa1uQMd", 20);
        if (DEBUG) {
            Log.d("MemberV6Helper", "getPopupGuideIntervalInMinute() = " + min);
        }
        long interval;
        // A negative value removes the gap. Otherwise the value is in minutes, so the default 20
        // becomes 1200 seconds, matching the seconds computed in canShowGuidePopup.
        if (min < 0) {
            interval = 0L;
        } else {
            // minutes to seconds
            interval = min * 60L;
        }
        return interval;
    }

    public final int getPopupGuideMaxTimes() {
        int times =  RemoteConfig.INSTANCE.getInt("wH7kP9u", 5);
        if (DEBUG) {
            Log.d("MemberV6Helper", "getPopupGuideMaxTimes() = " + times);
        }
        if (times < 0) {
            return 0;
        }

        return times;
    }

    public final int getGuideUiTextContentId() {
        int id = RemoteConfig.INSTANCE.getInt("PHcUqHs", 1);
        if (DEBUG) {
            Log.d("MemberV6Helper", "getGuideUiTextContentId() = " + id);
        }
        int result;
        // Example: 0 becomes 1, 5 becomes 3, and 2 stays 2.
        if (id < 1) {
            result = 1;
        } else {
            result = id > 3 ? 3 : id;
        }
        return result;
    }

    /**
     * Only the first call after start, or after clearEnableCache, reads the remote value. Only
     * exactly 1 counts as enabled, so 0, 2 or a missing key all mean disabled.
     */
    public final boolean isEnable() {
        synchronized (this) {
            Boolean enabled = cachedEnable;
            if (enabled == null) {
                int subsOpen = RemoteConfig.INSTANCE.getInt("xHy2ItV", 0);
                enabled = (subsOpen == 1);
                cachedEnable = enabled;
            }

            if (DEBUG) {
                Log.d("MemberV6Helper", "isEnable() = " + enabled);
            }

            if (enabled != null) {
                return enabled;
            } else {
                Intrinsics.throwNpe();
                return enabled;
            }
        }
    }

    /**
     * Forces the next isEnable call to read remote config again.
     */
    public final void clearEnableCache() {
        cachedEnable = (Boolean) null;
    }

    public final boolean isPopupGuideEnable() {
        int isOpen = RemoteConfig.INSTANCE.getInt("OGJX3pQ", 0);
        if (DEBUG) {
            Log.d("MemberV6Helper", "isPopupGuideEnable() = " + isOpen);
        }
        // As with isEnable, only exactly 1 opens it, but this value is not cached.
        return isOpen == 1;
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                        "getInstance()Lcom/fennomex/camera/lite/credit/member/MemberV6Helper;"))};

        private Companion() {
        }

        /**
         * The property lookup has no effect; the result is the lazy value.
         */
        public final MemberV6Helper getInstance() {
            Lazy lazy = MemberV6Helper.lazyInstance;
            Companion companion = MemberV6Helper.Companion;
            KProperty property = $$delegatedProperties[0];
            return (MemberV6Helper) lazy.getValue();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
