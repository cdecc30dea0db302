package unnamed;

/**
 * Global debounce: a click is allowed only when more than 500 ms have passed since the last
 * allowed one, and refused clicks do not move that window. For example, clicks at 0, 400 and 501
 * ms give allowed, refused, allowed.
 */
public class ClickThrottle {
    private static final long TIME_DURATION = 500;
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();

        boolean allowed = Math.abs(currentTime - lastClickTime) > TIME_DURATION;
        if (allowed) {
            lastClickTime = currentTime;
        }

        return allowed;
    }
}
