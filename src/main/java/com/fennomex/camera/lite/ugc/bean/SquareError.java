/*
 * Carries an integer error code and message passed to list callbacks on error. toString prints the
 * code and message only while failed is true, and Object's default form otherwise.
 */
package com.fennomex.camera.lite.ugc.bean;

public final class SquareError {
    private boolean failed;
    private int errCode;
    private String errMsg;

    public SquareError(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public final int getErrCode() {
        return this.errCode;
    }

    public String toString() {
        return this.failed?"SquareError{errCode=" + this.errCode + ", errMsg=\'" + this.errMsg + '\'' + ", hashCode=\'" + super.toString() + '\'' + '}':super.toString();
    }
}
