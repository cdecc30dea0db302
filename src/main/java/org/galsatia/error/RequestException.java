package org.galsatia.error;

import java.io.IOException;

/**
 * A request that failed on the client side, before or while its body was written.
 */
public class RequestException extends IOException {

    public RequestException(String message) {
        super(message);
    }
}
