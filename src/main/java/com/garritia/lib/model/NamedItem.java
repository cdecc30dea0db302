package com.garritia.lib.model;

import com.garritia.lib.component.Component;
import com.garritia.lib.component.model.DisplayConfig;

/**
 * One component of a scene with its display config, as the display rules weigh it.
 */
public class NamedItem {
    public final DisplayConfig category;
    private final Component status;

    public NamedItem(Component status, DisplayConfig category) {
        this.status = status;
        this.category = category;
    }

    public Component getStatus() {
        return status;
    }
}
