package com.fennomex.camera.lite.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fennomex.camera.lite.analytics.LogSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obleren.prm.PermissionFlag;
import org.obleren.prm.PermissionHelper;
import org.obleren.prm.PermissionRequestActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A permission asked through PermissionRequester2 is granted, another refused. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    private final List<String> log = new ArrayList<>();

    private String ask(Activity host, String permission, boolean grant) {
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{permission};
        item.required = false;
        final String[] answer = new String[1];
        PermissionRequester2.requestPermission("test", host, item, new PermissionResultListener() {
            @Override public void onGranted(String[] p) { answer[0] = "granted"; }
            @Override public void onDenied(String[] p) { answer[0] = "denied"; }
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), next.getComponent().getClassName());
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, next).setup().get();
        assertEquals(permission, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode,
                new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        assertTrue(asking.isFinishing());
        return answer[0];
    }

    @Test
    public void grantedAndRefused() {
        PermissionManager.getInstance(RuntimeEnvironment.getApplication()).setConfig((LogSink) Proxy.newProxyInstance(
                LogSink.class.getClassLoader(), new Class[]{LogSink.class},
                (proxy, m, args) -> { log.add(m.getName() + (args != null && args.length > 1 ? ":" + args[1] : "")); return null; }));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);

        assertEquals("granted", ask(host, Manifest.permission.CAMERA, true));
        assertEquals(PermissionFlag.FLAG_PERMISSIOIN_ACCEPT,
                PermissionHelper.getInstance(host).checkPermission(Manifest.permission.CAMERA));

        assertEquals("denied", ask(host, Manifest.permission.ACCESS_FINE_LOCATION, false));
        assertEquals(PermissionFlag.FLAG_PERMISSIOIN_REFUSE,
                PermissionHelper.getInstance(host).checkPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(log.toString(), log.contains("logPermissionAction:permission_action_denied"));
    }

    @Test
    public void interruptedRequestIsNotGranted() {
        PermissionManager.getInstance(RuntimeEnvironment.getApplication()).setConfig((LogSink) Proxy.newProxyInstance(
                LogSink.class.getClassLoader(), new Class[]{LogSink.class}, (proxy, m, args) -> null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PermissionItem item = new PermissionItem();
        item.permissions = new String[]{Manifest.permission.CAMERA};
        final String[] answer = new String[1];
        PermissionRequester2.requestPermission("test", host, item, new PermissionResultListener() {
            @Override public void onGranted(String[] p) { answer[0] = "granted"; }
            @Override public void onDenied(String[] p) { answer[0] = "denied"; }
        });
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The system answers an interrupted request with empty arrays.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
        assertEquals("denied", answer[0]);
    }

    @Test
    public void permissionScreenAsksForStorageAndCloses() {
        PermissionManager.getInstance(RuntimeEnvironment.getApplication()).setConfig((LogSink) Proxy.newProxyInstance(
                LogSink.class.getClassLoader(), new Class[]{LogSink.class}, (proxy, m, args) -> null));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new PermissionRequester().requestStoragePermission(host, "test", true));
        Intent screen = shadowOf(host).getNextStartedActivity();
        assertEquals(com.fennomex.camera.lite.permission.activity.PermissionActivity.class.getName(),
                screen.getComponent().getClassName());

        com.fennomex.camera.lite.permission.activity.PermissionActivity activity =
                Robolectric.buildActivity(com.fennomex.camera.lite.permission.activity.PermissionActivity.class, screen).setup().get();
        // The list dialog asks for the storage pair at once.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, granted);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // All granted: the dialog closes and so does the screen, with no 9001 for its caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
