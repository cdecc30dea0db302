package com.fennomex.camera.lite.square.bean;

/**
 * A failed square request: the code the network layer or the server answered, and its message.
 */
public class ErrorInfo {
    public final int code;
    public final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
