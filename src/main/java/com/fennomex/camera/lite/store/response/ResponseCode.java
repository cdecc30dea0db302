/*
 * Enumerates response status kinds, each carrying a fixed integer code returned by getCode. The
 * codes are not contiguous and include zero and a negative value.
 */
package com.fennomex.camera.lite.store.response;

/**
 * 响应头状态码类型
 * 定义 -1000 作为列表页，列表数据大小为0
 */
public enum ResponseCode {
    CODE_SUCCESS(1),
    CODE_NO_NETWORK(2),
    CODE_UN_KNOW(3),
    CODE_RESPONSE_NOT_OK(5),
    CODE_RESPONSE_SERVICE_ERROR(6),
    CODE_REQUEST_ERROR(44005),
    CODE_PAGE_SIZE_ERROR(-1000),
    CODE_DATA_NULL(0);

    ResponseCode(int code) {
        this.code = code;
    }

    private int code;

    public final int getCode() {
        return code;
    }
}
