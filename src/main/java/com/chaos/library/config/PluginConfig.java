package com.chaos.library.config;

/** The entry a plugin is registered under: the name pages call it by, and its class. */
public class PluginConfig {
    public final String name;
    public final String className;

    public PluginConfig(String name, String className) {
        this.name = name;
        this.className = className;
    }
}
