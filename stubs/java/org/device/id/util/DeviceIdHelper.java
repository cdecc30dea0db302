package org.device.id.util;
public class DeviceIdHelper { public static String getId() { return ""; } }
