/*
 * Sets up the message center once per process. On Android P and later it first gives this
 * process's WebView its own data directory. It then registers the launcher activity, the
 * subscribed channel, a Picasso-based icon loader, a token listener, Firebase analytics hooks and
 * an ad loader through one fluent chain. Each analytics callback passes its event name unchanged
 * to Firebase Analytics. Failures in token handling, event logging and ad inflation are caught and
 * printed rather than thrown.
 */
package com.dalrezo.message.task;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalrezo.ads.SPConstant;
import com.dalrezo.ads.SupportSplashActivity;
import com.dalrezo.ads.ads.AdMessageView;
import com.dalrezo.message.AdLoader;
import com.dalrezo.message.MessageAnalytics;
import com.dalrezo.message.MessageCenter;
import com.dalrezo.message.MessageImageLoader;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso2.Picasso;

public class TaskMessage {

    public static void init(final Context context) {
        // setDataDirectorySuffix has to run before any WebView is created in the process. Keying
        // the suffix by process name stops several processes of the app from sharing one WebView
        // data directory, which Android P and later refuse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(MessageCenter.getProcessName(context));
        }

        MessageCenter.get(context)
                .setMainActivity(SupportSplashActivity.class)
                .subscribeChannels(SPConstant.MESSAGE_CHANNEL)
                .setImageLoader(new MessageImageLoader() {
                    @Override
                    public void inflateIcon(ImageView iconView, String url) {
                        // The fallback drawable is looked up by name in the app's own package at
                        // runtime rather than through a compiled resource reference.
                        Picasso.get().load(url)
                                .error(context.getResources()
                                        .getIdentifier("mes_center_ic_ikon_default", "drawable", context.getPackageName()))
                                .into(iconView);
                    }
                })
                .setOnNewTokenListener(new MessageCenter.OnNewTokenListener() {
                    @Override
                    public void onNewToken(String token) {
                        // The new token is only written to the log. Any exception from the
                        // Firebase lookup is caught and printed, so a token refresh does not crash
                        // the app.
                        try {
                            Log.i("AppHandlerMessage", token);
                            FirebaseApp.getInstance().getOptions().getGcmSenderId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setMessageAnalytics(new MessageAnalytics() {
                    @Override
                    public void trackMessageReceived(String eventName) {
                        logEvent(context, eventName);
                    }

                    @Override
                    public void trackMessageFirstOpened(String eventName) {
                        logEvent(context, eventName);
                    }

                    @Override
                    public void trackNotificationOpened(String eventName) {
                        logEvent(context, eventName);
                    }

                    @Override
                    public void trackDialogButtonClick(String eventName) {
                        logEvent(context, eventName);
                    }

                    @Override
                    public void trackVideoClick(String eventName) {
                        logEvent(context, eventName);
                    }
                })
                .setAdLoader(new AdLoader() {
                    @Override
                    public void load(ViewGroup container) {
                        // A null container leaves nowhere to place the ad, so the call does
                        // nothing.
                        if (container == null) {
                            return;
                        }

                        try {
                            // Clearing the container first stops repeated loads into it from
                            // stacking several ad views.
                            container.removeAllViews();
                            AdMessageView adMessageView = new AdMessageView(context);
                            container.addView(adMessageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Logs the event with no parameters. Exceptions from Firebase are caught, so analytics
     * failures do not break message handling.
     */
    private static void logEvent(Context context, String eventName) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
