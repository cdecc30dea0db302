package org.obleren.prm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Window-less activity that asks the system for runtime permissions and passes the answer to the
 * PermissionRequest that started it.
 */
public class PermissionRequestActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "prm_permissions";
    private static final String EXTRA_ID = "prm_request_id";
    private static final String PREFS = "prm_requested";
    private static final int REQUEST_CODE = 0x5e;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ConcurrentHashMap<Integer, PermissionRequest> PENDING = new ConcurrentHashMap<>();

    static void request(Context context, String[] permissions, PermissionRequest requester) {
        int id = NEXT_ID.getAndIncrement();
        PENDING.put(id, requester);
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        List<String> refused = new ArrayList<>();
        List<String> refusedForGood = new ArrayList<>();
        if (permissions.length == 0) {
            // The request was interrupted before the user answered, so nothing was granted.
            String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            if (asked != null) {
                for (String permission : asked) {
                    refused.add(permission);
                }
            }
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                // The system gives no rationale for a permission it will no longer ask for; on
                // the first refusal it gives none either, so that case is told apart by whether
                // the permission was refused before.
                boolean askedBefore = prefs.getBoolean(permissions[i], false);
                if (askedBefore && !shouldShowRequestPermissionRationale(permissions[i])) {
                    refusedForGood.add(permissions[i]);
                } else {
                    refused.add(permissions[i]);
                }
                editor.putBoolean(permissions[i], true);
            }
        }
        editor.apply();
        PermissionRequest requester = PENDING.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        finish();
        if (requester != null) {
            requester.onResult(refused.toArray(new String[0]), refusedForGood.toArray(new String[0]));
        }
    }
}
