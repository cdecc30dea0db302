/*
 * Runnable started by PackageUtils.refreshInfo that lowers its thread to background priority and
 * fills PackageUtils' static signature MD5 and APK MD5, skipping any that are already set.
 */
package org.d.device;

import android.content.pm.PackageInfo;
import android.os.Process;

import java.io.File;

final class SignatureLoader implements Runnable {
    final PackageInfo packageInfo;

    SignatureLoader(PackageInfo info) {
        packageInfo = info;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (packageInfo == null) return;

        if (PackageUtils.signatureHash == null) {
            if (packageInfo.signatures != null) {
                PackageUtils.signatureHash = PackageUtils.computeSignatureMd5(packageInfo.signatures);
            }
        }

        // When the PackageInfo was fetched without GET_SIGNATURES, its signatures are null, so
        // only this APK digest can be filled.
        if (PackageUtils.apkMd5 == null) {
            if (packageInfo.applicationInfo != null) {
                final String apkSrc = packageInfo.applicationInfo.publicSourceDir;
                PackageUtils.apkMd5 = HexEncoder.toHex(FileDigest.computeDigest("MD5", new File(apkSrc)));
            }

        }
    }
}
