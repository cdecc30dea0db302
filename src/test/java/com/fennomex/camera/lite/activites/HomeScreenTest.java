package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.content.Intent;

import com.fennomex.camera.lite.AppStarter;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The home screen opens under the app's own Application and shows its function bar and page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeOpens() {
        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppStarter.idle();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.home_bottom_function_view));
        assertNotNull(home.findViewById(R.id.fragment_container));
    }
}
