// Stand-in for the display.io SDK (io.display.sdk.callback.SdkInitListener): hears the SDK start.
package io.display.sdk.callback;

public interface SdkInitListener {
    void onInit();

    void onInitError(String message);
}
