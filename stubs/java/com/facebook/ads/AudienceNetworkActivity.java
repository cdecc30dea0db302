// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkActivity, the full-screen ad screen): shows a plain local
// ad (a label and a close button, built in code), reports open, click and close for the ad that
// opened it, and lets back-button interceptors hold the back key.
package com.facebook.ads;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudienceNetworkActivity extends Activity {
    static final String EXTRA_SESSION = "com.facebook.ads.session";
    static final String EXTRA_TITLE = "com.facebook.ads.title";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;

    private Session session;
    private final List<BackButtonInterceptor> interceptors = new ArrayList<>();

    public interface BackButtonInterceptor {
        boolean interceptBackButton();
    }

    interface Session {
        void onOpened();

        void onClicked();

        void onClosed();
    }

    static void show(Context context, String title, Session session) {
        int id;
        synchronized (AudienceNetworkActivity.class) {
            id = nextId++;
            sessions.put(id, session);
        }
        Intent intent = new Intent(context, AudienceNetworkActivity.class);
        intent.putExtra(EXTRA_SESSION, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void addBackButtonInterceptor(BackButtonInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void removeBackButtonInterceptor(BackButtonInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(EXTRA_SESSION, 0);
        synchronized (AudienceNetworkActivity.class) {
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
    public void onBackPressed() {
        for (BackButtonInterceptor interceptor : new ArrayList<>(interceptors)) {
            if (interceptor.interceptBackButton()) {
                return;
            }
        }
        super.onBackPressed();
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
