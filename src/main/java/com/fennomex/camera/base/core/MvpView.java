/*
 * Marker interface with no methods for views that a Presenter drives.
 */
package com.fennomex.camera.base.core;

public interface MvpView {
}
