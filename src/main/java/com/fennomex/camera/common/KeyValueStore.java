/*
 * Storage contract for a tree URI string and an enabled flag.
 */
package com.fennomex.camera.common;

public interface KeyValueStore {
    void setTreeUri(String token);

    void setEnabled(boolean loggedIn);

    boolean isEnabled();

    String getTreeUri();


}
