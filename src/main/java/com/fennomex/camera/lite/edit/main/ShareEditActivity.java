/*
 * Receives an image shared from another app and opens it in the main editor once storage
 * permission is handled. Each resume checks the permission first. A SEND intent with a stream is
 * resolved to a local path and passed to EditActivity.start. The screen finishes after every
 * attempt, except when the permission check returns early.
 */
package com.fennomex.camera.lite.edit.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.permission.PermissionRequester;
import com.fennomex.camera.lite.utils.UriUtils;

public class ShareEditActivity extends Activity {
    private PermissionRequester permissionChecker;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9000 returning result 9001 closes this screen; other results leave it
        // to onResume.
        if (requestCode == 9000 && resultCode == 9001) {
            finish();
        }
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionChecker = new PermissionRequester();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true result from the requester returns early, and the check runs again on the next
        // resume.
        if (permissionChecker.requestStoragePermission
                (this, "", true)) {
            return;
        }
        final String action = getIntent().getAction();
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
            // A stream sent under any action other than ACTION_SEND is rejected and the screen
            // closes.
            if (!TextUtils.equals(action, Intent.ACTION_SEND)) {
                finish();
                return;
            }
            try {
                final Uri uri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
                final String localPath = UriUtils.getPathFromUri(this, uri);
                EditActivity.start(this, -1, localPath, "");
            } catch (Exception e) {
                Log.e("ShareEditActivity", "Unable to open shared image in editor", e);
            }
        }
        finish();
    }
}
