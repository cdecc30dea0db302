/*
 * LazyHolder subclass whose createValue builds the PushMessageDispatcher that
 * PushMessageDispatcher.getInstance returns.
 */
package com.sdk.push;

import com.w.sdk.push.http.LazyHolder;

final class PushServiceFactory extends LazyHolder<PushMessageDispatcher> {

  @Override
  protected PushMessageDispatcher createValue() {
    return createService();
  }

  protected PushMessageDispatcher createService() {
    return new PushMessageDispatcher();
  }
}
