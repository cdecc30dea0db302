/*
 * Checked exception that carries a numeric result code next to its message, used for server errors
 * and local failures alike.
 */
package org.f.a.a;

/**
 * 描述: 返回结果错误.
 */

public class ApiException extends Exception {

    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
