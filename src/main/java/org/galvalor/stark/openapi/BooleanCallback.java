/*
 * Single-method callback that reports whether an operation succeeded.
 */
package org.galvalor.stark.openapi;

public interface BooleanCallback {
    void onResult(boolean isSuccess);
}
