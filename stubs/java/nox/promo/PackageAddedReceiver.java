// Stand-in for the company's update promo screen (nox.promo): hears package installs and upgrades
// and hands them to the update library.
package nox.promo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public final class PackageAddedReceiver extends BroadcastReceiver {
    public static void register(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        application.registerReceiver(new PackageAddedReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        try {
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            Bundle installed = new Bundle();
            installed.putInt(packageName, versionCode);
            context.sendBroadcast(new Intent("org.itkn.action.HBPI_INSTALLED").setPackage(context.getPackageName())
                    .putExtra("org.itkn.extra.BUNDLE", installed));
        } catch (Exception ignore) {
        }
    }
}
