/*
 * Debounces taps with process-wide timestamps. A call is accepted only when more than the interval
 * has passed since the last accepted call, and acceptance records the current time. Long taps use
 * their own 2000 ms timer, while shouldAcceptTap and shouldAccept share one timer.
 */
package com.fennomex.camera.lite.utils;

public class ThrottleUtils {
    private static long lastThrottleTime = 0L;
    private static long lastLongThrottleTime = 0L;

    public ThrottleUtils() {
    }

    public static boolean shouldAcceptTap() {
        return shouldAccept(500L);
    }

    public static boolean shouldAcceptLongTap() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastLongThrottleTime) > 2000L) {
            lastLongThrottleTime = time;
            return true;
        } else {
            return false;
        }
    }

    public static boolean shouldAccept(long interval) {
        long time = System.currentTimeMillis();
        // With 500 ms after an accept at 1000, a call at 1400 is rejected and one at 1501 passes.
        // Math.abs also lets a backward clock jump larger than the interval count as elapsed.
        if (Math.abs(time - lastThrottleTime) > interval) {
            lastThrottleTime = time;
            return true;
        } else {
            return false;
        }
    }
}
