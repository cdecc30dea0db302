package io.display.sdk;

/**
 * Public exception carrying only a message.
 */
public class SdkException extends Exception {
    public SdkException(String s) {
        super(s);
    }
}
