package org.base.common.device; public class AdvertisingIdInfo { public static String aaid; public static boolean limitAdTracking; }
