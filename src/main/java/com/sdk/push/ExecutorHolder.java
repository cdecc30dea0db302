/*
 * Holds a cached thread pool used by the bind, bind-check and message-fetch tasks; the pool adds
 * threads on demand, so submitted tasks may run concurrently.
 */
package com.sdk.push;

import com.w.sdk.push.http.LazyHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

  private ExecutorService executor;

  private static final LazyHolder<ExecutorHolder> holder = new ExecutorFactory();

  public static ExecutorHolder getInstance() {
    return holder.getValue();
  }

  ExecutorHolder() {
    executor = Executors.newCachedThreadPool();
  }

  public ExecutorService getExecutor() {
    return executor;
  }
}
