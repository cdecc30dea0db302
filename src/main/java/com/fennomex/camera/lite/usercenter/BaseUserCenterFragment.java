/*
 * Common base for the two user-center pages, so the activity can treat either one as a single
 * type. It holds a login-state listener slot and no-op event, reload and back hooks that
 * subclasses may override.
 */
package com.fennomex.camera.lite.usercenter;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.lite.utils.EventBusUtils;

public abstract class BaseUserCenterFragment extends Fragment {
    protected OnLoginStateChangeListener loginStateListener;

    public interface OnLoginStateChangeListener {
        void onLoginStateChanged();
    }

    public void setLoginStateListener(OnLoginStateChangeListener loginStateListener) {
        this.loginStateListener = loginStateListener;
    }

    public void handleEvent(EventBusUtils.EventCenter event) {

    }

    public void reload() {

    }

    /**
     * False means the press was not consumed, so the activity falls back to its default back
     * handling.
     */
    public boolean onBackPressed() {
        return false;
    }
}
