/*
 * Hardware keys known to the core library, each carrying a lowercase string name.
 */
package com.garritia.lib.component.model;

/**
 * 核心库定义的硬件按键
 */
public enum HardKey {

    HOME_KEY("home_key"), BACK_KEY("back_key"), POWER_KEY("power_key"),
    RECENT_KEY("recent_key");

    private String value;

    HardKey(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // Returns that name, so HOME_KEY prints "home_key" rather than the constant name.
        return value;
    }
}
