/*
 * Lifecycle contract for presenters: start begins loading content, and onDestroy ends pending
 * requests.
 */
package com.fennomex.camera.lite.home;

public interface BasePresenter {

    void start();

    void onDestroy();

}
