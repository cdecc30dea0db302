// Stand-in for the company's analytics proxy library (org.lib.alexcommonproxy): short-named entry
// that adds the registered modules' states to the analytics state bundle.
package org.lib.alexcommonproxy;

import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    public static void b(Bundle bundle) {
        AnalyticsProxy.collectStates(bundle);
    }
}
