package com.dalrezo.ads;

import android.content.Context;

import com.cyrenia.glob.DalrezoConfApp;
import com.dalrezo.message.task.TaskMessage;

/**
 * Entry of the support library: keeps the application context and whether the message center
 * handles incoming messages, and sets up the remote configuration holder and the message center.
 */
public final class SupportApp {
    private static Context appContext;
    private static boolean enableMessageCenter = true;

    private SupportApp() {
    }

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        DalrezoConfApp.initialize(new DalrezoConfApp.Options(appContext));
        TaskMessage.init(appContext);
    }

    public static synchronized Context getContext() {
        return appContext;
    }

    public static synchronized boolean isEnableMessageCenter() {
        return appContext != null && enableMessageCenter;
    }
}
