/*
 * Holds a fixed in-memory table of placement settings, built once by the static block when the
 * class initializes. Each placement name maps to an ordered key array, a limit and an interval,
 * and each key is then looked up in configValues. Those values are stored as text and parsed only
 * when a typed getter asks for them, so a lookup runs from placement name to placementKeys to a
 * key to getString, getLong, getInt or getDouble. All the maps are public and mutable, so any
 * later put replaces a built-in value for every reader.
 */
package com.fennomex.camera.lite.ad.config;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Every member is static, so the class is used without creating instances.
 */
@Deprecated
public class AdConfig2 {
    /**
     * Maps a placement name to its ordered key array; the static block puts only mainfunction,
     * nativead and nativead_s here, so get() on any other name returns null.
     */
    public static final Map<String, String[]> placementKeys = new ArrayMap<>();
    /**
     * Interval per placement, 1800 for each of the three placements set below; values are boxed
     * Integers, so get() on an unknown name returns null, and unboxing that into an int throws
     * NullPointerException.
     */
    public static final Map<String, Integer> placementIntervals = new ArrayMap<>();
    /**
     * Limit per placement, 1 for each of the three placements set below, with the same
     * null-on-unknown-name rule as the interval map.
     */
    public static final Map<String, Integer> placementLimits = new ArrayMap<>();
    /**
     * Key to raw string value; nothing is typed at insert time, so one key can be read as a string
     * or as a number depending on which getter is called.
     */
    public static final Map<String, String> configValues = new ArrayMap<>();
    /**
     * Includes names with no placementKeys entry (Trade_SkConfig, main, ads), whose key array
     * lookup gives null, and lists nativead_s twice, so a loop over this array visits that
     * placement two times.
     */
    public static final String[] placementNames = new String[]{"Trade_SkConfig", "main", "ads", "nativead_s", "nativead", "mainfunction", "nativead_s"};

    /**
     * A missing key, an empty string and non-numeric text all end in the catch and yield -1.0, the
     * same result as a stored "-1"; for example "43200" gives 43200.0 and "" gives -1.0.
     */
    public static double getDouble(String key) {
        final String value = getString(key);
        try {
            // Double.valueOf ignores surrounding whitespace and accepts forms such as "1e3" or
            // "NaN", so those parse instead of falling back.
            return Double.valueOf(value);
        } catch (Exception e) {
            // Catching Exception covers both the NullPointerException that Double.valueOf throws
            // on a missing key and the NumberFormatException from bad text.
            return -1.0;
        }
    }

    /**
     * Narrows getLong with a plain cast, so values outside the int range wrap instead of failing;
     * "172800" gives 172800, while "4294967297" would give 1, and a -1 fallback stays -1.
     */
    public static int getInt(String key) {
        return (int) getLong(key);
    }


    /**
     * Only whole numbers parse; decimals such as "1.5", the comma lists stored below, empty
     * strings and absent keys all return -1, so "1800" gives 1800 but "" gives -1.
     */
    public static long getLong(String key) {
        final String value = getString(key);
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            // For a missing key Long.valueOf(null) throws NumberFormatException, which also ends
            // here.
            return -1;
        }
    }

    /**
     * Raw lookup with no default: an absent key returns null, while keys stored as "" return an
     * empty string, and only this getter can tell the two apart, because the numeric getters map
     * both to -1.
     */
    public static String getString(String key) {
        return configValues.get(key);
    }


    static {
        // The block must run after the field initializers above, which its place in the class text
        // guarantees; moved above the declarations it would not compile as an illegal forward
        // reference. Each placement gets its key array first, then its limit and interval, then
        // the values for its keys.
        placementKeys.put("mainfunction", new String[]{"CGYS1aR", "LGlD9Ua", "JHpXZ6Z", "2jiYvO", "ZGpEn2H", "x8Y6lW"});
        // mainfunction gets limit 1 and interval 1800, the same pair that nativead and nativead_s
        // receive below.
        placementLimits.put("mainfunction", 1);
        placementIntervals.put("mainfunction", 1800);

        // Values for the six mainfunction keys in array order; each parses cleanly, for example
        // getInt("JHpXZ6Z") returns 43200 and getLong("2jiYvO") returns 172800.
        configValues.put("CGYS1aR", "1");
        configValues.put("LGlD9Ua", "3");
        configValues.put("JHpXZ6Z", "43200");
        configValues.put("2jiYvO", "172800");
        configValues.put("ZGpEn2H", "60");
        configValues.put("x8Y6lW", "7200");
        // These two keys belong to no key array set in this block, so they can be reached only by
        // asking for the key by name.
        configValues.put("fHmNjoo", "5");
        configValues.put("RGWTc76", "5");
        // The nativead values below mostly repeat one group of eight entries: "1", a
        // comma-separated prefix:value list, five empty strings and "1800".
        placementKeys.put("nativead", new String[]{"aHzJyss", "HaVwadS", "duKROe", "waxj9tt", "qaz19GP", "eaKUsmg", "yH5Jwaw", "7CLPZ", "Oa99j11", "WH9PY4w", "CGcAzmC", "AHe5HrB", "7PxhYtr", "KaCSjYK", "PGSio0L", "vPMIi4A", "gGzWbUk", "VH8Q8l4", "RGwdUTs", "MHC3PVj", "SasfEvW", "zHyYsf8", "YaHjBBD", "wPYDDrE", "daTl67v", "jaxnSZt", "AXV1AB", "0aDe9dd", "kHgPKQW", "EsfgTd", "0HrJ0tc", "HTI9Tb", "LoJiO7", "Xak7HsK", "j3ir11", "vaYUnzI", "hawEs5c", "qN4Z7M", "t00F8i", "jXEjfA", "4PyD5qA", "sPAiVjC", "IHJCpci", "NaEzSpk", "DaWXR3E", "oPjUd06", "CaY9Waj", "zafnFjF", "3Jd1Ka", "RXJmRa", "karwcP3", "hHhS05D", "WG50CBf", "YafpFpj", "9HpE1sT", "rGr1h9n", "LHaxa40", "xPz5CSq", "xJ8wkd", "iaPLpND", "IicqNH", "S6WyAK", "vGqqort", "kGL3K05", "uahQdLH", "YPXTPla", "6PHdfnN", "GFoASJ", "RHZ4wFm", "EPWVHAr", "umjhDQ", "ja4Wv6T", "RHTloqV", "D12QFd", "XaT2Z0Z", "SPLBOVM", "JG9CLGf", "PGyv5xI", "hHM1hGu", "KGQvGAo", "xxrFfp", "oPwd7B5", "RaHyAm0", "cfY29z", "qPGuUI2", "ya3oa6", "7Pyv87E", "QaOluEf", "gFQf6M", "JPcxGT4", "JPMNDQz", "S5RzvY", "FacmlKY", "MHsKzHD", "7HHPWLp", "cG9eJrA", "TPAV0uW", "xZaX5B", "1GRCW6D", "mHba4xf", "wGtkFxB", "Bakt9Kp", "NxzN1a", "sGBQHsh", "OPZH06G", "Za0Do20", "lPIjiF7", "6Gs7Eqw", "YP6eGdE", "CH0G82p", "tHKuMsw", "XHq5z30"});
        placementLimits.put("nativead", 1);
        placementIntervals.put("nativead", 1800);
        configValues.put("aHzJyss", "1");
        // Comma-separated prefix:value pairs that no getter splits; getString returns the text
        // intact, while getLong and getDouble return -1 for it.
        configValues.put("HaVwadS", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        // An empty value is still a present key: getString returns "" rather than null, yet
        // getLong returns -1 exactly as for a missing key.
        configValues.put("duKROe", "");
        configValues.put("waxj9tt", "");
        configValues.put("qaz19GP", "");
        configValues.put("eaKUsmg", "");
        configValues.put("yH5Jwaw", "");
        configValues.put("7CLPZ", "1800");
        configValues.put("Oa99j11", "1");
        configValues.put("WH9PY4w", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("CGcAzmC", "");
        configValues.put("AHe5HrB", "");
        configValues.put("7PxhYtr", "");
        configValues.put("KaCSjYK", "");
        configValues.put("PGSio0L", "");
        configValues.put("vPMIi4A", "1800");
        configValues.put("gGzWbUk", "1");
        // The group of eight breaks here: a stored "-1" follows the "1" and six empty values come
        // after, so entries must be found by key name, never by their position after a group's
        // "1".
        configValues.put("VH8Q8l4", "-1");
        configValues.put("RGwdUTs", "");
        configValues.put("MHC3PVj", "");
        configValues.put("SasfEvW", "");
        configValues.put("zHyYsf8", "");
        configValues.put("YaHjBBD", "");
        configValues.put("wPYDDrE", "");
        configValues.put("daTl67v", "1");
        configValues.put("jaxnSZt", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("AXV1AB", "");
        configValues.put("0aDe9dd", "");
        configValues.put("kHgPKQW", "");
        configValues.put("EsfgTd", "");
        configValues.put("0HrJ0tc", "");
        configValues.put("HTI9Tb", "1800");
        configValues.put("LoJiO7", "1");
        configValues.put("Xak7HsK", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("j3ir11", "");
        configValues.put("vaYUnzI", "");
        configValues.put("hawEs5c", "");
        configValues.put("qN4Z7M", "");
        configValues.put("t00F8i", "");
        configValues.put("jXEjfA", "1800");
        configValues.put("4PyD5qA", "1");
        configValues.put("sPAiVjC", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("IHJCpci", "");
        configValues.put("NaEzSpk", "");
        configValues.put("DaWXR3E", "");
        configValues.put("oPjUd06", "");
        configValues.put("CaY9Waj", "");
        configValues.put("zafnFjF", "1800");
        configValues.put("3Jd1Ka", "1");
        configValues.put("RXJmRa", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("karwcP3", "");
        configValues.put("hHhS05D", "");
        configValues.put("WG50CBf", "");
        configValues.put("YafpFpj", "");
        configValues.put("9HpE1sT", "");
        configValues.put("rGr1h9n", "1800");
        configValues.put("LHaxa40", "1");
        configValues.put("xPz5CSq", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("xJ8wkd", "");
        configValues.put("iaPLpND", "");
        configValues.put("IicqNH", "");
        configValues.put("S6WyAK", "");
        configValues.put("vGqqort", "");
        configValues.put("kGL3K05", "1800");
        configValues.put("uahQdLH", "1");
        configValues.put("YPXTPla", "-1");
        configValues.put("6PHdfnN", "");
        configValues.put("GFoASJ", "");
        configValues.put("RHZ4wFm", "");
        configValues.put("EPWVHAr", "");
        configValues.put("umjhDQ", "");
        configValues.put("ja4Wv6T", "");
        configValues.put("RHTloqV", "1");
        configValues.put("D12QFd", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("XaT2Z0Z", "");
        configValues.put("SPLBOVM", "");
        configValues.put("JG9CLGf", "");
        configValues.put("PGyv5xI", "");
        configValues.put("hHM1hGu", "");
        configValues.put("KGQvGAo", "1800");
        configValues.put("xxrFfp", "1");
        configValues.put("oPwd7B5", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("RaHyAm0", "");
        configValues.put("cfY29z", "");
        configValues.put("qPGuUI2", "");
        configValues.put("ya3oa6", "");
        configValues.put("7Pyv87E", "");
        configValues.put("QaOluEf", "1800");
        configValues.put("gFQf6M", "1");
        configValues.put("JPcxGT4", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("JPMNDQz", "");
        configValues.put("S5RzvY", "");
        configValues.put("FacmlKY", "");
        configValues.put("MHsKzHD", "");
        configValues.put("7HHPWLp", "");
        configValues.put("cG9eJrA", "1800");
        configValues.put("TPAV0uW", "1");
        configValues.put("xZaX5B", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("1GRCW6D", "");
        configValues.put("mHba4xf", "");
        configValues.put("wGtkFxB", "");
        configValues.put("Bakt9Kp", "");
        configValues.put("NxzN1a", "");
        configValues.put("sGBQHsh", "1800");
        configValues.put("OPZH06G", "1");
        configValues.put("Za0Do20", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("lPIjiF7", "");
        configValues.put("6Gs7Eqw", "");
        configValues.put("YP6eGdE", "");
        configValues.put("CH0G82p", "");
        configValues.put("tHKuMsw", "");
        configValues.put("XHq5z30", "1800");
        // The nativead_s values below are more varied (0, 1, -1, 10, 20, 30, and comma lists), and
        // through getLong a stored "-1" here cannot be told apart from a missing or unparsable
        // key.
        placementKeys.put("nativead_s", new String[]{"QPpn9MJ", "nGsvdgx", "nasETPx", "w2jd7s", "ZGhyfQC", "gG4Nfid", "50dk1s", "qGcW9PR", "tH0jJMJ", "IGONq9E", "UHVQnhO", "Ta5oA1l", "SHWJgQm", "pG4zCzq", "KHBXvxs", "Ra77o2R", "iG0IjNI", "vHYUxOE", "2aP1z1d", "haXVso7", "cPlKFe0", "9HNcr9Q", "u9Pcs7", "8abdNpI", "YmK5tz", "v4D7ds", "KGFWzQV", "WaPYEQs", "8aOC9BD", "pGjqOgK", "yNhgHs", "davCOMN", "jaKppTJ", "eGDDKYY", "zGK1D0x", "paaB4zq", "dytJhe", "3HxtgIa", "pGnJifU", "fPXXOJ6", "inWM0A", "BBnAdc", "gy08MR", "1GZ0KDM", "THONCMn", "sG1OvRn", "KPyttGK", "CPc5Jzi", "taoMbhX", "5Pa4iGL", "MHA4fIb", "GGOSoC6", "iao9x9E", "ya7gCHN", "CSLHz8", "AGKbt1E", "LHVTpaa", "YmRDf4", "CHD41v2", "iGtDD1M", "2PKIpEX", "1agBu2x", "RjroB5", "NZSMQI", "Kae3ZD0", "SGctIPW", "SHQCvGu", "7Pem4KR", "KG1xTqP", "kHaCP7A", "Zu3AlQ", "JGbKnAW", "IesviZ", "3aMdiU7", "Ka883jY", "SkOk58", "gPINOW1", "xaX20wt", "aHuOZwP", "Tv1vU3", "6XKNZW", "8G6mMxA", "6aCxzae", "PHlFZ7c", "YPAFHkQ", "GMKNaL", "BHEr1tR", "DPRKo0N", "0280Av", "eHQ5iQD", "LaT48AF", "jasxScf", "SPBsXYX"});
        placementLimits.put("nativead_s", 1);
        placementIntervals.put("nativead_s", 1800);
        // "0" parses to 0, which is distinct from the -1 that the getters return on failure.
        configValues.put("QPpn9MJ", "0");
        configValues.put("nGsvdgx", "1");
        configValues.put("nasETPx", "-1");
        configValues.put("w2jd7s", "");
        configValues.put("ZGhyfQC", "");
        configValues.put("gG4Nfid", "");
        configValues.put("50dk1s", "");
        configValues.put("qGcW9PR", "");
        configValues.put("tH0jJMJ", "");
        configValues.put("IGONq9E", "1");
        configValues.put("UHVQnhO", "-1");
        configValues.put("Ta5oA1l", "-1");
        configValues.put("SHWJgQm", "20");
        configValues.put("pG4zCzq", "");
        configValues.put("KHBXvxs", "30");
        configValues.put("Ra77o2R", "1");
        configValues.put("iG0IjNI", "1");
        configValues.put("vHYUxOE", "-1");
        configValues.put("2aP1z1d", "-1");
        configValues.put("haXVso7", "20");
        configValues.put("cPlKFe0", "");
        configValues.put("9HNcr9Q", "20");
        configValues.put("u9Pcs7", "1");
        configValues.put("8abdNpI", "1");
        configValues.put("YmK5tz", "-1");
        configValues.put("v4D7ds", "-1");
        configValues.put("KGFWzQV", "20");
        configValues.put("WaPYEQs", "");
        configValues.put("8aOC9BD", "10");
        configValues.put("pGjqOgK", "1");
        configValues.put("yNhgHs", "1");
        configValues.put("davCOMN", "-1");
        configValues.put("jaKppTJ", "");
        configValues.put("eGDDKYY", "");
        configValues.put("zGK1D0x", "");
        configValues.put("paaB4zq", "");
        configValues.put("dytJhe", "");
        configValues.put("3HxtgIa", "");
        // A single prefix:value pair, the shortest list form in the table; only getString returns
        // it unchanged.
        configValues.put("pGnJifU", "al:ALL_CCC");
        configValues.put("fPXXOJ6", "20");
        configValues.put("inWM0A", "");
        configValues.put("BBnAdc", "1");
        configValues.put("gy08MR", "1");
        configValues.put("1GZ0KDM", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("THONCMn", "");
        configValues.put("sG1OvRn", "");
        configValues.put("KPyttGK", "");
        configValues.put("CPc5Jzi", "");
        configValues.put("taoMbhX", "");
        configValues.put("5Pa4iGL", "1800");
        configValues.put("MHA4fIb", "1");
        configValues.put("GGOSoC6", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("iao9x9E", "");
        configValues.put("ya7gCHN", "");
        configValues.put("CSLHz8", "");
        configValues.put("AGKbt1E", "");
        configValues.put("LHVTpaa", "");
        configValues.put("YmRDf4", "1800");
        configValues.put("CHD41v2", "1");
        configValues.put("iGtDD1M", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("2PKIpEX", "");
        configValues.put("1agBu2x", "");
        configValues.put("RjroB5", "1800");
        configValues.put("NZSMQI", "1");
        configValues.put("Kae3ZD0", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("SGctIPW", "");
        configValues.put("SHQCvGu", "");
        configValues.put("7Pem4KR", "1800");
        configValues.put("KG1xTqP", "1");
        configValues.put("kHaCP7A", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("Zu3AlQ", "");
        configValues.put("JGbKnAW", "");
        configValues.put("IesviZ", "1800");
        configValues.put("3aMdiU7", "1");
        configValues.put("Ka883jY", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("SkOk58", "");
        configValues.put("gPINOW1", "1800");
        configValues.put("xaX20wt", "1");
        configValues.put("aHuOZwP", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("Tv1vU3", "");
        configValues.put("6XKNZW", "1800");
        configValues.put("8G6mMxA", "1");
        configValues.put("6aCxzae", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("PHlFZ7c", "");
        configValues.put("YPAFHkQ", "1800");
        configValues.put("GMKNaL", "1");
        configValues.put("BHEr1tR", "mp1:YOUR_AD_UNIT_ID_3,bat0:YOUR_PLACEMENT_ID,mob0:YOUR_UNIT_ID,mp1:YOUR_AD_UNIT_ID_4,al:ALL_CCC");
        configValues.put("DPRKo0N", "1");
        configValues.put("0280Av", "1800");
        configValues.put("eHQ5iQD", "1");
        configValues.put("LaT48AF", "mp:YOUR_AD_UNIT_ID_1,bat:YOUR_PLACEMENT_ID,mob:YOUR_UNIT_ID,mp:YOUR_AD_UNIT_ID_2,al:ALL_CCC");
        configValues.put("jasxScf", "");
        configValues.put("SPBsXYX", "1800");
        // From here to the end, the keys belong to no key array set in this block; their values
        // alternate "1" and "1800" and end with "0".
        configValues.put("twLfio", "1");
        configValues.put("rTjTx1", "1800");
        configValues.put("7Httch6", "1");
        configValues.put("uPY102Z", "1800");
        configValues.put("fHYrP39", "1");
        configValues.put("Ka3cBzR", "1800");
        configValues.put("Ya0wbA0", "1");
        configValues.put("WHotQli", "0");
    }
}
