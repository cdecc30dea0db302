// Stand-in for the display.io SDK (io.display.sdk.exception.SdkException): a request the SDK can't serve.
package io.display.sdk.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
