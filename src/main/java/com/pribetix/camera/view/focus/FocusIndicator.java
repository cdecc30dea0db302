/*
 * Declares an empty marker interface, which FocusRingView implements.
 */
package com.pribetix.camera.view.focus;

public interface FocusIndicator {

}
