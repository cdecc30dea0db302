// Stand-in for the Odin SDK (org.odin): the settings an app hands to OdinSdk.init.
package org.odin;

public abstract class OdinSettings {
    public abstract String getExtraValue();

    public abstract String getChannelId();

    public abstract String getProductId();

    public abstract String getVersionName();

    public abstract int getVersionCode();

    public abstract int getInt(String key, int def);

    public abstract long getLong(String key, long def);

    public abstract String getString(String key, String def);
}
