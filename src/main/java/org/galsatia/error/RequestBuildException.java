package org.galsatia.error;

/**
 * The request body could not be built (the payload builder returned false or threw).
 */
public class RequestBuildException extends RequestException {

    public RequestBuildException(String message) {
        super(message);
    }
}
