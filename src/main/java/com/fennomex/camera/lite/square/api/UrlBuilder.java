/*
 * Joins a relative endpoint to a base from ApiHost, adding "/" only when the base lacks a trailing
 * one; "b" and "b/" both give "b/cut/v1/artifact".
 */
package com.fennomex.camera.lite.square.api;

public class UrlBuilder {

    static String buildUrl(String uri) {
        String baseUrl = ApiHost.getInstance().getApiBaseUrl();
        return baseUrl + (baseUrl != null && baseUrl.endsWith("/") ? "" : "/") + uri;
    }

    // 拼接接口URL
    static String buildUploadUrl(String uri) {
        String baseUrl = ApiHost.getInstance().getUploadBaseUrl();
        return baseUrl + (baseUrl != null && baseUrl.endsWith("/") ? "" : "/") + uri;
    }

}
