/*
 * Checked exception carrying only a detail message; raised for push failures.
 */
package com.peltevio.sdk.push.error;

/**
 * 推送服务中的异常
 * 
 */
public class PushException extends Exception {

    private static final long serialVersionUID = 1l;

    public PushException(String detailMsg) {
        super(detailMsg);
    }

}
