/*
 * Opens a market or web link with an ACTION_VIEW intent, either pinned to the Play Store package
 * (com.android.vending) or left to any handler such as a browser. openStoreOrUrl and
 * openMarketLink pick the target and route through openLink, which chooses store or browser, and
 * every path ends in startViewIntent. Exceptions while choosing or launching are swallowed, so
 * callers get no signal when nothing opens.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.zenvenix.base.device.ManufacturerUtils;
import org.d.device.PackageUtils;
import org.zenvenix.base.device.StoreUtils;

public class AppStoreOpener {



    private void openInBrowser(Context context, String url) {
        startViewIntent(context, url, null);
    }


    private void  openInPlayStore(Context context,String url) {
        startViewIntent(context, url, "com.android.vending");
    }

    /**
     * A null or empty packageName leaves the intent implicit so the system picks a handler;
     * NEW_TASK lets a non-Activity context start the activity.
     */
    public void startViewIntent(Context context, String url, String packageName) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(packageName)) {
            it.setPackage(packageName);
        }
        try {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {

        }
    }


    /**
     * Priority: openUrl inside openPkg when that package is reported installed and openUrl is
     * non-empty, then marketUrl when this app's installer is the Play Store, then webUrl in a
     * browser on special manufacturers, and otherwise the store if available, else the browser.
     */
    public void openStoreOrUrl(Context context, String marketUrl, String webUrl, String openUrl,
                               String openPkg) {
        try {
            if (PackageUtils.isPackageInstalled(context, openPkg) && !TextUtils.isEmpty(openUrl)) {
                startViewIntent(context, openUrl, openPkg);
            } else if (isInstalledFromPlayStore(context)) {
                // When the store check fails, the same marketUrl goes to the browser instead of
                // webUrl.
                openLink(context, marketUrl, StoreUtils.isStoreAvailable(context));
            } else if (ManufacturerUtils.isSpecialManufacturer(context)) {
                openInBrowser(context, webUrl);
            } else {
                if (StoreUtils.isStoreAvailable(context)) {
                    openLink(context, marketUrl, true);
                } else {
                    openInBrowser(context, webUrl);
                }
            }
        } catch (Exception ignore) {}
    }

    public void openMarketLink(Context context, String marketUrl) {
        try {
                openLink(context, marketUrl, StoreUtils.isStoreAvailable(context));

        } catch (Exception ignore) {
        }
    }


    private void openLink(final Context context, final String link, final boolean open) {
        if (open) {
            //跳转到Play Store
            openInPlayStore(context, link);
        } else {
            //跳转到浏览器
            openInBrowser(context, link);
        }
    }



    /**
     * A null installer name or any exception yields false.
     */
    private boolean isInstalledFromPlayStore(Context context) {
        boolean isFromPlayStore = false;
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            isFromPlayStore = TextUtils.equals(installer, "com.android.vending");
        } catch (Exception ignore) {

        }
        return isFromPlayStore;
    }





}
