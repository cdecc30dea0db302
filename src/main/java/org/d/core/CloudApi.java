package org.d.core;

import android.content.Context;

import java.util.List;

import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.ConfigFacade;
import org.dorravio.library.context.PrefStore;
import org.dorravio.library.context.ReferrerUtils;

/**
 * Static accessors for shared configuration values.
 */
public final class CloudApi extends ConfigFacade {

    /**
     * @return the channel id.
     */
    public static String getChannelId() {
        // Every getter here delegates to PrefStore or ReferrerUtils on each call; this class keeps
        // no values of its own.
        return PrefStore.getChannel();
    }

    /**
     * @return the product id.
     */
    public static String getProductId() {
        return PrefStore.getProduct();
    }

    /**
     * @return the device model.
     */
    public static String getDeviceModel() {
        // Needs the context held by AccountKeys to be set before this is called.
        Context ctx = AccountKeys.getContext();
        return ReferrerUtils.getDeviceModel(ctx);
    }

    /**
     * @return the first install time.
     */
    public static long getFirstInstallTime() {
        return PrefStore.getFirstInstallTime();
    }

    /**
     * @return the boot time.
     */
    public static long getBootTime() {
        return PrefStore.getBootTime();
    }

    /**
     * @return the last update time.
     */
    public static long getUpdateTime() {
        return PrefStore.getUpdateTime();
    }

    /**
     * @return the region.
     */
    public static String getRegion() {
        return PrefStore.getRegion();
    }

    /**
     * @return the supported list.
     */
    public static List<String> getSupportedList() {
        return PrefStore.getSupportedList();
    }

    /**
     * @return true if supported.
     */
    public static boolean isSupported() {
        return PrefStore.isSupported();
    }

    /**
     * Told the name of a cloud file that was updated. PropertyConfig implements this and reloads
     * on the main thread.
     */
    public interface CloudFileUpdateListener {

        void onFileUpdated(String name);
    }
}
