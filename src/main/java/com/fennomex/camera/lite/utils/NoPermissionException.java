package com.fennomex.camera.lite.utils;

public class NoPermissionException extends Exception {

    @Override
    public String getMessage() {
        // The base message is appended with no separator.
        return "no permission" + super.getMessage();
    }

}
