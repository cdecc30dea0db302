/*
 * Gates entry to the next screen behind storage-write, camera and audio-record permissions. If
 * RentaRixCompat reports them granted, or the device predates runtime permissions, it forwards at
 * once; otherwise an accept button in its layout starts the request. Each result narrows
 * permissionList to what is still denied and opens a RentaRixDialog that either retries the
 * request or, with isOpenSetting set, sends the user to the app's system settings, after which
 * onResume rechecks.
 */
package com.dalrezo.ads.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DalrezoCisActivity extends Activity implements View.OnClickListener, RentaRixDialogListener {

    /**
     * Kept only on the settings path, so onResume can dismiss it once the user comes back with the
     * permissions granted; the retry dialog is not stored.
     */
    private RentaRixDialog rentaRixOpneSettingDialog;

    /**
     * True while the settings dialog is the current one; it decides what onGrant does and whether
     * onResume rechecks the grants.
     */
    private boolean isOpenSetting = false;

    /**
     * Starts as the full set to ask for and, after each result, holds only the permissions still
     * denied, so a retry or recheck covers just those. Example: if only CAMERA is denied, the list
     * becomes [CAMERA].
     */
    private List<String> permissionList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenSetting && RentaRixCompat.isGrantedPermission(DalrezoCisActivity.this, permissionList)) {
            rentaRixOpneSettingDialog.dismiss();
            nextPage();
        }

    }

    private void initView() {
        permissionList.clear();
        permissionList.addAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        // Below Android M permissions are granted at install, so there is nothing to ask and the
        // activity forwards at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !RentaRixCompat.isGrantedPermission(this, permissionList)) {
            setContentView(getResources().getIdentifier("conomix_activity", "layout", getPackageName()));
            findViewById("conomix_accept_permission").setOnClickListener(this);
        } else {
            nextPage();
        }
    }

    private void nextPage() {
        startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setClassName(this, "com.dalrezo.message.demo.MainActivity"));
        finish();
    }

    private <T extends View> T findViewById(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getPackageName()));
    }

    @Override
    public void onClick(View v) {
        openAcceptPermissions();
    }

    private void openAcceptPermissions() {

        // Must equal the code checked in onRequestPermissionsResult, or the result is ignored and
        // the user stays on this screen.
        final int REQUEST_CODE = 200;

        try {
            if (permissionList == null || permissionList.isEmpty()) {
                nextPage();
                return;
            }
            RentaRixCompat.requestPermissions(DalrezoCisActivity.this, permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            nextPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int REQUEST_CODE = 200;
        // An interrupted request comes back with empty arrays: the list stays as asked.
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            permissionList.clear();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permissions[i]);
                }
            }

            if (permissionList.isEmpty()) {
                nextPage();
            } else if (RentaRixCompat.shouldShowRequestPermissionRationale(DalrezoCisActivity.this, permissionList)) {
                isOpenSetting = false;
                new RentaRixDialog(DalrezoCisActivity.this).setListener(this).show();
            } else {
                isOpenSetting = true;
                rentaRixOpneSettingDialog = new RentaRixDialog(DalrezoCisActivity.this).setListener(this);
                rentaRixOpneSettingDialog.show();
                // Called after show() because the dialog binds its text views in onCreate, which
                // runs on the first show.
                rentaRixOpneSettingDialog.setTextMessage("If you reject permission, you cannot use this function\nPlease turn on permissions at [Setting] > [Permission]").setGrantButtonMessage("Go to Setting");
            }
        }
    }

    @Override
    public void onGrant(Dialog dialog) {
        if (isOpenSetting) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The settings screen is kept out of history while the dialog stays open under it;
            // onResume dismisses it only once the grants are in place.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        } else {
            dialog.dismiss();
            openAcceptPermissions();
        }
    }

    @Override
    public void onLater(Dialog dialog) {
        // Declining ends the gate without opening the next screen.
        dialog.dismiss();
        finish();
    }
}
