/*
 * Handles UI messages for the face-swap fragment by their what code: 0 resets face detection,
 * shows the face guide and sets the guide title text on the error hint; 3 hides the overlay and
 * the error hint; 4 shows the overlay again; any other code does nothing.
 */
package com.pribetix.camera.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.photoeditor.cutpaste.R;

class FaceSwapMessageHandler implements Handler.Callback {
    final FaceSwapCameraFragment fragment;

    FaceSwapMessageHandler(FaceSwapCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.resetFaceDetection();
                fragment.showFaceGuide(true);
                fragment.mCameraErrorHint.setText(R.string.face_swap_guid_title);
                break;
            case 3:
                fragment.mOverlayView.setVisibility(View.INVISIBLE);
                fragment.mCameraErrorHint.setVisibility(View.INVISIBLE);
                break;
            case 4:
                fragment.mOverlayView.setVisibility(View.VISIBLE);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
