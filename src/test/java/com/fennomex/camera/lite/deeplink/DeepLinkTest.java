package com.fennomex.camera.lite.deeplink;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An xapplink link reaches DeepLinkActivity, which opens the route's screen with the query as extras. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linkOpensItsRouteWithQueryExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // The link a promotion or the status notification carries, as the system hands it on.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.photoeditor.cutpaste/store?type=800000&topic=162"))
                .setPackage(app.getPackageName());
        ComponentName handler = view.resolveActivity(app.getPackageManager());
        assertNotNull("no activity takes xapplink links", handler);
        assertEquals(DeepLinkActivity.class.getName(), handler.getClassName());

        DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class, view.setComponent(handler)).create().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SolidStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("800000", next.getStringExtra("type"));
        assertEquals("162", next.getStringExtra("topic"));
        assertTrue(a.isFinishing());

        // A path with no route closes the screen and opens nothing.
        DeepLinkActivity none = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.photoeditor.cutpaste/nowhere"))).create().get();
        assertNull(shadowOf(none).getNextStartedActivity());
        assertTrue(none.isFinishing());
    }

    /** A store_res link opens the detail screen of the material its query names. */
    @Test
    public void storeResLinkOpensTheMaterialDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "xapplink://com.photoeditor.cutpaste/store_res?materialId=501&materialTypeId=1100000&title=Spring%20frame"))
                .setPackage(app.getPackageName());
        DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class,
                view.setComponent(view.resolveActivity(app.getPackageManager()))).create().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreResDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = AppStarter.launch(next);
        assertFalse(detail.isFinishing());
        TextView desc = detail.findViewById(com.photoeditor.cutpaste.R.id.store_detail_desc);
        assertEquals("Spring frame", desc.getText().toString());
    }

    @Test
    public void everyRouteOpensAScreenTheManifestDeclares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.util.Map<?, ?> routes = DeepLinkRoutes.getRoutes();
        assertEquals(16, routes.size());
        for (Object path : routes.keySet()) {
            Intent target = DeepLinkRouter.INSTANCE.resolveIntent(app,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.photoeditor.cutpaste/" + path)));
            assertNotNull(String.valueOf(path), target);
            // throws NameNotFoundException for a screen the manifest lacks
            app.getPackageManager().getActivityInfo(target.getComponent(), 0);
        }
    }

    @Test
    public void deferredLinkIsFetchedOnceAndStored() throws Exception {
        assertNull(DefaultPrefs.getString("key_fb_app_link", null));
        DeepLinkManager.getInstance().fetchDeferredLink(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 50 && DefaultPrefs.getString("key_fb_app_link", null) == null; i++) {
            Thread.sleep(20);
        }
        // The install carried no link: the empty answer is kept, so the lookup does not run again.
        assertEquals("", DefaultPrefs.getString("key_fb_app_link", null));
    }
}
