package com.fennomex.camera.lite.credit;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The coin entries on screen (balance views that stay hidden until coins are open to the user).
 */
public final class CreditEntry {
    private static final List<WeakReference<View>> entries = new ArrayList<>();
    private static boolean shown;

    private CreditEntry() {
    }

    /** Registers an entry view; it shows at once when the entries are already shown. */
    public static void register(View view) {
        entries.add(new WeakReference<>(view));
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static boolean isShown() {
        return shown;
    }

    public static void show() {
        shown = true;
        for (Iterator<WeakReference<View>> it = entries.iterator(); it.hasNext(); ) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
