/*
 * LazyHolder subclass whose createValue builds the ExecutorHolder that ExecutorHolder.getInstance
 * returns.
 */
package com.sdk.push;

import com.w.sdk.push.http.LazyHolder;

final class ExecutorFactory extends LazyHolder<ExecutorHolder> {

  @Override
  protected ExecutorHolder createValue() {
    return createExecutorHolder();
  }

  protected ExecutorHolder createExecutorHolder() {
    return new ExecutorHolder();
  }
}
