// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinInterstitialActivity, the full-screen ad screen): shows a
// plain local ad (a label and a close button, built in code) and reports open, click and close
// for the ad that opened it.
package com.applovin.adview;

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

public class AppLovinInterstitialActivity extends Activity {
    private static final String EXTRA_SESSION = "com.applovin.adview.session";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;
    private static final Map<Session, AppLovinInterstitialActivity> open = new HashMap<>();
    private Session session;

    interface Session {
        void onOpened();

        void onClicked();

        void onClosed();
    }

    static void show(Context context, Session session) {
        int id;
        synchronized (AppLovinInterstitialActivity.class) {
            id = nextId++;
            sessions.put(id, session);
        }
        Intent intent = new Intent(context, AppLovinInterstitialActivity.class);
        intent.putExtra(EXTRA_SESSION, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void dismiss(Session session) {
        AppLovinInterstitialActivity activity;
        synchronized (AppLovinInterstitialActivity.class) {
            activity = session == null ? null : open.get(session);
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (AppLovinInterstitialActivity.class) {
            session = sessions.remove(getIntent().getIntExtra(EXTRA_SESSION, 0));
            if (session != null) {
                open.put(session, this);
            }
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
            synchronized (AppLovinInterstitialActivity.class) {
                open.remove(s);
            }
            s.onClosed();
        }
    }
}
