/*
 * When the face-swap guide dialog is dismissed, shows the error hint and overlay again and
 * notifies the fragment. Then, if there is no network and the preference allows the hint, it shows
 * a long toast asking the user to connect.
 */
package com.pribetix.camera.view;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.faceswap.compose.FaceSwapPreferences;

import org.interlaken.common.net.NetworkUtils;

class NetworkHintDismissListener implements DialogInterface.OnDismissListener {
    final FaceSwapCameraFragment fragment;

    NetworkHintDismissListener(FaceSwapCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.mCameraErrorHint.setVisibility(View.VISIBLE);
        fragment.mOverlayView.setVisibility(View.VISIBLE);
        fragment.onGuideDialogDismissed();
        // Both conditions must hold; when the network is available the preference is not checked.
        if (!NetworkUtils.isNetworkAvailable(fragment.getSafeContext())
                && FaceSwapPreferences.shouldShowNetworkHint(fragment.getSafeContext())) {
            Toast toast = Toast.makeText(fragment.getActivity(),
                    R.string.network_connect_hint, Toast.LENGTH_LONG);
            // getDimension returns pixels as a float; the cast truncates it to whole pixels for
            // the toast's offset up from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0,
                    (int) fragment.getResources().getDimension(R.dimen.uma_padding_extra_small));
            toast.show();
        }
    }
}
