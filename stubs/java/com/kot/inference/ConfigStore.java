// Stand-in for the inference library (com.kot.inference): where it reads remote values and keeps its counters.
package com.kot.inference;

public interface ConfigStore {
    String getString(String file, String key, String def);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    int getInt3(String file, String key, int defaultValue);

    void putInt(String key, int value);

    void putLong(String key, long value);

    boolean isVip();
}
