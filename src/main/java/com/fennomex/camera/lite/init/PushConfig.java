/*
 * Supplies the fixed app id and pid strings that the push SDK is configured with.
 */
package com.fennomex.camera.lite.init;

import com.peltevio.sdk.push.PushConfiguration;

final class PushConfig implements PushConfiguration {

    @Override
    public String getAppId() {
        return "YOUR_PUSH_APP_ID";
    }

    @Override
    public String getPid() {
        return "YOUR_PUSH_PID";
    }

}
