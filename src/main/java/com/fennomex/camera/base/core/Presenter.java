/*
 * Contract for a presenter that is attached to an MvpView and later released.
 */
package com.fennomex.camera.base.core;

public interface Presenter<V extends MvpView> {
    void attach(MvpView view);

    void release();
}
