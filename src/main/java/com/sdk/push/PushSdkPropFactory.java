/*
 * LazyHolder subclass whose createValue builds the PushSdkProp returned by
 * PushSdkProp.getInstance.
 */
package com.sdk.push;

import com.w.sdk.push.http.LazyHolder;

final class PushSdkPropFactory extends LazyHolder<PushSdkProp> {

  @Override
  protected PushSdkProp createValue() {
    return createPushSdkProp();
  }

  protected PushSdkProp createPushSdkProp() {
    return new PushSdkProp();
  }
}
