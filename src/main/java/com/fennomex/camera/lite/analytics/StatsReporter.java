/*
 * Builds Android Bundle events from named fields and hands each to CameraLogger.logWithBundle
 * under one of a few fixed numeric event ids, or to CameraLogger.logName and logBoolPair. String
 * values go under keys ending in _s and numbers under keys ending in _l. Most methods write name_s
 * unconditionally and skip the other fields when they are null. reportWithBundle and
 * reportWithInterval share the lastReportTimes map to add interval_l, the milliseconds since the
 * last report with the same name. reportFromSource, reportDuration and the reportDurationDetail
 * family route through reportWithBundle, so they get that interval and its event id.
 */
package com.fennomex.camera.lite.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

public class StatsReporter {

    /**
     * Maps an event name to the wall-clock time in milliseconds of its latest report through
     * reportWithBundle or reportWithInterval. Both methods share this one map, so a name reported
     * by either one sets the baseline for the other. This class only ever puts entries and never
     * removes them, so the map grows by one entry for each distinct name.
     */
    private static final HashMap<String, Long> lastReportTimes = new HashMap<>();

    /**
     * name_s is written even when name is null, while the other three fields are written only when
     * non-null. The event goes under the same id as most of the reportSource-style helpers.
     */
    public static void reportStyledEvent(String name, String style, String container, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (style != null) {
            bundle.putString("style_s", style);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        CameraLogger.logWithBundle(67262581, bundle);
    }

    /** Same as reportTypedEvent. */
    public static void logEvent(String name, String fromSource, String text, String container, String type) {
        reportTypedEvent(name, fromSource, text, container, type);
    }

    /**
     * Takes text before container, the reverse of reportStyledEvent's container then text, so
     * callers must watch argument positions because both are plain Strings.
     */
    public static void reportTypedEvent(String name, String fromSource, String text, String container, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (fromSource != null) {
            bundle.putString("from_source_s", fromSource);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * Writes into the caller's bundle rather than a copy, so the caller's Bundle comes back
     * holding name_s, from_source_s and interval_l. A null bundle fails at the first putString
     * call.
     */
    public static void reportWithBundle(String name, String from, Bundle bundle) {
        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        // A null name gets no interval_l and leaves the timing map untouched.
        if (name != null) {
            Long lastReportTime = lastReportTimes.get(name);
            long now = System.currentTimeMillis();

            // For example, "shutter" reported at 1000 ms and again at 4500 ms sends interval_l 0
            // and then 3500. A first report and two reports within the same millisecond both read
            // 0.
            if (lastReportTime != null) {
                bundle.putLong("interval_l", now - lastReportTime);
            } else {
                bundle.putLong("interval_l", 0);
            }

            // The timestamp is stored only after the interval is computed, so the next call
            // measures from this report.
            lastReportTimes.put(name, now);
        }
        CameraLogger.logWithBundle(67240565, bundle);
    }

    /**
     * Builds its own bundle and always writes type_s, then applies the same interval logic and map
     * as reportWithBundle under the same event id.
     */
    public static void reportWithInterval(String name, String from, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("type_s", type);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }

        if (name != null) {
            Long lastReportTime = lastReportTimes.get(name);
            long now = System.currentTimeMillis();

            if (lastReportTime != null) {
                bundle.putLong("interval_l", now - lastReportTime);
            } else {
                bundle.putLong("interval_l", 0);
            }

            lastReportTimes.put(name, now);
        }

        CameraLogger.logWithBundle(67240565, bundle);
    }

    /**
     * The bundle starts empty, so the event carries only name_s, from_source_s when non-null, and
     * interval_l.
     */
    public static void reportFromSource(String name, String from) {
        reportWithBundle(name, from, new Bundle());
    }

    /**
     * A position or fullSize of 0 is left out, so a real zero cannot be told apart from no value.
     * fullSize goes under the from_position_y_l key.
     */
    public static void reportPosition(String name, String action, int position, int fullSize, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (action != null) {
            bundle.putString("action_s", action);
        }
        if (position != 0) {
            bundle.putInt("from_position_x_l", position);
        }
        if (fullSize != 0) {
            bundle.putInt("from_position_y_l", fullSize);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    /**
     * Unlike reportPosition, the position is written even when it is 0.
     */
    public static void reportPositionTrigger(String name, String from, String type, int position, String trigger) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (trigger != null) {
            bundle.putString("trigger_s", trigger);
        }

        bundle.putInt("from_position_x_l", position);
        CameraLogger.logWithBundle(67244405, bundle);
    }

    public static void reportActionTrigger(String name, String from, String action, String trigger) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        if (action != null) {
            bundle.putString("action_s", action);
        }
        if (trigger != null) {
            bundle.putString("trigger_s", trigger);
        }
        CameraLogger.logWithBundle(67244405, bundle);
    }

    /**
     * action_s and from_source_s are written unconditionally; only trigger is skipped when null.
     */
    public static void reportAction(String name, String action, String from, String trigger) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("action_s", action);
        bundle.putString("from_source_s", from);
        if (trigger != null) {
            bundle.putString("trigger_s", trigger);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    /**
     * Same as reportPosition without the type field, sharing its rule that a zero is omitted.
     */
    public static void reportActionPositionType(String name, String action, int position, int fullSize) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (action != null) {
            bundle.putString("action_s", action);
        }
        if (position != 0) {
            bundle.putInt("from_position_x_l", position);
        }
        if (fullSize != 0) {
            bundle.putInt("from_position_y_l", fullSize);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    /**
     * fullSize is stored with putLong under from_position_x_l, while the position methods store an
     * int under that key, so a reader of that key sees both value types.
     */
    public static void reportUrl(String name, String url, String result, long fullSize, String type, String container) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (url != null) {
            bundle.putString("url_s", url);
        }
        if (result != null) {
            bundle.putString("result_code_s", result);
        }

        bundle.putLong("from_position_x_l", fullSize);

        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    public static void reportName(String name) {
        CameraLogger.logName(name);
    }

    /**
     * The duration and text are set first, then reportWithBundle adds the name, source and
     * interval_l and sends the event under its id, not the id used by reportStyledEvent.
     */
    public static void reportDuration(String name, String from, String text, long duration) {
        Bundle bundle = new Bundle();
        bundle.putLong("duration_l", duration);
        if (text != null) {
            bundle.putString("text_s", text);
        }
        reportWithBundle(name, from, bundle);
    }

    /**
     * Adds name_s to the caller's bundle in place and sends it with no interval_l.
     */
    public static void reportBundle(String name, Bundle bundle) {
        bundle.putString("name_s", name);
        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * The only method that uses this event id. Every field is optional, including name, and a
     * fileTake of 0 is omitted.
     */
    public static void reportDetailed(String name, String id, String fileType, long fileTake, String result, String from, String text, String action) {
        Bundle bundle = new Bundle();

        if (name != null) {
            bundle.putString("name_s", name);
        }

        if (id != null) {
            bundle.putString("id_s", id);
        }

        if (fileType != null)
            bundle.putString("file_type_s", fileType);

        if (fileTake != 0) {
            bundle.putLong("take_l", fileTake);
        }

        if (result != null) {
            bundle.putString("result_code_s", result);
        }

        if (from != null) {
            bundle.putString("from_source_s", from);
        }

        if (text != null) {
            bundle.putString("text_s", text);
        }

        if (action != null) {
            bundle.putString("action_s", action);
        }

        CameraLogger.logWithBundle(67240821, bundle);
    }

    /**
     * Both coordinates and selectionPosition are always written, under position_x_l and
     * position_y_l rather than the from_position_ keys the other methods use.
     */
    public static void reportSelection(String name, String id, int positionX, int positionY, long selectionPosition, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (id != null) {
            bundle.putString("id_s", id);
        }
        bundle.putInt("position_x_l", positionX);
        bundle.putInt("position_y_l", positionY);
        bundle.putLong("selection_position_l", selectionPosition);
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportOptionalFlag(String name, String from, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }

        CameraLogger.logWithBundle(67240565, bundle);
    }

    /**
     * Unlike reportOptionalFlag, from_source_s and flag_s are written even when null.
     */
    public static void reportFlag(String name, String from, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("from_source_s", from);
        bundle.putString("flag_s", flag);

        CameraLogger.logWithBundle(67240565, bundle);
    }

    /**
     * Carries duration_l but has no interval_l, because it builds and sends its own bundle instead
     * of going through reportWithBundle.
     */
    public static void reportDurationSource(String name, String from, String container, String flag, long duration) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("from_source_s", from);
        bundle.putString("container_s", container);

        bundle.putString("flag_s", flag);
        bundle.putLong("duration_l", duration);

        CameraLogger.logWithBundle(67240565, bundle);
    }

    /**
     * Passes a null container, so the event matches reportContainerDetail with no container_s.
     */
    public static void reportShort(String name, String source, String category, String type, String text) {
        reportContainerDetail(name, source, category, type, text, null);
    }

    public static void reportSourceText(String name, String source, String category, String text, String flag, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportResultCode(String name, String from, String resultCode) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }

        if (resultCode != null) {
            bundle.putString("result_code_s", resultCode);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    public static void reportTypeSource(String name, String source, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);

        if (source != null) {
            bundle.putString("from_source_s", source);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * A shown item, reported as LogSink.logShow does: type "show".
     */
    public static void logShow(String name, String from) {
        // Fixes type_s to "show" and sends it under reportTypeSource's event id.
        reportTypeSource(name, from, "show");
    }

    public static void reportCategoryType(String name, String category, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);

        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * Same fields as reportTypeSource but sent under the id used by the action and position
     * methods.
     */
    public static void reportTypedAction(String name, String from, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    public static void reportActionType(String name, String category, String type, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);

        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (action != null) {
            bundle.putString("action_s", action);
        }

        CameraLogger.logWithBundle(67244405, bundle);
    }

    /**
     * Has the same body as reportOptionalText: each of the three fields is written only when
     * non-null.
     */
    public static void reportOptionalNameText(String name, String from, String text) {
        Bundle bundle = new Bundle();

        if (name != null) {
            bundle.putString("name_s", name);
        }

        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportOptionalText(String name, String from, String text) {
        Bundle bundle = new Bundle();

        if (name != null) {
            bundle.putString("name_s", name);
        }

        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * text_s is written even when null; only from is optional.
     */
    public static void reportSourceAndText(String name, String from, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);

        if (from != null) {
            bundle.putString("from_source_s", from);
        }
        bundle.putString("text_s", text);

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportSource(String name, String from) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", name);
        if (from != null) {
            bundle.putString("from_source_s", from);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportNamedText(String name, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("text_s", text);
        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * All three fields are written unconditionally, under the id shared with reportWithBundle.
     */
    public static void reportContainer(String name, String source, String container) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("from_source_s", source);
        bundle.putString("container_s", container);
        CameraLogger.logWithBundle(67240565, bundle);
    }

    public static void reportCategoryFlag(String name, String source, String category, String flag, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * Always uses the name "evaluation_ui"; this text variant goes under a different event id from
     * reportEvaluationFlag.
     */
    public static void reportEvaluationText(String source, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "evaluation_ui");
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportEvaluationFlag(String source, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "evaluation_ui");
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (flag != null) {
            bundle.putString("flag_s", flag);
        }

        CameraLogger.logWithBundle(67240565, bundle);
    }

    /**
     * Every field is optional, name included, so an all-null call sends an empty bundle.
     */
    public static void reportContainerDetail(String name, String source, String category, String type, String text, String container) {
        Bundle bundle = new Bundle();
        if (name != null) {
            bundle.putString("name_s", name);
        }
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * Same as reportContainerDetail; the sixth value is the container.
     */
    public static void reportCategorized(String name, String source, String category, String type, String text, String container) {
        reportContainerDetail(name, source, category, type, text, container);
    }

    public static void reportStyleDetail(String name, String source, String category, String type, String text, String style) {
        Bundle bundle = new Bundle();
        if (name != null) {
            bundle.putString("name_s", name);
        }
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (type != null) {
            bundle.putString("type_s", type);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (style != null) {
            bundle.putString("style_s", style);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportCategory(String name, String source, String category) {
        Bundle bundle = new Bundle();
        if (name != null) {
            bundle.putString("name_s", name);
        }
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportFull(String name, String source, String category, String flag, String text, String container,
                                  String type) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    public static void reportFullStyle(String name, String source, String category, String flag, String text, String container,
                                       String type, String style) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        if (source != null) {
            bundle.putString("from_source_s", source);
        }
        if (category != null) {
            bundle.putString("category_s", category);
        }

        if (flag != null) {
            bundle.putString("flag_s", flag);
        }
        if (text != null) {
            bundle.putString("text_s", text);
        }
        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (type != null) {
            bundle.putString("type_s", type);
        }

        // style is checked with TextUtils.isEmpty, so an empty string is skipped too, whereas the
        // other fields are skipped only when null.
        if (!TextUtils.isEmpty(style)) {
            bundle.putString("style_s", style);
        }

        CameraLogger.logWithBundle(67262581, bundle);
    }

    /**
     * text fills the type slot and style fills the text slot of reportDurationDetail. That method
     * writes the type slot to text_s and the text slot to style_s, so text ends up in text_s and
     * style in style_s, with duration 0.
     */
    public static void reportWithContainer(String name, String style, String container, String text) {
        reportDurationDetail(name, null, null, text, 0, container, null, style);
    }

    /**
     * category is passed in the category slot, which reportDurationDetail writes under type_s, not
     * category_s.
     */
    public static void reportWithCategory(String name, String source, String flag, String category) {
        reportDurationDetail(name, source, flag, null, 0, null, category, null);
    }

    /**
     * Parameters map to keys by position, not by name: type goes to text_s, category to type_s and
     * text to style_s. duration is stored as an int under duration_l, where reportDuration stores
     * a long. reportWithBundle then adds name_s, from_source_s and interval_l.
     */
    public static void reportDurationDetail(String name, String source, String flag, String type, int duration, String container, String category,
                                            String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("duration_l", duration);

        if (type != null) {
            bundle.putString("text_s", type);
        }

        if (flag != null) {
            bundle.putString("flag_s", flag);
        }

        if (container != null) {
            bundle.putString("container_s", container);
        }
        if (category != null) {
            bundle.putString("type_s", category);
        }
        if (text != null) {
            bundle.putString("style_s", text);
        }

        reportWithBundle(name, source, bundle);
    }

    /**
     * The container argument lands in reportWithSubtype's type parameter, and category is passed
     * as null.
     */
    public static void reportWithDefaults(String name, String source, String text, String type, int duration, String container) {
        reportWithSubtype(name, source, text, type, duration, container, null);
    }

    /**
     * Traced through reportDurationDetail: text goes to flag_s, subtype to text_s, type to
     * container_s and category to type_s, with style_s left out.
     */
    public static void reportWithSubtype(String name, String source, String text, String subtype, int duration, String type, String category) {
        reportDurationDetail(name, source, text, subtype, duration, type, category, null);
    }

    public static void reportWithFlags(String name, boolean flag1, boolean flag2) {
        CameraLogger.logBoolPair(name, flag1, flag2);
    }
}
