// Stand-in for the display.io SDK's ad screen (io.display.sdk.DioActivity): holds the SDK's ad lock while
// open, has the bundled ad that opened it render itself here, and tells that ad when the screen closes;
// opened with a click URL it is the SDK's landing page (DioGenericActivity).
package io.display.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import java.util.HashMap;
import java.util.Map;

public class DioActivity extends DioGenericActivity {
    private static final String EXTRA_SESSION = "io.display.sdk.session";
    private static final Map<Integer, Session> sessions = new HashMap<>();
    private static int nextId = 1;
    private Session session;

    public interface Session {
        void onOpened(DioGenericActivity activity) throws SdkException;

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
        if (isLanding()) {
            return;
        }
        synchronized (DioActivity.class) {
            session = sessions.remove(getIntent().getIntExtra(EXTRA_SESSION, 0));
        }
        if (session == null) {
            finish();
            return;
        }
        try {
            session.onOpened(this);
        } catch (SdkException e) {
            SdkCore.getInstance().log("ad failed to show: " + e.getMessage(), 2, "io.display.sdk.ads");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !isLanding()) {
            SdkCore.getInstance().releaseAdLock();
            if (session != null) {
                session.onClosed();
                session = null;
            }
        }
    }
}
