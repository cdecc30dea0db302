package org.galsatia;

/**
 * Outcome of one request: code 0 when the server answered and the parser read the body, -1 when
 * the request could not be sent or read (no network, I/O error), -2 when the server answered with
 * an HTTP error; data (also obj) is what the parser made of the body.
 */
public class CloudResult<T> {
    public static final int CODE_OK = 0;
    public static final int CODE_IO_ERROR = -1;
    public static final int CODE_HTTP_ERROR = -2;

    public int code;
    public T data;
    public T obj;
    public String message;
    public Exception error;

    public CloudResult(T data) {
        this(CODE_OK, data);
    }

    public CloudResult(int code, T data) {
        this.code = code;
        this.data = data;
        this.obj = data;
    }

    public static <T> CloudResult<T> failure(int code, Exception error) {
        CloudResult<T> result = new CloudResult<>(code, null);
        result.error = error;
        result.message = error == null ? null : error.getMessage();
        return result;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
