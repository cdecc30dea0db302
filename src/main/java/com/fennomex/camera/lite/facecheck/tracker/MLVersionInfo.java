package com.fennomex.camera.lite.facecheck.tracker;

/**
 * The tracker engine's version, filled in by ysFTEGetVersion.
 */
public class MLVersionInfo {
    public int majorVer;
    public int minorVer;
    public int maintenance;
}
