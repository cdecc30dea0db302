// Stand-in for the Smaato SOMA SDK (com.smaato.soma.interstitial.InterstitialActivity, the full-screen ad
// screen): shows a plain local ad (a label and a close button, built in code) and reports open, click
// and close to the ad that opened it.
package com.smaato.soma.interstitial;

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

import com.smaato.soma.internal.state.StateManager;

import java.util.HashMap;
import java.util.Map;

public class InterstitialActivity extends Activity {
    private static final String EXTRA_SESSION = "com.smaato.soma.session";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;
    private Session session;

    public interface Session {
        void onOpened();

        void onClicked();

        void onClosed();
    }

    public static void show(Context context, Session session) {
        int id;
        synchronized (InterstitialActivity.class) {
            id = nextId++;
            sessions.put(id, session);
        }
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(EXTRA_SESSION, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (InterstitialActivity.class) {
            session = sessions.get(getIntent().getIntExtra(EXTRA_SESSION, 0));
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.DKGRAY);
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
        StateManager.getInstance().activate();
        if (session != null && savedInstanceState == null) {
            session.onOpened();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            StateManager.getInstance().deactivate();
            synchronized (InterstitialActivity.class) {
                sessions.remove(getIntent().getIntExtra(EXTRA_SESSION, 0));
            }
            if (session != null) {
                session.onClosed();
                session = null;
            }
        }
    }
}
