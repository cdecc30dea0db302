// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdActivity, the full-screen ad
// screen the manifest declares): shows a plain local ad (a label and a close button, built in
// code) and reports open, click and close for the ad that opened it.
package com.google.android.gms.ads;

import android.app.Activity;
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

public class AdActivity extends Activity {
    static final String EXTRA_SESSION = "com.google.android.gms.ads.session";
    static final String EXTRA_TITLE = "com.google.android.gms.ads.title";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;

    private Session session;

    /** The ad that opened the screen hears what happens on it. */
    public interface Session {
        void onOpened();

        void onClicked();

        void onClosed();
    }

    static synchronized int register(Session session) {
        int id = nextId++;
        sessions.put(id, session);
        return id;
    }

    static void show(Context context, String title, Session session) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra(EXTRA_SESSION, register(session));
        intent.putExtra(EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(EXTRA_SESSION, 0);
        synchronized (AdActivity.class) {
            session = sessions.remove(id);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView label = new TextView(this);
        label.setText(getIntent().getStringExtra(EXTRA_TITLE));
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
        close.setText("X");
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
        if (session != null) {
            Session s = session;
            session = null;
            s.onClosed();
        }
    }
}
