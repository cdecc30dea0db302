package com.tools.athene.resolve;

/**
 * The outcome of resolving a tracked link: a result code and its message.
 */
public class ResolveResult {
    public int code;
    public String message;

    public ResolveResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
