/*
 * Callback for a click on a native ad view; ClickListenerAdapter forwards each click here.
 */
package org.galvalor.stark.core.natives;

import android.view.View;

public interface ClickInterface {
    void handleClick(View view);
}
