/*
 * Base for events that report a state change as three string entries (name_s, from_state_s and
 * to_state_s), always under the fixed event id 67248245 with priority 0. The flag and number
 * variants convert their values to strings and reach the same dispatch.
 */
package org.zenlatec.analytics.core.event.module;

import android.annotation.SuppressLint;
import android.os.Bundle;

import org.zenlatec.analytics.core.event.BaseEvent;

/**
 * 状态事件类型
 */
@SuppressLint("LongLogTag")
public abstract class StateEvent extends BaseEvent {

    public StateEvent(String moduleName,
               int flushBehavior,
               boolean sessionScoped,
               boolean autoFlush) {
        super(moduleName, flushBehavior, sessionScoped, autoFlush);
    }


    public void sendStates(String stateName, String formState, String toState) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", stateName);
        bundle.putString("from_state_s", formState);
        bundle.putString("to_state_s", toState);
        dispatch(67248245, bundle, 0);
    }


    /**
     * true becomes "1" and false becomes "0": sendFlags("wifi", true, false) sends from_state_s
     * "1" and to_state_s "0".
     */
    public void sendFlags(String stateName, boolean formState, boolean toState) {
        buildFlags(stateName, formState, toState, null);
    }

    private void buildFlags(String stateName, boolean formState, boolean toState, Bundle bundle) {
        sendNumbersWithBundle(stateName, formState ? 1 : 0, toState ? 1 : 0,
                (bundle != null) ? bundle : new Bundle());
    }


    /**
     * Numbers go through String.valueOf, so sendNumbers("mode", 2, -1) sends "2" and "-1".
     */
    public void sendNumbers(String stateName, int formState, int toState) {
        sendStates(stateName, String.valueOf(formState), String.valueOf(toState));
    }


    private void sendNumbersWithBundle(String stateName, int formState, int toState, Bundle bundle) {
        sendStatesWithBundle(stateName, String.valueOf(formState), String.valueOf(toState), bundle);
    }


    private void sendStatesWithBundle(String stateName, String formState, String toState, Bundle bundle) {
        // A given bundle is written in place, and any existing entries under the three keys are
        // overwritten.
        bundle = (bundle != null) ? bundle : new Bundle();
        bundle.putString("name_s", stateName);
        bundle.putString("from_state_s", formState);
        bundle.putString("to_state_s", toState);
        dispatch(67248245, bundle, 0);
    }


}
