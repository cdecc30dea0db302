package com.fennomex.camera.lite.views.camerapreview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fennomex.camera.lite.callback.FilterProvider;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A swipe over the preview shows the name of the filter it moved to and hides it again two
 * seconds later.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterRendererTest {

    @Test
    public void swipeShowsTheFilterNameThenHidesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterRenderer renderer = new FilterRenderer(activity, null);
        activity.setContentView(renderer);
        Filter current = new Filter(1, "Tokyo", "T", 0, 0, "Film");
        Filter next = new Filter(2, "Lisbon", "L", 0, 0, "Film");
        int[] changes = new int[2];
        renderer.setup(new FilterProvider() {
            @Override
            public Filter getCurrentFilter() {
                return current;
            }

            @Override
            public Filter isAutoApply() {
                return next;
            }
        }, null, new FilterRenderer.Listener() {
            @Override
            public void onFilterChange() {
                changes[0]++;
            }

            @Override
            public void onFilterHide() {
                changes[1]++;
            }
        });

        renderer.handleSwipe(1);
        TextView group = renderer.findViewById(R.id.selected_filter_group);
        assertEquals("Lisbon", group.getText().toString());
        assertEquals(View.VISIBLE, group.getVisibility());
        assertEquals(1, changes[0]);

        // the hide timer, and the tutorial's title timer from inflation, run out
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, group.getVisibility());
        assertEquals(1, changes[1]);
    }
}
