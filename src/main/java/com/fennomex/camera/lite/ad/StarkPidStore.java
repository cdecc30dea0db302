/*
 * Process-wide key-value store, read through LegacyCloudConfigCompat from a properties file, that
 * maps named ad slots to placement ids. toPidProperty turns a slot name into a property key, and
 * getPlacementId reads that key. Names with no mapping give an empty string without a lookup; a
 * mapped key gives getString's result with a null default.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class StarkPidStore extends LegacyCloudConfigCompat {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile StarkPidStore instance;

    private StarkPidStore(@NonNull Context context) {
        super(context, "la_stark_pid.prop");
    }

    public static StarkPidStore getInstance(Context c) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) {
            synchronized (StarkPidStore.class) {
                if (instance == null) {
                    // Keeps only the application context, so the caller's Activity is not held.
                    instance = new StarkPidStore(c.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getValue(String key) {
        // Passes null as the default, so an absent key returns that default.
        return getString(key, (String) null);
    }

    public String getPlacementId(String pid) {
        String propName = toPidProperty(pid);
        // An unknown slot yields an empty key, so the result is empty and no lookup happens.
        return TextUtils.isEmpty(propName) ? "" : getValue(propName);
    }

    public String toPidProperty(String pid) {
        String propName = "";
        // pid must not be null, since a switch on a null String throws NullPointerException; an
        // unlisted pid leaves propName empty.
        switch (pid) {
            case "CCC-HighPrice-Native-0043":
                propName = "id.ca.po.c.h.p.n.pos";
                break;
            case "CCC-LowPrice-Native-0044":
                propName = "id.ca.po.c.l.p.n.pos";
                break;
            case "CCC-DonePage-High-Native-0060":
                propName = "id.ca.po.c.h.p.n.p.d.pos";
                break;
            case "CCC-HighPrice-Inter-0041":
                propName = "id.ca.po.c.h.p.i.pos";
                break;
            case "CCC-LowPrice-Inter-0042":
                propName = "id.ca.po.c.l.p.i.pos";
                break;
            case "CCC-HighPrice-Banner-0047":
                propName = "id.ca.po.c.h.p.n.pos.t";
                break;
            case "CCC-Test-Inter-0049":
                propName = "id.ca.po.c.t.p.i.pos";
                break;
            case "CCC-InApp-Group-RewVideoDone-0061":
                propName = "id.ca.po.c.h.p.r.pos";
                break;
            case "CCC-information-flow-Group-Native-0065":
                propName = "id.ca.po.c.i.f.h.n.pos";
                break;
            case "CCC-HomepageInformationFlow-Native-0075":
                propName = "id.ca.po.c.h.i.f.h.n.pos";
                break;
            case "CCC-SecEntry-Group-Interstitial-V104":
                propName = "id.ca.po.c.h.s.e.pos";
                break;
            case "CCC_Scene_Game_Group_Interstitial_V108":
                propName = "id.ca.po.c.s.i.1.pos";
                break;
            case "CCC_Scene_Greetings_Group_Interstitial_V108":
                propName = "id.ca.po.c.s.i.2.pos";
                break;
            case "CCC_AppQuit_Group_Native_V108":
                propName = "id.ca.po.c.s.n.1.pos";
                break;
        }
        return propName;
    }
}
