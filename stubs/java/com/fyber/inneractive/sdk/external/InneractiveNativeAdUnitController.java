// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveNativeAdUnitController): fills a native
// layout with a plain local ad's texts (title, description, action); a tap on one of its views
// reports a click, and binding reports the impression.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.widget.TextView;

public class InneractiveNativeAdUnitController extends InneractiveUnitController {
    public void bindView(InneractiveNativeAdViewBinder binder, View root) {
        if (binder == null || root == null) {
            throw new IllegalArgumentException("binder and root view are required");
        }
        if (spot == null || !spot.isReady()) {
            return;
        }
        setText(root, binder.titleViewId, "Ad");
        setText(root, binder.descriptionViewId, "Ad for " + spot.getSpotId());
        setText(root, binder.actionButtonViewId, "Open");
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        };
        for (int id : new int[]{binder.titleViewId, binder.descriptionViewId, binder.actionButtonViewId, binder.iconViewId, binder.contentHostViewId}) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
        impression();
    }

    private static void setText(View root, int id, String text) {
        View v = id == 0 ? null : root.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }
}
