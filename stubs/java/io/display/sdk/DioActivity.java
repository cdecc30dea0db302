// Stand-in for the display.io SDK's ad screen (io.display.sdk.DioActivity): shows a plain local ad (a label
// and a close button, built in code) while holding the SDK's ad lock, and reports open, click and close to
// the ad that opened it.
package io.display.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class DioActivity extends DioGenericActivity {
    private static final String EXTRA_SESSION = "io.display.sdk.session";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;
    private Session session;

    public interface Session {
        void onOpened();

        void onClicked();

        void onClosed();
    }

    /** Opens the ad screen; false when another ad holds the lock. */
    public static boolean show(Context context, Session session) {
        if (!SdkCore.getInstance().acquireAdLock()) {
            return false;
        }
        int id;
        synchronized (DioActivity.class) {
            id = nextId++;
            sessions.put(id, session);
        }
        Intent intent = new Intent(context, DioActivity.class);
        intent.putExtra(EXTRA_SESSION, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (DioActivity.class) {
            session = sessions.remove(getIntent().getIntExtra(EXTRA_SESSION, 0));
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session != null) {
                    session.onClicked();
                }
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        if (session != null) {
            session.onOpened();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            SdkCore.getInstance().releaseAdLock();
            if (session != null) {
                session.onClosed();
                session = null;
            }
        }
    }
}
