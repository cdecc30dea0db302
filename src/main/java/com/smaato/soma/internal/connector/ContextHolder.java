// Stand-in for the Smaato SOMA SDK (com.smaato.soma.internal.connector.ContextHolder): the context the
// SDK last worked with.
package com.smaato.soma.internal.connector;

import android.content.Context;

public class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
