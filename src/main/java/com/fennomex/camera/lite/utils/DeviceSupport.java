/*
 * Decides whether the art filter can run on this device. It requires three things: the device is
 * not x86, ArtFilterShowView reports enough memory, and Build.HARDWARE does not look like a
 * MediaTek chip name.
 */
package com.fennomex.camera.lite.utils;

import android.os.Build;
import android.text.TextUtils;

import com.fennomex.camera.lite.artfilter.ArtFilterShowView;

import java.util.Arrays;
import java.util.List;

public class DeviceSupport {

    /**
     * The && chain stops at the first failing check, so the memory check runs only on non-x86
     * devices.
     */
    public static boolean isArtFilterSupported() {
        return isNotX86Device() &&
                ArtFilterShowView.hasEnoughMemory() && !isMediatekChip();
    }

    public static boolean isNotX86Device() {

        List<String> cpuAbilist;

        // Build.SUPPORTED_ABIS is available from API 21
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cpuAbilist = Arrays.asList(Build.SUPPORTED_ABIS);
        } else {
            // Before API 21 this list always holds two entries, so the final size check passes
            // even when CPU_ABI2 is null.
            cpuAbilist = Arrays.asList(Build.CPU_ABI, Build.CPU_ABI2);
        }

        // An empty ABI list counts as unsupported, and so does any x86 variant, "x86_64" included.
        for (String abi : cpuAbilist) {
            if (abi != null && abi.regionMatches(true, 0, "x86", 0, 3)) {
                return false;
            }
        }
        return cpuAbilist.size() > 0;
    }

    /**
     * 联发科处理器
     */
    private static boolean isMediatekChip() {
        String harware = Build.HARDWARE;
        // matches() must match the whole string and is case-sensitive: "mt6765" and a bare "mt"
        // match, but "MT6765" and "mt6765a" do not.
        if (!TextUtils.isEmpty(harware) && harware.matches("mt[0-9]*")) {
            return true;
        }
        return false;
    }


}
