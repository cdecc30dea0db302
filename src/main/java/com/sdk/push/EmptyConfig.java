/*
 * Fallback ConfigProvider that PushSdk.getConfig returns when none is set: app id 0, no secret.
 */
package com.sdk.push;

final class EmptyConfig implements ConfigProvider {

  @Override
  public String getAppId() {
    return String.valueOf(0);
  }

  @Override
  public String getSecret() {
    return null;
  }

  @Override
  public String toString() {
    return "sEmptyConfig";
  }
}
