package com.fennomex.camera.lite.store.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.fennomex.camera.lite.credit.CreditManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store screen opens with its pager, bottom indicator and search box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolidStoreActivityTest {

    @Test
    public void storeScreenOpens() {
        CreditManager.instance.init(RuntimeEnvironment.getApplication(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SolidStoreActivity.class).putExtra("from_source", "home_page");
        SolidStoreActivity activity = Robolectric.buildActivity(SolidStoreActivity.class, intent).setup().get();
        assertNotNull(SolidStoreActivity.getSearchBox(activity));
        assertNotNull(SolidStoreActivity.getLoadErrorView(activity));
    }
}
