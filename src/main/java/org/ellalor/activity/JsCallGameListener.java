/*
 * Callbacks the page's script bridge invokes on the host for account, navigation, ad and game
 * events; DefJSCallGameImp is the default implementation.
 */
package org.ellalor.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public interface JsCallGameListener {

    void login(Context context, Bundle bundle);

    void logout(Context context);

    void closePage(Context context);

    void openPage(Context context, @Nullable ComponentName cn, @Nullable Bundle r);

    void showAD(Context context, String type, String placeId, boolean success);

    void play(Context context);

    void gameOver(Context context);

    void playResult(Context context, int code, Bundle r);

    void preLoad(Context context, int code, Bundle r);

}
