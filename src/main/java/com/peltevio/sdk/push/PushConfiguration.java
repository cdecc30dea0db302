package com.peltevio.sdk.push;

/**
 * The push configuration an app supplies to {@link PushSdk.Builder#initConfiguration}.
 */
public interface PushConfiguration extends PushConfig {
}
