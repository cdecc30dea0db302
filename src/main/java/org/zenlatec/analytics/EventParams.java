package org.zenlatec.analytics;

/**
 * Parameter keys every event may carry; the dispatcher collects the EVENT_PARAM keys.
 */
public final class EventParams {
    public static final String EVENT_PARAM_NAME = "name_s";
    public static final String EVENT_PARAM_FROM_SOURCE = "from_source_s";
    public static final String EVENT_PARAM_TYPE = "type_s";
    public static final String EVENT_PARAM_TEXT = "text_s";
    public static final String EVENT_PARAM_CATEGORY = "category_s";

    private EventParams() {
    }
}
