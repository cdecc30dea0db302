// Stand-in for the display.io SDK's ad activity base (io.display.sdk.DioGenericActivity): the screen a
// bundled ad renders into; back closes it only once the ad allows closing, it tells the ad of orientation
// changes and restarts.
package io.display.sdk;

import android.app.Activity;
import android.content.res.Configuration;

public class DioGenericActivity extends Activity {
    public interface OnOrientationChangeListener {
        void onOrientationChange(int orientation);
    }

    public abstract static class OnRestartListener {
        public abstract void onRestart();
    }

    private OnOrientationChangeListener orientationListener;
    private OnRestartListener restartListener;
    private boolean closable = true;
    private boolean closeEnabled;

    public void setOrientationListener(OnOrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    public void setOnRestartListener(OnRestartListener listener) {
        this.restartListener = listener;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setCloseEnabled(boolean enabled) {
        this.closeEnabled = enabled;
    }

    public int getCurrentOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationListener != null) {
            orientationListener.onOrientationChange(newConfig.orientation);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (restartListener != null) {
            restartListener.onRestart();
        }
    }

    @Override
    public void onBackPressed() {
        if (closable || closeEnabled) {
            super.onBackPressed();
        }
    }
}
