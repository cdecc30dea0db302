/*
 * Reads and writes long values in the "stark_common_sp" shared-preference file, using the context
 * held in StarkContextHolder.context.
 */
package org.galvalor.stark.util;

import org.bridevo.sharedpref.SharedPref;
import org.galvalor.stark.core.StarkContextHolder;

/**
 * stark 下公用数据的sp util
 */
public class CommonSpUtils {

    public static long getCommonLong(String key, long defaultValue) {
       return SharedPref.getLong(StarkContextHolder.context, "stark_common_sp",key,defaultValue);
    }

    public static void setCommonLong(String key, long value) {
        SharedPref.setLongVal(StarkContextHolder.context, "stark_common_sp",key,value);
    }
}
