package com.fennomex.camera.lite.edit.main;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Collects which tools and text styles were applied during one editing session.
 */
public class EditStatistics {

    private static EditStatistics instance;

    private final Set<String> features = new LinkedHashSet<>();
    private final Set<String> styles = new LinkedHashSet<>();

    public static synchronized EditStatistics getInstance() {
        if (instance == null) {
            instance = new EditStatistics();
        }
        return instance;
    }

    public synchronized void logFeatureApplied(String feature) {
        features.add(feature);
    }

    public synchronized void logStyleUsed(String style) {
        styles.add(style);
    }

    public synchronized Set<String> getFeatures() {
        return new LinkedHashSet<>(features);
    }

    public synchronized Set<String> getStyles() {
        return new LinkedHashSet<>(styles);
    }

    public synchronized void reset() {
        features.clear();
        styles.clear();
    }
}
