package org.d.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import org.d.device.HashUtils;
import org.remote.core.device.PsrPrefs;
import org.remote.core.device.PsrSupport;

/**
 * Provides PSR identifiers.
 * 
 * <p>Returns a map containing:
 * <ul>
 *   <li>psri - The PSR identifier, regenerated when the PSR state changes</li>
 *   <li>psrs - Whether PSR is enabled (1 or 0)</li>
 * </ul>
 */
public class PsrIdProvider {

    private static final String KEY_PSR_ENABLED = "pscce";
    private static final String KEY_PSR_ID = "pscci";

    /**
     * Builds a map of PSR identifiers.
     * 
     * @param context the context
     * @return Map containing PSR identifiers
     */
    public static HashMap<String, String> buildPsrIds(Context context) {
        HashMap<String, String> result = new HashMap<>();
        
        boolean psrEnabled = PsrSupport.isEnabled(context);
        result.put("psrs", psrEnabled ? "1" : "0");
        
        boolean savedState = PsrPrefs.getBoolean(context, KEY_PSR_ENABLED, false);
        String psrId = PsrPrefs.getString(context, KEY_PSR_ID, null);
        
        boolean needsNewId = false;
        
        // A changed enable state forces a fresh id and saves the new state, so one id never covers
        // both states.
        if (savedState != psrEnabled) {
            psrId = generateId();
            PsrPrefs.putBoolean(context, KEY_PSR_ENABLED, psrEnabled);
            needsNewId = true;
        }
        
        // First use, or a stored id that is empty, also gets a fresh id.
        if (TextUtils.isEmpty(psrId)) {
            psrId = generateId();
            needsNewId = true;
        }
        
        // Writes only when an id was generated, so steady calls do not touch storage.
        if (needsNewId) {
            PsrPrefs.putString(context, KEY_PSR_ID, psrId);
        }
        
        result.put("psri", psrId);
        
        return result;
    }
    
    private static String generateId() {
        // A hash of a random UUID, new on every call.
        return HashUtils.hash(UUID.randomUUID().toString());
    }
}
