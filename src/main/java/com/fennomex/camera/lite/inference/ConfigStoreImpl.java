/*
 * Provides the inference library's ConfigStore. Reads that take a file name go to RemoteConfig,
 * and int and long reads and writes go to local preferences under one fixed preference file. The
 * VIP check asks MemberManager whether a subscription is available.
 */
package com.fennomex.camera.lite.inference;

import android.content.Context;

import com.kot.inference.ConfigStore;
import com.fennomex.camera.common.preferences.PreferenceHelper;
import com.fennomex.camera.lite.credit.member.MemberManager;

import org.dorravio.library.RemoteConfig;

final class ConfigStoreImpl implements ConfigStore {
    /**
     * Used only by the preference calls; holding an Activity here would keep it alive for as long
     * as the store is kept.
     */
    final Context context;

    ConfigStoreImpl(Context context) {
        this.context = context;
    }

    @Override // com.kot.inference.ConfigStore
    public String getString(String file, String key, String defaultValue) {
        return RemoteConfig.getString(file, key, defaultValue);
    }

    @Override // com.kot.inference.ConfigStore
    public int getInt(String key, int defaultValue) {
        // Local reads and writes share the file "file_magic_name", so getInt returns the value
        // putInt stored for the same key.
        return PreferenceHelper.getInt2("file_magic_name", this.context, key, defaultValue);
    }

    @Override // com.kot.inference.ConfigStore
    public long getLong(String key, long defaultValue) {
        return PreferenceHelper.getLong2("file_magic_name", this.context, key, defaultValue);
    }

    @Override // com.kot.inference.ConfigStore
    public int getInt3(String file, String key, int defaultValue) {
        return RemoteConfig.getInt(file, key, defaultValue);
    }

    @Override // com.kot.inference.ConfigStore
    public void putInt(String key, int value) {
        PreferenceHelper.putInt("file_magic_name", this.context, key, value);
    }

    @Override // com.kot.inference.ConfigStore
    public void putLong(String key, long value) {
        PreferenceHelper.putLong("file_magic_name", this.context, key, value);
    }

    @Override // com.kot.inference.ConfigStore
    public boolean isVip() {
        return MemberManager.INSTANCE.isSubscriptionAvailable();
    }
}
