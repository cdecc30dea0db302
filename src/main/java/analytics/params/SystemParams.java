package analytics.params;

/**
 * Parameter keys the library itself adds to events; the dispatcher collects the EVENT_PARAM keys.
 */
public final class SystemParams {
    public static final String EVENT_PARAM_DURATION = "duration_l";
    public static final String EVENT_PARAM_CODE = "code_l";
    public static final String EVENT_PARAM_OLD_USER = "is_old_user_acm";

    private SystemParams() {
    }
}
