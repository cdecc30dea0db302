// Stand-in for the display.io SDK's viewability tracker (io.display.sdk.mraid.ViewabilityTracker): checks
// every interval which percent of the target view is on screen and reports changes.
package io.display.sdk.mraid;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewabilityTracker {
    public abstract static class OnViewabilityChangeListener {
        public abstract void onViewabilityChanged(int percent);
    }

    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<View> target = new WeakReference<>(null);
    private OnViewabilityChangeListener listener;
    private int lastPercent = -1;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            View view = target.get();
            if (view == null) {
                return;
            }
            int percent = 0;
            Rect visible = new Rect();
            int area = view.getWidth() * view.getHeight();
            if (view.isShown() && area > 0 && view.getGlobalVisibleRect(visible)) {
                percent = visible.width() * visible.height() * 100 / area;
            }
            if (percent != lastPercent) {
                lastPercent = percent;
                if (listener != null) {
                    listener.onViewabilityChanged(percent);
                }
            }
            handler.postDelayed(this, intervalMillis);
        }
    };

    public ViewabilityTracker(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setOnViewabilityChangeListener(OnViewabilityChangeListener listener) {
        this.listener = listener;
    }

    public void setTarget(View view) {
        this.target = new WeakReference<>(view);
    }

    public void start() {
        handler.removeCallbacks(check);
        handler.post(check);
    }
}
