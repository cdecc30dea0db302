/*
 * A screen with an empty layout that hosts a full-screen PermissionListDialog for one permission
 * set, chosen by the type extra. start() launches it for a result with request code 9000, passing
 * the type, the source and the auto_finsh_parent flag; onCreate reads these, builds the matching
 * PermissionItem list and shows the dialog. When the dialog is dismissed,
 * PermissionDismissListener calls updateScreenRatio. That method finishes the activity and, when
 * the flag is set, first re-checks the set and returns result code 9001 if any permission is still
 * missing. Back presses are ignored, so dismissing the dialog is the way out.
 */
package com.fennomex.camera.lite.permission.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.AppContextHolder;
import com.fennomex.camera.common.util.ActivityHelper;
import com.fennomex.camera.lite.permission.PermissionItem;
import com.fennomex.camera.lite.permission.PermissionListDialog;
import com.fennomex.camera.lite.permission.R;
import com.fennomex.camera.lite.utils.EventBusUtils;
import app.ui.dialog.FullScreenDialog;

import java.util.ArrayList;
import java.util.List;

import org.obleren.prm.PermissionFlag;
import org.obleren.prm.PermissionRequest;

public class PermissionActivity extends BaseActivity {

    /**
     * Selects the permission set: 0 storage, 1 camera and storage, 2 location; any other value
     * builds no items and ends with result 9001 when the flag below is set.
     */
    private int type;
    private String fromSource;
    /**
     * Read from the auto_finsh_parent extra; when false the activity just finishes on dismissal
     * without checking permissions or setting a result.
     */
    private boolean autoFinishParent;

    /**
     * Called when the dialog is dismissed. Example: with the flag set and type 1, granted camera
     * but missing storage makes permission false, so result 9001 is set before finish; with
     * everything granted no result is set here.
     */
    final void updateScreenRatio() {
        if (!autoFinishParent) {
            finish();
        } else {
            boolean permission = true;
            PermissionRequest instance = PermissionRequest.with(this);
            switch (type) {
                case 0:
                    if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != instance.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        permission = false;
                    }
                    break;
                case 1:
                    PermissionFlag f = instance.checkPermission("android.permission.CAMERA");
                    PermissionFlag sf = instance.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != f || PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != sf) {
                        permission = false;
                    }
                    break;
                case 2:
                    // Both location permissions go to one check call, and its single returned flag
                    // must be the accept value.
                    PermissionFlag lf = instance.checkPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
                    if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != lf) {
                        permission = false;
                    }
                    break;
                default:
                    permission = false;
                    break;
            }
            // Only the failure case sets a result code; on success none is set, so the caller gets
            // the activity's default result.
            if (!permission) {
                this.setResult(9001);
            }
            finish();
        }
    }

    /**
     * Two required items, camera and then storage; the storage item asks for write and read
     * together. Colors are resolved from the application context's resources.
     */
    private List<PermissionItem> buildCameraStorageItems() {
        List<PermissionItem> items = new ArrayList<>();
        Resources res = AppContextHolder.getContext().getResources();
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        item.required = true;
        item.titleRes = R.string.permission_camera_title;
        item.titleColor = res.getColor(R.color.permission_color_title);
        item.titleGrantedColor = res.getColor(R.color.white);
        item.subTitleRes = R.string.permission_camera_title_sub;
        item.subTitleColor = res.getColor(R.color.permission_color_title);
        item.subTitleGrantedColor = res.getColor(R.color.white);
        item.grantedColor = res.getColor(R.color.permission_color_camera);
        item.normalColor = res.getColor(R.color.permission_color_common);
        item.iconRes = R.drawable.ikon_permission_camera;
        items.add(item);
        PermissionItem item2 = new PermissionItem();
        item2.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        item2.required = true;
        item2.titleRes = R.string.permission_storage_title;
        item2.titleColor = res.getColor(R.color.permission_color_title);
        item2.titleGrantedColor = res.getColor(R.color.white);
        item2.subTitleRes = R.string.permission_storage_title_sub;
        item2.subTitleColor = res.getColor(R.color.permission_color_title);
        item2.subTitleGrantedColor = res.getColor(R.color.white);
        item2.grantedColor = res.getColor(R.color.permission_color_storage);
        item2.normalColor = res.getColor(R.color.permission_color_common);
        item2.iconRes = R.drawable.ikon_permission_storage;
        items.add(item2);
        return items;
    }

    /**
     * One required item asking for coarse and fine location together.
     */
    private List<PermissionItem> buildLocationItems() {
        List<PermissionItem> items = new ArrayList<>();
        Resources res = AppContextHolder.getContext().getResources();
        PermissionItem item2 = new PermissionItem();
        item2.permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        item2.required = true;
        item2.titleRes = R.string.permission_location_title;
        item2.titleColor = res.getColor(R.color.permission_color_title);
        item2.titleGrantedColor = res.getColor(R.color.white);
        item2.subTitleRes = R.string.permission_location_title_sub;
        item2.subTitleColor = res.getColor(R.color.permission_color_title);
        item2.subTitleGrantedColor = res.getColor(R.color.white);
        item2.grantedColor = res.getColor(R.color.permission_color_location);
        item2.normalColor = res.getColor(R.color.permission_color_common);
        item2.iconRes = R.drawable.ikon_permission_location;
        items.add(item2);
        return items;
    }

    /**
     * One required item with the same storage permissions and styling as the second item of the
     * camera set.
     */
    private List<PermissionItem> buildStorageItems() {
        List<PermissionItem> items = new ArrayList<>();
        Resources res = AppContextHolder.getContext().getResources();
        PermissionItem item2 = new PermissionItem();
        item2.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        item2.required = true;
        item2.titleRes = R.string.permission_storage_title;
        item2.titleColor = res.getColor(R.color.permission_color_title);
        item2.titleGrantedColor = res.getColor(R.color.white);
        item2.subTitleRes = R.string.permission_storage_title_sub;
        item2.subTitleColor = res.getColor(R.color.permission_color_title);
        item2.subTitleGrantedColor = res.getColor(R.color.white);
        item2.grantedColor = res.getColor(R.color.permission_color_storage);
        item2.normalColor = res.getColor(R.color.permission_color_common);
        item2.iconRes = R.drawable.ikon_permission_storage;
        items.add(item2);
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_empty;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从设置页面返回
        if (requestCode == 1100) {
            EventBusUtils.EventCenter eventCenter = new EventBusUtils.EventCenter(4);
            EventBusUtils.post(eventCenter);
        }
    }

    /**
     * Empty, so back presses reaching the activity do not finish it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent the fields keep their defaults: type 0, no source, flag false.
        if (this.getIntent() != null) {
            this.type = this.getIntent().getIntExtra("type", 0);
            this.fromSource = this.getIntent().getStringExtra("from_source");
            this.autoFinishParent = this.getIntent().getBooleanExtra("auto_finsh_parent", false);
        }
        List<PermissionItem> items = null;
        switch (this.type) {
            case 0:
                items = this.buildStorageItems();
                break;
            case 1:
                items = this.buildCameraStorageItems();
                break;
            case 2:
                items = this.buildLocationItems();
                break;
            // An unknown type leaves items null, and the dialog is still created with it.
            default:
                break;
        }
        PermissionListDialog dialog = new PermissionListDialog(this, items, FullScreenDialog.FullDialogStyle.FULL_STYLE, this.fromSource);
        // Dismissal is the path to finishing: the listener calls updateScreenRatio.
        dialog.setOnDismissListener(new PermissionDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.onActivityDestroyed(this);
    }

    /**
     * Launches with request code 9000; finish becomes the auto_finsh_parent extra, so the caller
     * only gets result 9001 back when it passes true.
     */
    public static void start(Activity activity, int type, String from, boolean finish) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("auto_finsh_parent", finish);
        intent.putExtra("from_source", from);
        activity.startActivityForResult(intent, 9000);
    }
}
