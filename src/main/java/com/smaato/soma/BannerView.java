// Stand-in for the Smaato SOMA SDK (com.smaato.soma.BannerView): a banner ad view (see BaseView).
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
    public BannerView(Context context) {
        super(context);
    }
}
