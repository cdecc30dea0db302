package com.cyrenia.glob;

/**
 * Invalid request params exception
 */
public class RxInvalidRequestParams extends NullPointerException {
    public RxInvalidRequestParams(String message) {
        super(message);
    }
}
