/*
 * Picks at most one locally configured brand, event or update item for a listener, using flags and
 * timestamps kept in SplashPrefs. load starts the BrandDataLoader and schedules a timeout. Either
 * the data-returned callback or the timeout makes the handler read the brand list and run the
 * selection. After one report the handler drops its manager reference, so whichever message comes
 * second does nothing.
 */
package org.galvalor.splash.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.galvalor.splash.sdk.a.loader.BrandDataLoader;
import org.galvalor.splash.sdk.h.SplashPrefs;
import org.galvalor.splash.sdk.ui.AdListener2;
import org.galvalor.splash.sdk.ui.model.BrandAdModel;
import org.galvalor.splash.sdk.ui.model.EventAdModel;
import org.galvalor.splash.sdk.ui.model.EventModel;
import org.evlelix.brand_sdk.config.BrandConfig;
import org.evlelix.brand_sdk.ads.AdOption;
import org.evlelix.brand_sdk.ads.AdItem;

public class BrandManager implements org.galvalor.splash.sdk.ui.AdItem, BrandDataLoader.BrandDataReturnListener {

    private Context context;
    private org.galvalor.splash.sdk.ui.AdListener2 listener;
    private BrandDataLoader loader;
    private BrandHandler handler;
    private List<AdItem> brands;

    public BrandManager(Context context) {
        this.context = context;
        this.loader = new BrandDataLoader(context);
        this.handler = new BrandHandler(this);
    }

    /**
     * An item is enabled only when its first option has a non-empty label and SplashPrefs holds
     * true under that label as key; null items and empty option lists count as disabled.
     */
    private boolean isBrandAvailable(AdItem item) {
        if (item == null)
            return false;
        List<AdOption> list = item.getItems();
        if (list == null || list.isEmpty())
            return false;
        String label = list.get(0).getLabel();
        if (TextUtils.isEmpty(label))
            return false;
        return SplashPrefs.getBooleanValue(context, list.get(0).getLabel());
    }

    /**
     * Item fields are in seconds and clock values in milliseconds. An item is due when the last
     * video is in the past and less than score seconds ago (or score is 0), and the last show
     * under key is at least quota seconds ago or not in the past. Example: quota 3600 and a last
     * show 1800 s ago gives 1800000 < 3600000, so the item is not due.
     */
    private boolean isBrandDue(AdItem item, String key) {
        if (item == null)
            return false;
        long lastVideoTime = BrandConfig.getLastVideoTime(context);
        long score = item.getScore();
        long scoreTime = System.currentTimeMillis() - lastVideoTime;
        if ((scoreTime > 0 && scoreTime < score * 1000) || item.getScore() == 0) {
            long lastShowTime = SplashPrefs.getLongValue(context, key);
            long quota = item.getQuota();
            long _time = System.currentTimeMillis() - lastShowTime;
            if (_time <= 0 || (_time >= quota * 1000)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs brands filled by hasBrands. Walks the list in order; the first enabled item with id 0,
     * 1 or 2 that is due wins, and its show time is stored under that id's own key. Otherwise null
     * is reported.
     */
    private void dispatchBrand() {
        if (listener == null)
            return;
        for (AdItem advertisement : brands) {
            int id;
            if (isBrandAvailable(advertisement)) {
                id = advertisement.getId();

                if (id == 0 && isBrandDue(advertisement, "sp.last.show.brand.time")) {
                    BrandAdModel brand = new BrandAdModel();
                    brand.setBrandAd(advertisement);
                    listener.onAdSelected(brand);
                    SplashPrefs.setLongValue(context, "sp.last.show.brand.time", System.currentTimeMillis());
                    return;
                } else if (id == 1 && isBrandDue(advertisement, "sp.last.show.event.time")) {
                    EventModel event = new EventModel();
                    event.setBrandAd(advertisement);
                    listener.onAdSelected(event);
                    SplashPrefs.setLongValue(context, "sp.last.show.event.time", System.currentTimeMillis());
                    return;
                } else if (id == 2 && isBrandDue(advertisement, "sp.last.show.update.time")) {
                    EventAdModel event = new EventAdModel();
                    event.setBrandAd(advertisement);
                    listener.onAdSelected(event);
                    SplashPrefs.setLongValue(context, "sp.last.show.update.time", System.currentTimeMillis());
                    return;
                }
            }
        }
        listener.onAdSelected(null);
    }

    @Override
    public void onDataReturned() {
        handler.sendEmptyMessage(2);
    }

    /**
     * time is in seconds: a value of 3 posts message 1 after 3000 ms, whether or not the loader
     * answers sooner.
     */
    public void load(long time) {
        loader.setListener(this);
        loader.load();
        handler.sendEmptyMessageDelayed(1, time * 1000);
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    /**
     * Also caches the loader's current list in brands, which dispatchBrand iterates.
     */
    public boolean hasBrands() {
        brands = loader.getBrandList();
        return brands != null && !brands.isEmpty();
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With the reference gone, any message still delivered purges the queue instead of
            // dispatching.
            handler.managerRef = null;
        }
    }

    static class BrandHandler extends Handler {
        private WeakReference<BrandManager> managerRef;

        public BrandHandler(BrandManager manager) {
            managerRef = new WeakReference<BrandManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (managerRef == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            BrandManager manager = managerRef.get();
            if (manager == null)
                return;
            // Without a listener the reference is kept, so a later message can still dispatch.
            if (manager.listener == null)
                return;
            if (1 == what || 2 == what) {
                if (manager.hasBrands()) {
                    manager.dispatchBrand();
                } else {
                    manager.listener.onAdSelected(null);
                }
                managerRef = null;
            }
        }
    }

}
