/*
 * Checked exception carrying only a message; getOrientation in ExifUtils catches it from
 * ExifParser.
 */
package com.fennomex.camera.lite.exif;

public class ExifException extends Exception {
    public ExifException(String msg) {
        super(msg);
    }
}
