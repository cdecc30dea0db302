package com.fennomex.camera.lite.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.photoeditor.cutpaste.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8 classic collage: the edit menu opens a tool panel, and done closes it as applied. */
@RunWith(RobolectricTestRunner.class)
public class CollageEditMenuTest {

    @Test
    public void gridPanelOpensAndDoneAppliesIt() {
        CollageEditMenu menu = new CollageEditMenu(RuntimeEnvironment.getApplication(), null);
        final List<String> events = new ArrayList<>();
        menu.setListener(new CollageEditMenu.Listener() {
            @Override public void onPanelOpened(int mode) { events.add("open " + mode); }
            @Override public void onPanelClosed(int mode, boolean applied) { events.add("close " + mode + " " + applied); }
            @Override public void onStickerSelected() { events.add("sticker"); }
            @Override public void onTextSelected() { events.add("text"); }
        });
        menu.findViewById(R.id.grid_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CollageEditMenu.MODE_GRID, menu.getMode());
        assertEquals(View.GONE, menu.findViewById(R.id.main_menu_layout).getVisibility());
        menu.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CollageEditMenu.MODE_NONE, menu.getMode());
        menu.findViewById(R.id.sticker_button).performClick();
        assertEquals("[open 1, close 1 true, sticker]", events.toString());
    }
}
