package com.miralor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.miralor.data.NoxInfo;

/**
 * An update dialog and the steps run on its answers.
 */
public interface UpdateDialog {
    void setDismissCallback(ContextCallback<Context> callback);

    void setPositiveCallback(ContextCallback<Context> callback);

    void setCancelCallback(ContextCallback<Context> callback);

    void setShowCallback(ContextCallback<Context> callback);

    Dialog show(Activity activity, NoxInfo noxInfo);

    long getCreatedTime();
}
