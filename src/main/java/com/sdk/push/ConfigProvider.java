package com.sdk.push;

public interface ConfigProvider {

  String getAppId();

  String getSecret();
}
