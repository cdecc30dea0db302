package org.galsatia;

import java.io.IOException;

/**
 * An I/O failure a request must not swallow: DeflateRequest rethrows it from its length pass.
 */
public class ZeusIOException extends IOException {

    public ZeusIOException(String message) {
        super(message);
    }

    public ZeusIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
