/*
 * Lets the survey scheduler read long values from CloudConfig. It passes def through as the
 * fallback and does nothing else.
 */
package com.fennomex.camera.lite;

import app.survey.PropertySource;

import org.dorravio.library.CloudConfig;

class LongConfigAdapter implements PropertySource {
    final CloudConfigListener listener;

    LongConfigAdapter(CloudConfigListener cloudConfigListener) {
        this.listener = cloudConfigListener;
    }

    @Override // app.survey.PropertySource
    public long getLong(String key, long def) {
        return CloudConfig.INSTANCE.getLong(key, def);
    }
}
