/*
 * Runnable that opens PromoGuideActivity with the stored context and info; GuideLauncher posts it
 * on the main looper one second after opening the settings screen.
 */
package app.install.guide;

import android.content.Context;

import com.miralor.data.NoxInfo;

import nox.promo.PromoGuideActivity;

final class DelayedGuide implements Runnable {
    final NoxInfo info;
    final Context context;

    DelayedGuide(Context context, NoxInfo noxInfo) {
        this.context = context;
        this.info = noxInfo;
    }

    @Override
    public void run() {
        PromoGuideActivity.start(this.context, this.info);
    }
}
