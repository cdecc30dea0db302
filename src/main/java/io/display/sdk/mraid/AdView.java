// Stand-in for the display.io SDK's ad view base (io.display.sdk.mraid.AdView) under the bundled
// CloseableAdView: the view's named options (close button, delays, paddings, animation).
package io.display.sdk.mraid;

import java.util.HashMap;
import java.util.Map;

public class AdView {
    private final Map<String, Object> options = new HashMap<>();

    public void setProperty(String name, boolean value) {
        options.put(name, value);
    }

    public void setProperty(String name, int value) {
        options.put(name, value);
    }

    boolean hasOption(String name) {
        return options.containsKey(name);
    }

    boolean isOptionEnabled(String name) {
        return Boolean.TRUE.equals(options.get(name));
    }

    int getIntOption(String name) {
        Object value = options.get(name);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
