package io.display.sdk;

/**
 * Public exception carrying only a message, passed up to AdProvider.
 */
public class SdkException extends AdProvider {
    public SdkException(String s) {
        super(s);
    }
}
