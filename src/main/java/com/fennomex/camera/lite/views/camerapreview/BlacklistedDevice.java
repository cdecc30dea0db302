/*
 * Decides whether the running device is in a fixed list of unsupported model-and-brand pairs.
 * isBlacklisted reads Build.MODEL and Build.BRAND from the platform and compares them against each
 * entry that getBlacklist builds anew on every call. The comparison ignores case, and nothing is
 * cached or shared between calls.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Device models (matched together with their brand) listed as unsupported.
 */
public class BlacklistedDevice {

    /**
     * Compared with Build.MODEL, ignoring case.
     */
    String model;
    /**
     * Compared with Build.BRAND, ignoring case; an entry counts only when model and brand both
     * match.
     */
    String brand;


    BlacklistedDevice(String model, String brand) {
        this.model = model;
        this.brand = brand;
    }

    /**
     * Returns true at the first entry whose model and brand both match, so the same model can be
     * listed under several brands without matching the wrong one. A model reported in lower case
     * still matches an entry written in upper case. If a Build value is null, equalsIgnoreCase
     * returns false for it and no entry matches.
     */
    public static boolean isBlacklisted() {
        String setModel = Build.MODEL;
        String setBrand = Build.BRAND;
        for (BlacklistedDevice device : getBlacklist()) {
            if (device.model.equalsIgnoreCase(setModel) && device.brand.equalsIgnoreCase(setBrand)) return true;
        }
        return false;
    }

    /**
     * A fresh list is built on each call, so adding or removing an entry here needs no other
     * change. Entry order only decides how soon a match is found.
     */
    private static List<BlacklistedDevice> getBlacklist() {
        List<BlacklistedDevice> blacklistedDevices = new ArrayList<>();
        blacklistedDevices.add(new BlacklistedDevice("A5", "X-BO"));
        blacklistedDevices.add(new BlacklistedDevice("SM-J700F", "samsung"));

        blacklistedDevices.add(new BlacklistedDevice("Ilium X210", "LANIX"));

        // In some entries the model and brand are the same text, and both still have to match.
        blacklistedDevices.add(new BlacklistedDevice("C5", "C5"));

        blacklistedDevices.add(new BlacklistedDevice("Max 1", "X-BO"));

        blacklistedDevices.add(new BlacklistedDevice("W2", "W2"));

        blacklistedDevices.add(new BlacklistedDevice("D6503", "Sony"));

        blacklistedDevices.add(new BlacklistedDevice("R3", "R3"));

        blacklistedDevices.add(new BlacklistedDevice("S910", "S910"));

        blacklistedDevices.add(new BlacklistedDevice("K1", "K1"));

        blacklistedDevices.add(new BlacklistedDevice("8X", "8X"));

        blacklistedDevices.add(new BlacklistedDevice("G5", "DCHS"));

        blacklistedDevices.add(new BlacklistedDevice("MotoG3", "motorola"));

        blacklistedDevices.add(new BlacklistedDevice("SM-J111F", "samsung"));

        blacklistedDevices.add(new BlacklistedDevice("D6502", "Sony"));

        blacklistedDevices.add(new BlacklistedDevice("W2", "MOVIC"));

        blacklistedDevices.add(new BlacklistedDevice("A7", "A7"));

        blacklistedDevices.add(new BlacklistedDevice("SM-N750", "samsung"));

        blacklistedDevices.add(new BlacklistedDevice("Z981", "ZTE"));

        blacklistedDevices.add(new BlacklistedDevice("PGN528", "condor"));

        blacklistedDevices.add(new BlacklistedDevice("S910", "S910"));

        blacklistedDevices.add(new BlacklistedDevice("TECNO-L5", "TECNO"));

        blacklistedDevices.add(new BlacklistedDevice("LS-5015", "LYF"));

        blacklistedDevices.add(new BlacklistedDevice("R2", "R2"));

        blacklistedDevices.add(new BlacklistedDevice("C3", "ZOPO"));

        blacklistedDevices.add(new BlacklistedDevice("Caryota 4", "MIVO"));

        blacklistedDevices.add(new BlacklistedDevice("XONE_5_5", "X-ONE"));

        blacklistedDevices.add(new BlacklistedDevice("S8 Pro", "S8 Pro"));

        return blacklistedDevices;
    }

}
