/*
 * Callback for image rows; both methods receive the row's adapter position as recorded at bind
 * time.
 */
package com.fennomex.camera.lite.collage;

public interface CollageImageSelectListener {

    void onImageSelected(int position);

    void onImageRemoved(int position);
}
