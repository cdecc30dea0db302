package com.sdk.push;

public interface ConfigProvider {

  String getAppId();

  String getSecret();

  /** The default value of the device parameters (the app's pid). */
  default String getDefaultParamValue() {
    return null;
  }
}
