package com.fennomex.camera.lite.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.StoreFromHomeStandInTest;
import com.fennomex.camera.lite.activites.HomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ServerConfig;
import org.ellalor.account.ui.view.ProfileCenterActivity;
import org.ellalor.account.ui.view.SelectRegionActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.AccountServer;

/**
 * The home screen's profile button opens the user centre; a new user logs in on its login page
 * against the account stand-in, and the page turns into the profile with the account's name and
 * the works/materials tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    AccountServer server;

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("account-server").toFile();
        server = new AccountServer(dir);
        server.start();
        ServerConfig.getInstance(RuntimeEnvironment.getApplication()).setBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void newUserLogsInAndSeesTheirProfile() throws Exception {
        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppStarter.idle();
        Thread.sleep(520);
        assertTrue(home.findViewById(R.id.profile_ikon).performClick());
        Intent next = shadowOf(home).getNextStartedActivity();
        while (next != null && !UserCenterActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("home_page", next.getStringExtra("from"));

        final UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, next).setup().get();
        Fragment page = center.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(page instanceof LoginFragment);
        // the name under the logo is the app's name
        assertEquals(center.getString(R.string.app_name),
                ((TextView) page.getView().findViewById(R.id.tv_logo_p_name)).getText().toString());

        Thread.sleep(520);
        assertTrue(page.getView().findViewById(R.id.vw_logo_bg).performClick());
        waitFor(() -> center.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof LoggedInUserCenterFragment);
        AccountInfo account = AccountSession.loadLoggedInAccount(center);
        assertNotNull(account);

        Fragment profile = center.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(profile instanceof LoggedInUserCenterFragment);
        TextView name = profile.getView().findViewById(R.id.user_name);
        assertEquals(account.nickname, name.getText().toString());
        // The materials tab ("my materials"; the works tab joins it while the square is on).
        TabLayout tabs = profile.getView().findViewById(R.id.tab_layout);
        UserCenterPagerAdapter pages = ((LoggedInUserCenterFragment) profile).pagerAdapter;
        assertEquals(pages.getCount(), tabs.getTabCount());
        TextView materials = tabs.getTabAt(pages.materialTabIndex).getCustomView().findViewById(R.id.my_artifact_title);
        assertEquals(center.getString(R.string.user_center_tab_material), materials.getText().toString());
        // each tab's word reads on the ground behind it, the chosen tab's and the others'
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView word = tabs.getTabAt(i).getCustomView().findViewById(R.id.my_artifact_title);
            StoreFromHomeStandInTest.assertReads(word, StoreFromHomeStandInTest.groundBehind(word));
        }

        // The user's name opens the profile; its region row opens the region list, which fills.
        Thread.sleep(520);
        assertTrue(name.performClick());
        Intent profileIntent = shadowOf(center).getNextStartedActivity();
        assertEquals(ProfileCenterActivity.class.getName(), profileIntent.getComponent().getClassName());
        ProfileCenterActivity profileScreen = Robolectric.buildActivity(ProfileCenterActivity.class, profileIntent).setup().get();
        assertTrue(profileScreen.findViewById(R.id.profile_region_layout).performClick());
        Intent regionIntent = shadowOf(profileScreen).getNextStartedActivity();
        assertEquals(SelectRegionActivity.class.getName(), regionIntent.getComponent().getClassName());
        SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, regionIntent).setup().get();
        RecyclerView list = regions.findViewById(R.id.region_recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.region_name_tv);
        assertEquals("Afghanistan", first.getText().toString());
        assertTrue(list.getAdapter().getItemCount() > 200);
    }

    /** A user who allows only the approximate location is still located on the region list. */
    @Test
    public void approximateLocationIsEnoughToLocate() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        SelectRegionActivity regions = Robolectric.buildActivity(SelectRegionActivity.class, new Intent()).setup().get();
        RecyclerView list = regions.findViewById(R.id.region_recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        // the list asked for the location permissions; the user allows the approximate one
        assertEquals(290, shadowOf(regions).getLastRequestedPermission().requestCode);
        shadowOf(regions.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        regions.onRequestPermissionsResult(290,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        TextView location = regions.findViewById(R.id.region_location_tv);
        assertEquals(regions.getString(R.string.positioning), location.getText().toString());
    }
}
