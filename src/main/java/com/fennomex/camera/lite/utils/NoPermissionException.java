/*
 * Exception whose message is "no permission" alone, or that text followed directly by the detail
 * message with no space between.
 */
package com.fennomex.camera.lite.utils;

public class NoPermissionException extends Exception {

    @Override
    public String getMessage() {
        return super.getMessage() == null ? "no permission" : "no permission" + super.getMessage();
    }

}
