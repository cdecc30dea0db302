/*
 * Holds one mutable static key string for the latest version.
 */
package com.zalrelin.core.dao;

public class FantasyVersion {
    public static String latestVersionKey = "latest_fantasy_version";

}
