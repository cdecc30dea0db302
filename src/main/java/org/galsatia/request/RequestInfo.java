/*
 * Holds the data collected about the device, its host environment and its network, split into
 * SystemInfo, HostInfo and NetworkInfo. SecureRequest reads these fields to encode its FlatBuffer
 * tables. The nested classes mostly store their constructor arguments. The exceptions are
 * SystemInfo, whose signature field comes from LocaleUtils using the given context, and HostInfo,
 * whose model field comes from Build.MODEL when the object is built.
 */
package org.galsatia.request;

import android.content.Context;

import java.util.List;

import org.d.device.LocaleUtils;

/**
 * 表示请求携带的信息
 */
public class RequestInfo {

    /**
     * Any of the three parts may be null; SecureRequest then writes offset 0 for that table,
     * leaving it out.
     */
    public SystemInfo system;
	
    public HostInfo host;
	
    public NetworkInfo network;

    public RequestInfo(SystemInfo system, HostInfo host, NetworkInfo network) {
        this.system = system;
        this.host = host;
        this.network = network;
    }

    public static class SystemInfo {

        public final String kernel;
        public final String hardware;
        public final boolean rooted;
        public final byte abi;
        public final byte arch;
        public final String buildId;
        public final String board;
        public final String product;
        public final long totalMemory;
        public final short orientation;
        public final int cpuCount;
        public final int screenWidth;
        public final int screenHeight;
        public final String bootloader;
        public final boolean emulator;
        public final boolean debuggable;
        public final long diskSize;
        public final String radio;
        public final String tags;
        /**
         * This field is package-private and filled from LocaleUtils.getLocaleInfo with the
         * constructor's context, not from an argument.
         */
        final String signature;

        /**
         * The arguments follow the field order, with context added first and used only to fill
         * signature.
         */
        public SystemInfo(Context context, String kernel, String hardware, boolean rooted, byte abi, byte arch, String buildId,
                          String board, String product, long totalMemory, short orientation, int cpuCount, int screenWidth,
                          int screenHeight, String bootloader, boolean emulator, boolean debuggable, long diskSize, String radio, String tags) {
            this.kernel = kernel;
            this.hardware = hardware;
            this.rooted = rooted;
            this.abi = abi;
            this.arch = arch;
            this.buildId = buildId;
            this.board = board;
            this.product = product;
            this.totalMemory = totalMemory;
            this.orientation = orientation;
            this.cpuCount = cpuCount;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.bootloader = bootloader;
            this.emulator = emulator;
            this.debuggable = debuggable;
            this.diskSize = diskSize;
            this.radio = radio;
            this.tags = tags;
            this.signature = LocaleUtils.getLocaleInfo(context);
        }
    }

    public static class HostInfo {

        public final String brand;
        public final String serial;
        public final String manufacturer;
        public final String fingerprint;
        public final int sdkLevel;
        public final String locale;
        public final String timezone;
        public final String carrier;
        public final long bootTime;
        public final long uptime;
        public final short batteryLevel;
        /**
         * The list reference is kept as given, not copied here. SecureRequest writes each entry
         * into a string vector and leaves the vector out when the list is null.
         */
        public final List<String> addresses;
        public final String country;
        public final String language;
        public final String region;
        /**
         * This is read from Build.MODEL when the object is created instead of being passed in.
         */
        public final String model = android.os.Build.MODEL;

        /**
         * The parameter order puts manufacturer before serial, unlike the field order above, so
         * callers must match positions carefully.
         */
        public HostInfo(String brand, String manufacturer, String serial, String fingerprint, int sdkLevel, String locale, String timezone,
                        String carrier, long bootTime, long uptime, short batteryLevel, List<String> addresses, String country,
                        String language, String region) {
            this.brand = brand;
            this.manufacturer = manufacturer;
            this.serial = serial;
            this.fingerprint = fingerprint;
            this.sdkLevel = sdkLevel;
            this.locale = locale;
            this.timezone = timezone;
            this.carrier = carrier;
            this.bootTime = bootTime;
            this.uptime = uptime;
            this.batteryLevel = batteryLevel;
            this.addresses = addresses;
            this.country = country;
            this.language = language;
            this.region = region;
        }

    }

    /**
     * Unlike SystemInfo and HostInfo, these fields are non-final and may be changed after
     * construction.
     */
    public static class NetworkInfo {
        public String networkName;
        public boolean metered;
        public boolean roaming;
        /**
         * This value is written as the last field of NetworkTable.
         */
        public int networkType;

        public NetworkInfo(String networkName, boolean metered, boolean roaming, int networkType) {
            this.networkName = networkName;
            this.metered = metered;
            this.roaming = roaming;
            this.networkType = networkType;
        }
    }

}
