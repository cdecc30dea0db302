/*
 * LazyHolder subclass whose createValue builds the BindManager returned by
 * BindManager.getInstance.
 */
package com.sdk.push;

import com.w.sdk.push.http.LazyHolder;

final class BindManagerFactory extends LazyHolder<BindManager> {

  @Override
  protected BindManager createValue() {
    return createBindManager();
  }

  protected BindManager createBindManager() {
    return new BindManager();
  }
}
