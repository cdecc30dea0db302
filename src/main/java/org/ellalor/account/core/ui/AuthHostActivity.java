package org.ellalor.account.core.ui;

import android.content.Context;
import android.content.Intent;

/**
 * What a login flow needs from the screen that runs it.
 */
public interface AuthHostActivity {

    Context getContext();

    boolean isFinishing();

    void runOnMainThread(Runnable runnable);

    void startActivityForResult(Intent intent, int requestCode);
}
