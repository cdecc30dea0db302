package com.tools.athene.stats;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;

/**
 * Keeps the last stage a link resolve reached ("sp_athena" preferences, "resolve_stage"), so a
 * resolve that dies midway shows where.
 */
public final class ProgressReporter {

    private ProgressReporter() {
    }

    public static void report(Context context, int stage) {
        SharedPref.setInt(context, "sp_athena", "resolve_stage", stage);
    }
}
