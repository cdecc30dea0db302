/*
 * Checked exception with a fixed message about missing storage permission.
 */
package com.fennomex.camera.lite.store.exception;

public final class StoragePermissionException extends Exception {
    public StoragePermissionException() {
        super("no Storage Permission");
    }
}
