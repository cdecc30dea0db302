// Stand-in for the display.io SDK (io.display.sdk.exception.AdLockException): an ad or request that is
// already in use.
package io.display.sdk.exception;

public class AdLockException extends Exception {
    public AdLockException(String message) {
        super(message);
    }
}
