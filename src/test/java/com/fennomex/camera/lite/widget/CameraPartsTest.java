package com.fennomex.camera.lite.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.widget.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.camera.common.composition.OrientationSensorManager;

/**
 * Camera-side widgets that are in the build: the composition guides' tilt sensor, the selector's
 * tab row over a pager, and the photo chooser's pager of photos.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPartsTest {

    @Test
    public void tiltReadingsReachRegisteredGuidesOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = Shadow.extract(sm);
        Sensor accel = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accel);

        OrientationSensorManager manager = OrientationSensorManager.getInstance(activity);
        final List<double[]> got = new ArrayList<>();
        OrientationSensorManager.Listener listener = new OrientationSensorManager.Listener() {
            @Override
            public void onOrientationChanged(double xAngle, double yAngle, double rotation) {
                got.add(new double[]{xAngle, yAngle, rotation});
            }
        };
        manager.register(listener);
        assertTrue(manager.isEnabled());

        // device lying flat: gravity on z only, so no tilt on x or y
        SensorEvent flat = SensorEventBuilder.newBuilder(accel, new float[]{0f, 0f, 9.81f}).build();
        shadow.sendSensorEventToListeners(flat);
        assertEquals(1, got.size());
        assertEquals(0.0, got.get(0)[0], 0.01);
        assertEquals(0.0, got.get(0)[1], 0.01);

        // upright: gravity on y, so 90 degrees around y
        SensorEvent upright = SensorEventBuilder.newBuilder(accel, new float[]{0f, 9.81f, 0f}).build();
        shadow.sendSensorEventToListeners(upright);
        assertEquals(90.0, got.get(1)[1], 0.01);

        manager.unregister(listener);
        assertFalse(manager.isEnabled());
        assertFalse(shadow.hasListener(manager));
    }

    @Test
    public void tabsFollowThePagerAndPhotoPagesAreTagged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        SlidingTabLayout tabs = new SlidingTabLayout(activity, null);
        ViewPager pager = new ViewPager(activity);
        pager.setId(android.R.id.list);
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        activity.setContentView(root);

        final String[] titles = {"Basic", "Lines", "Level"};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView v = new TextView(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((android.view.View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.setViewPager(pager);
        LinearLayout row = (LinearLayout) tabs.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("Lines", ((TextView) row.getChildAt(1)).getText().toString());

        row.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        tabs.setCurrentTab(0);
        assertEquals(0, pager.getCurrentItem());

        // the chooser's pager: one photo page per path, found by its position tag
        ViewPager photoPager = new ViewPager(activity);
        photoPager.setId(android.R.id.content + 1);
        root.addView(photoPager, new LinearLayout.LayoutParams(400, 400));
        PhotoLoader loader = new PhotoLoader(activity);
        photoPager.setAdapter(loader);
        loader.setPhotos(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), 0);
        assertEquals(2, loader.getCount());
        assertEquals(-1, loader.getExtraPagePosition());
        root.measure(480, 1200);
        root.layout(0, 0, 480, 1200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(photoPager.findViewWithTag(0) instanceof PhotoView);
        PhotoView page = (PhotoView) photoPager.findViewWithTag(0);
        // nothing drawn yet: no room to scroll either way
        assertFalse(page.canScrollLeft(10, 10));
        assertFalse(page.canScrollRight(10, 10));
    }
}
