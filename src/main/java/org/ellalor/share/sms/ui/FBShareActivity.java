package org.ellalor.share.sms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.ellalor.share.ShareManager;
import org.ellalor.share.channel.FacebookShareChannel;
import org.ellalor.share.channel.IntentShareChannel;
import org.ellalor.share.channel.MessengerShareChannel;
import org.ellalor.share.channel.ShareChannel;

/**
 * A window-less screen that runs a Facebook or Messenger share for the pending ShareManager: the
 * share dialogs answer through this activity's results, which go back to the manager's channel.
 */
public class FBShareActivity extends Activity {
    private static ShareManager pendingSession;
    private ShareManager session;

    public static void setShareSession(ShareManager manager) {
        pendingSession = manager;
    }

    public static void startFbShare(Context context) {
        Intent intent = new Intent(context, FBShareActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = pendingSession;
        pendingSession = null;
        if (session == null || session.builder == null) {
            finish();
            return;
        }
        ShareChannel channel = TextUtils.equals(session.builder.packageName, "com.facebook.orca")
                ? new MessengerShareChannel(this, session.builder)
                : new FacebookShareChannel(this, session.builder);
        session.channel = channel;
        try {
            channel.share();
        } catch (Exception e) {
            // The dialog can't show (no app): the plain send intent takes over, as dispatch does.
            try {
                session.channel = new IntentShareChannel(session.builder);
                session.channel.share();
            } catch (Exception ignored) {
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (session != null) {
            session.onActivityResult(requestCode, resultCode, data);
        }
        finish();
    }
}
