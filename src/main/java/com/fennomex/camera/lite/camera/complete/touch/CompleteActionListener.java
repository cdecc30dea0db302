package com.fennomex.camera.lite.camera.complete.touch;

/**
 * A result screen that may take the back press for itself (to close a tip or guide first).
 */
public interface CompleteActionListener {

    /**
     * @return true when the back press was consumed here
     */
    boolean handleBack();
}
