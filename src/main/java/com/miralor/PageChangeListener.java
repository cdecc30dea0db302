package com.miralor;

import android.content.Context;

import com.miralor.data.NoxInfo;

/**
 * Shows a short message about an update (toast).
 */
public interface PageChangeListener {
    void show(Context context, NoxInfo info);
}
