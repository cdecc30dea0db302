/*
 * Turns a JSON configuration response into a ConfigSettings object and stores it in the static
 * config field. parseConfigArray takes an array of objects and parseConfigObject takes a single
 * object. Both read the same sections (request, filter, cache, banner, syncsdk and config_expires)
 * into local variables that start at defaults, then copy them into a new ConfigSettings in one
 * pass. Each section is fetched as text and parsed again as a JSON object, so it may arrive either
 * nested or as JSON text. A JSONException raised while reading is printed and leaves the
 * previously stored config unchanged.
 */
package com.criteo.config;

import android.text.TextUtils;

import com.criteo.model.ConfigSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    /**
     * Written by both parse methods, which replace it with a new object rather than updating the
     * existing one. It is public and static, so every reader shares the same instance.
     */
    public static ConfigSettings config;

    public static void parseConfigArray(String configResponseString) {
        try {

            // TextUtils.isEmpty covers both null and empty input, and such a response is skipped
            // entirely, so config keeps what it held before.
            if (!TextUtils.isEmpty(configResponseString)) {
                JSONArray configArray = new JSONArray(configResponseString);
                // Defaults used when a key is absent from every element read: null for text values
                // and false for flags.
                String requestEndpoint = null;
                boolean filterEnabled = false;  String tryMaxRequests = null; String unknownPausePeriod = null;
                String rawCreativeCachePeriod = null;
                boolean autorefreshEnabled = false;  String autorefreshPeriod = null;
                boolean syncSDKEnabled = false; String syncSDKIntegrationID = null;
                String configExpires = null;

                // With exactly two elements, both are read in order, and any key found in the
                // second overwrites the value taken from the first. For example, endpoint "a" in
                // element 0 and "b" in element 1 gives "b", while a filter section present only in
                // element 0 survives.
                if (configArray.length() == 2) {
                    Object configItem = configArray.getJSONObject(0);
                    JSONObject itemJSONObject = (JSONObject) configItem;

                    // getString returns the section as text even when it is a nested object, and
                    // new JSONObject parses that text again, so both encodings work. Text that is
                    // not a JSON object throws and abandons the whole parse.
                    if (itemJSONObject.has("request")) {
                        String apiName = itemJSONObject.getString("request");
                        JSONObject apiNames = new JSONObject(apiName);
                        if (apiNames.has("endpoint"))
                            requestEndpoint = apiNames.getString("endpoint");
                    }

                    if (itemJSONObject.has("filter")) {
                        String keyName = itemJSONObject.getString("filter");
                        JSONObject keyJSONObject = new JSONObject(keyName);
                        if (keyJSONObject.has("enabled"))
                            filterEnabled = keyJSONObject.getBoolean("enabled");
                        if (keyJSONObject.has("try_max_requests"))
                            tryMaxRequests = keyJSONObject.getString("try_max_requests");
                        if (keyJSONObject.has("unknown_pause_period"))
                            unknownPausePeriod = keyJSONObject.getString("unknown_pause_period");
                    }

                    if (itemJSONObject.has("cache")) {
                        String cacheName = itemJSONObject.getString("cache");
                        JSONObject cacheValue = new JSONObject(cacheName);
                        // Unlike the other sections, raw_creative_cache is required inside cache.
                        // getJSONObject throws a JSONException when it is missing, which abandons
                        // the whole parse.
                        JSONObject cachePeriodJSON = cacheValue.getJSONObject("raw_creative_cache");
                        // optString yields an empty string rather than null when cache_period is
                        // missing.
                        rawCreativeCachePeriod = cachePeriodJSON.optString("cache_period");
                    }

                    if (itemJSONObject.has("banner")) {
                        String bannerName = itemJSONObject.getString("banner");
                        JSONObject bannerValue = new JSONObject(bannerName);
                        if (bannerValue.has("autorefresh"))
                            autorefreshEnabled = bannerValue.getBoolean("autorefresh");
                        if (bannerValue.has("autorefresh_period"))
                            autorefreshPeriod = bannerValue.getString("autorefresh_period");
                    }

                    // enabled stays false and integrationid stays null when the syncsdk section
                    // lacks them.
                    if (itemJSONObject.has("syncsdk")) {
                        String syncSdkName = itemJSONObject.getString("syncsdk");
                        JSONObject syncSdkValue = new JSONObject(syncSdkName);
                        if (syncSdkValue.has("enabled"))
                            syncSDKEnabled = syncSdkValue.getBoolean("enabled");
                        if (syncSdkValue.has("integrationid"))
                            syncSDKIntegrationID = syncSdkValue.getString("integrationid");
                    }

                    // config_expires sits directly on the element rather than inside a section, so
                    // it is read without a second parse.
                    if (itemJSONObject.has("config_expires")) {
                        configExpires = itemJSONObject.getString("config_expires");
                    }

                    // The second element is read with the same per-section rules, and every key it
                    // contains overwrites the value from the first element.
                    Object configItem2 = configArray.getJSONObject(1);
                    JSONObject itemJSONObject2 = (JSONObject) configItem2;

                    if (itemJSONObject2.has("request")) {
                        String apiName = itemJSONObject2.getString("request");
                        JSONObject apiNames = new JSONObject(apiName);
                        if (apiNames.has("endpoint"))
                            requestEndpoint = apiNames.getString("endpoint");
                    }

                    if (itemJSONObject2.has("filter")) {
                        String keyName = itemJSONObject2.getString("filter");
                        JSONObject keyJSONObject = new JSONObject(keyName);
                        if (keyJSONObject.has("enabled"))
                            filterEnabled = keyJSONObject.getBoolean("enabled");
                        if (keyJSONObject.has("try_max_requests"))
                            tryMaxRequests = keyJSONObject.getString("try_max_requests");
                        if (keyJSONObject.has("unknown_pause_period"))
                            unknownPausePeriod = keyJSONObject.getString("unknown_pause_period");
                    }

                    // Here too, a cache section without raw_creative_cache throws and discards
                    // everything read so far.
                    if (itemJSONObject2.has("cache")) {
                        String cacheName = itemJSONObject2.getString("cache");
                        JSONObject cacheValue = new JSONObject(cacheName);
                        JSONObject cachePeriodJSON = cacheValue.getJSONObject("raw_creative_cache");
                        rawCreativeCachePeriod = cachePeriodJSON.optString("cache_period");
                    }

                    if (itemJSONObject2.has("banner")) {
                        String bannerName = itemJSONObject2.getString("banner");
                        JSONObject bannerValue = new JSONObject(bannerName);
                        if (bannerValue.has("autorefresh"))
                            autorefreshEnabled = bannerValue.getBoolean("autorefresh");
                        if (bannerValue.has("autorefresh_period"))
                            autorefreshPeriod = bannerValue.getString("autorefresh_period");
                    }

                    if (itemJSONObject2.has("syncsdk")) {
                        String syncSdkName = itemJSONObject2.getString("syncsdk");
                        JSONObject syncSdkValue = new JSONObject(syncSdkName);
                        if (syncSdkValue.has("enabled"))
                            syncSDKEnabled = syncSdkValue.getBoolean("enabled");
                        if (syncSdkValue.has("integrationid"))
                            syncSDKIntegrationID = syncSdkValue.getString("integrationid");
                    }

                    if (itemJSONObject2.has("config_expires")) {
                        configExpires = itemJSONObject2.getString("config_expires");
                    }

                } else {

                    // Any other length reads only element 0. A one-element array takes this path,
                    // an array of three or more ignores everything after the first, and an empty
                    // array makes getJSONObject(0) throw, leaving config unchanged.
                    Object configItem = configArray.getJSONObject(0);
                    JSONObject itemJSONObject = (JSONObject) configItem;

                    if (itemJSONObject.has("request")) {
                        String apiName = itemJSONObject.getString("request");
                        JSONObject apiNames = new JSONObject(apiName);
                        if (apiNames.has("endpoint"))
                            requestEndpoint = apiNames.getString("endpoint");
                    }
                    if (itemJSONObject.has("filter")) {
                        String keyName = itemJSONObject.getString("filter");
                        JSONObject keyJSONObject = new JSONObject(keyName);
                        if (keyJSONObject.has("enabled"))
                            filterEnabled = keyJSONObject.getBoolean("enabled");
                        if (keyJSONObject.has("try_max_requests"))
                            tryMaxRequests = keyJSONObject.getString("try_max_requests");
                        if (keyJSONObject.has("unknown_pause_period"))
                            unknownPausePeriod = keyJSONObject.getString("unknown_pause_period");
                    }

                    if (itemJSONObject.has("cache")) {
                        String cacheName = itemJSONObject.getString("cache");
                        JSONObject cacheValue = new JSONObject(cacheName);
                        JSONObject cachePeriodJSON = cacheValue.getJSONObject("raw_creative_cache");
                        if (cachePeriodJSON != null)
                            rawCreativeCachePeriod = cachePeriodJSON.optString("cache_period");
                    }

                    if (itemJSONObject.has("banner")) {
                        String bannerName = itemJSONObject.getString("banner");
                        JSONObject bannerValue = new JSONObject(bannerName);
                        if (bannerValue.has("autorefresh"))
                            autorefreshEnabled = bannerValue.getBoolean("autorefresh");
                        if (bannerValue.has("autorefresh_period"))
                            autorefreshPeriod = bannerValue.getString("autorefresh_period");
                    }
                    if (itemJSONObject.has("syncsdk")) {
                        String syncSdkName = itemJSONObject.getString("syncsdk");
                        JSONObject syncSdkValue = new JSONObject(syncSdkName);
                        if (syncSdkValue.has("enabled"))
                            syncSDKEnabled = syncSdkValue.getBoolean("enabled");
                        if (syncSdkValue.has("integrationid"))
                            syncSDKIntegrationID = syncSdkValue.getString("integrationid");
                    }
                    if (itemJSONObject.has("config_expires")) {
                        configExpires = itemJSONObject.getString("config_expires");
                    }
                }

                // The settings object is created only after every section has been read, so a
                // JSONException during reading never reaches this point and never replaces config.
                config = new ConfigSettings();
                config.setRequestEndpoint(requestEndpoint);
                config.setFilterEnabled(filterEnabled);
                // If this setter throws NumberFormatException, the trace is printed and the
                // remaining setters still run, so one bad try_max_requests value does not discard
                // the rest of the configuration.
                try {
                    config.setTryMaxRequests(tryMaxRequests);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                config.setUnknownPausePeriod(unknownPausePeriod);
                config.setRawCreativeCachePeriod(rawCreativeCachePeriod);
                config.setAutorefreshEnabled(autorefreshEnabled);
                config.setAutorefreshPeriod(autorefreshPeriod);
                config.setSyncSdkEnabled(syncSDKEnabled);
                config.setSyncSdkIntegrationId(syncSDKIntegrationID);
                config.setConfigExpires(configExpires);
            }
        } catch (JSONException e) {
            // Errors are only printed. The caller gets no signal, and config keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    /**
     * Applies the same reading rules as one array element to a response that is a single JSON
     * object. There is no emptiness check, but an empty string makes the JSONObject constructor
     * throw a JSONException, which is caught below.
     */
    public static void parseConfigObject(String configResponseString) {
        try {
            JSONObject configObject = new JSONObject(configResponseString);

            String requestEndpoint = null;
            boolean filterEnabled = false; String tryMaxRequests = null; String unknownPausePeriod = null;
            String rawCreativeCachePeriod = null;
            boolean autorefreshEnabled = false; String autorefreshPeriod = null;
            boolean syncSDKEnabled = false; String syncSDKIntegrationID = null;
            String configExpires = null;

            if (configObject.has("request")) {
                String apiName = configObject.getString("request");
                JSONObject apiNames = new JSONObject(apiName);
                if (apiNames.has("endpoint"))
                    requestEndpoint = apiNames.getString("endpoint");
            }

            if (configObject.has("filter")) {
                String keyName = configObject.getString("filter");
                JSONObject keyJSONObject = new JSONObject(keyName);
                if (keyJSONObject.has("enabled"))
                    filterEnabled = keyJSONObject.getBoolean("enabled");
                if (keyJSONObject.has("try_max_requests"))
                    tryMaxRequests = keyJSONObject.getString("try_max_requests");
                if (keyJSONObject.has("unknown_pause_period"))
                    unknownPausePeriod = keyJSONObject.getString("unknown_pause_period");
            }

            if (configObject.has("cache")) {
                String cacheName = configObject.getString("cache");
                JSONObject cacheValue = new JSONObject(cacheName);
                // Once cache is present, raw_creative_cache is mandatory. Without it,
                // getJSONObject throws and nothing is stored.
                JSONObject cachePeriodJSON = cacheValue.getJSONObject("raw_creative_cache");
                rawCreativeCachePeriod = cachePeriodJSON.optString("cache_period");
            }

            if (configObject.has("banner")) {
                String bannerName = configObject.getString("banner");
                JSONObject bannerValue = new JSONObject(bannerName);
                if (bannerValue.has("autorefresh"))
                    autorefreshEnabled = bannerValue.getBoolean("autorefresh");
                if (bannerValue.has("autorefresh_period"))
                    autorefreshPeriod = bannerValue.getString("autorefresh_period");
            }

            if (configObject.has("syncsdk")) {
                String syncSdkName = configObject.getString("syncsdk");
                JSONObject syncSdkValue = new JSONObject(syncSdkName);
                if (syncSdkValue.has("enabled"))
                    syncSDKEnabled = syncSdkValue.getBoolean("enabled");
                if (syncSdkValue.has("integrationid"))
                    syncSDKIntegrationID = syncSdkValue.getString("integrationid");
            }

            if (configObject.has("config_expires")) {
                configExpires = configObject.getString("config_expires");
            }

            // An object with none of the known keys still produces a new config holding only the
            // defaults (null text values and false flags), which replaces any earlier settings.
            config = new ConfigSettings();
            config.setRequestEndpoint(requestEndpoint);
            config.setFilterEnabled(filterEnabled);
            try {
                config.setTryMaxRequests(tryMaxRequests);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            config.setUnknownPausePeriod(unknownPausePeriod);
            config.setRawCreativeCachePeriod(rawCreativeCachePeriod);
            config.setAutorefreshEnabled(autorefreshEnabled);
            config.setAutorefreshPeriod(autorefreshPeriod);
            config.setSyncSdkEnabled(syncSDKEnabled);
            config.setSyncSdkIntegrationId(syncSDKIntegrationID);
            config.setConfigExpires(configExpires);
        } catch (JSONException e) {
            // Printed only. config keeps its earlier value when reading fails before the settings
            // object is created.
            e.printStackTrace();
        }
    }

}
