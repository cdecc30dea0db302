// Stand-in for the display.io SDK (io.display.sdk.exception.AdLoadException): an ad that can't be shown or
// has no view.
package io.display.sdk.exception;

public class AdLoadException extends Exception {
    public AdLoadException() {
        super("ad failed to load");
    }
}
