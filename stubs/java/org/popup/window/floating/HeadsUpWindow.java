// Stand-in for the floating-window library's heads-up window (org.popup.window.floating): shows a
// notification's heads-up view (or its title and text) at the top of the screen; a tap sends its
// content intent and closes it, a drag moves it (telling the dragging listener) and a drag upwards
// past half its height closes it.
package org.popup.window.floating;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

public class HeadsUpWindow extends FloatingWindow {

    public interface StateDraggingListener {
        void onDragging();
    }

    private final RemoteViews contentView;
    private final Notification notification;
    private StateDraggingListener draggingListener;

    public HeadsUpWindow(Context context, RemoteViews contentView, Notification notification) {
        super(context);
        this.contentView = contentView;
        this.notification = notification;
    }

    public void setStateDraggingListener(StateDraggingListener listener) {
        this.draggingListener = listener;
    }

    @Override
    protected View createView() {
        final FrameLayout frame = new FrameLayout(context);
        View content;
        if (contentView != null) {
            content = contentView.apply(context, frame);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            column.setPadding(pad, pad, pad, pad);
            Bundle extras = notification.extras;
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setText(extras.getCharSequence(Notification.EXTRA_TITLE));
            TextView text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            text.setText(extras.getCharSequence(Notification.EXTRA_TEXT));
            column.addView(title);
            column.addView(text);
            content = column;
        }
        frame.addView(content);
        frame.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dy = event.getRawY() - downY;
                        if (dragging || Math.abs(dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                            dragging = true;
                            v.setTranslationY(Math.min(0, dy));
                            if (draggingListener != null) {
                                draggingListener.onDragging();
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            sendContentIntent();
                            dismiss();
                        } else if (-v.getTranslationY() > v.getHeight() / 2f) {
                            dismiss();
                        } else {
                            v.setTranslationY(0);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        return frame;
    }

    private void sendContentIntent() {
        PendingIntent intent = notification.contentIntent;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException ignore) {
            }
        }
    }
}
