/*
 * Callbacks that tell the caller whether a share to the named app succeeded or failed.
 */
package org.ellalor.share;

import android.content.Context;

public interface ShareListener {

    void onShareSuccess(Context context, String shareApp);

    void onShareFailed(Context context, String shareApp);
}
