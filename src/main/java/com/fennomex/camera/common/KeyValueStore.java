package com.fennomex.camera.common;

/**
 * The token and the logged-in flag are set separately, and nothing here ties one to the other.
 */
public interface KeyValueStore {
    void setToken(String token);

    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    String getToken();


}
