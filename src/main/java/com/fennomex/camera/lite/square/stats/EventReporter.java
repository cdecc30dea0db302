/*
 * Builds analytics events for community screens and hands them to whatever event logger
 * SquareManager currently supplies. Each public log method fills a fresh Bundle, labels the event
 * under "name_s", adds its own fields under fixed string keys, and passes the bundle with an
 * integer channel id to sendEvent. Several methods share a "name_s" label but differ in their
 * fields or channel id, so a consumer must read both to tell them apart. Nothing is buffered: when
 * no logger is registered, the event is dropped.
 */
package com.fennomex.camera.lite.square.stats;

import android.os.Bundle;

import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.bean.Mission;

/**
 * Reports community events
 * for data analysis
 */
public class EventReporter {

    /**
     * The caller supplies the event label. All four values are stored as strings, and a null
     * argument is stored as a null entry rather than skipped.
     */
    public static void logTriggerEvent(String name, String trigger, String resultCode, String toDestination) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", name);
        bundle.putString("trigger_s", trigger);
        bundle.putString("result_code_s", resultCode);
        bundle.putString("to_destination_s", toDestination);

        sendEvent(67244405, bundle);
    }

    /**
     * Positions go in as longs; the "_l" key suffix sits beside the "_s" suffix used for string
     * entries.
     */
    public static void logPositionEvent(String name, long fromPosition, long toPosition) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", name);
        bundle.putLong("from_position_x_l", fromPosition);
        bundle.putLong("to_position_y_l", toPosition);

        sendEvent(67244405, bundle);
    }

    /**
     * Here the trigger is filed under "from_source_s" rather than "trigger_s", and the numeric
     * result code is turned into text. fromPosition is put with putInt, so this
     * "from_position_x_l" entry holds an Integer, while logPositionEvent stores a Long under the
     * same key.
     */
    public static void logReleaseProduction(int resultCode, String trigger, String toDestination, String type, String category, int fromPosition) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_release_production");
        bundle.putString("from_source_s", trigger);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("to_destination_s", toDestination);
        bundle.putString("type_s", type);
        bundle.putString("category_s", category);
        bundle.putInt("from_position_x_l", fromPosition);

        sendEvent(67244405, bundle);
    }

    /**
     * failReason lands in the shared "text_s" slot, and the channel id is used by no other method
     * here.
     */
    public static void logMomentUploadState(int resultCode, String failReason) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_moment_upload_state");
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", failReason);

        sendEvent(67247477, bundle);
    }

    public static void logMyProfile() {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_my_profile");

        sendEvent(67240565, bundle);
    }

    /**
     * Shares the "community_upload_dialog" label with logUploadDialog, but adds a category field
     * and is sent on a different channel id.
     */
    public static void logUploadDialogCategory(String category, String entrance) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_upload_dialog");
        bundle.putString("category_s", category);
        bundle.putString("from_source_s", entrance);

        sendEvent(67262581, bundle);
    }


    public static void logUploadDialog(String entrance) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_upload_dialog");
        bundle.putString("from_source_s", entrance);

        sendEvent(67240565, bundle);
    }

    /**
     * Records a state change as a pair of from/to strings; this channel id is used by this method
     * only.
     */
    public static void logToggle(String fromState, String toState) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_toggle");
        bundle.putString("from_state_s", fromState);
        bundle.putString("to_state_s", toState);

        sendEvent(67248245, bundle);
    }

    public static void logHomeRefresh(String type) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_home_refresh");
        bundle.putString("type_s", type);

        sendEvent(67244405, bundle);
    }

    /**
     * Parameter names differ from the keys they fill: type goes to "style_s" and trigger goes to
     * "text_s".
     */
    public static void logGenericEvent(String name, String type, String container, String trigger) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", name);
        bundle.putString("style_s", type);
        bundle.putString("container_s", container);
        bundle.putString("text_s", trigger);

        sendEvent(67262581, bundle);
    }

    /**
     * The numeric id is sent as its decimal string in "text_s"; for example, 1234 becomes "1234".
     */
    public static void logProductionDetail(long powerId, String fromSource) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_production_detail");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("text_s", String.valueOf(powerId));

        sendEvent(67240565, bundle);
    }

    /**
     * Shares the "community_screen_detail" label with logScreenDetailWithMission, but is sent on a
     * different channel id and carries no category.
     */
    public static void logScreenDetailById(long missionId, String fromSource) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_screen_detail");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("text_s", String.valueOf(missionId));

        sendEvent(67240565, bundle);
    }

    public static void logScreenDetailWithMission(Mission mission, String category, String fromSource) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_screen_detail");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("category_s", category);
        // A null mission is reported as id "-1" instead of throwing.
        bundle.putString("text_s", String.valueOf(mission == null ? -1L : mission.id));

        sendEvent(67262581, bundle);
    }

    public static void logCommunityScreenList(Mission mission, int from, String trigger) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_screen_list");
        bundle.putString("from_source_s", trigger);
        bundle.putString("text_s", String.valueOf(mission == null ? -1L : mission.id));
        // The int from is stored as text under "container_s", so 3 becomes "3". As above, a null
        // mission gives "-1".
        bundle.putString("container_s", String.valueOf(from));

        sendEvent(67262581, bundle);
    }

    public static void logHomePage(String trigger) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "community_home_page");
        bundle.putString("from_source_s", trigger);

        sendEvent(67240565, bundle);
    }

    /**
     * Identical to logFlowCardSession apart from the extra "flag_s" field and its own channel id.
     */
    public static void logFlowCard(String flag, String sessionId, String contentId, String contentType, String categoryId, String position, String strategy, String from) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "flow_card");
        bundle.putString("flag_s", flag);
        bundle.putString("session_id_s", sessionId);
        bundle.putString("content_id_s", contentId);
        bundle.putString("content_type_s", contentType);
        bundle.putString("category_id_s", categoryId);
        bundle.putString("position_s", position);
        bundle.putString("strategy_s", strategy);
        bundle.putString("container_s", from);

        sendEvent(84036981, bundle);
    }

    public static void logFlowCardSession(String sessionId, String contentId, String contentType, String categoryId, String position, String strategy, String from) {
        Bundle bundle = new Bundle();

        bundle.putString("name_s", "flow_card");
        bundle.putString("session_id_s", sessionId);
        bundle.putString("content_id_s", contentId);
        bundle.putString("content_type_s", contentType);
        bundle.putString("category_id_s", categoryId);
        bundle.putString("position_s", position);
        bundle.putString("strategy_s", strategy);
        bundle.putString("container_s", from);

        sendEvent(84037237, bundle);
    }

    /**
     * Looks the logger up on every call, so a logger registered later takes effect for later
     * events. Until one exists, events are discarded with no error.
     */
    public static void sendEvent(int di, Bundle bundle) {
        SquareManager.IEventLogger logger = SquareManager.getEventLogger();
        if (logger == null) {
            return;
        }
        logger.onEvent(di, bundle);
    }

}
