/*
 * Runs an action against a Context that is held only weakly, so a pending callback does not keep
 * an Activity alive. execute skips the action and returns false once ContextUtils.isValid rejects
 * the stored context.
 */
package com.miralor;

import android.content.Context;

import helper.context.ContextUtils;

import java.lang.ref.WeakReference;

public abstract class ContextBoundAction<T> implements ContextCallback<T> {
  private final WeakReference<Context> contextRef;

  protected ContextBoundAction(Context context) {
    contextRef = new WeakReference<Context>(context);
  }

  @Override public final boolean execute(T value) {
    Context context = contextRef.get();
    if (!ContextUtils.isValid(context)) {
      return false;
    }
    onExecute(context, value);
    return true;
  }

  /**
   * Tests the context passed in, not the stored one, and gives no sign when it skips the action.
   */
  public void executeIfAlive(Context context, T value) {
    if (ContextUtils.isValid(context)) {
      onExecute(context, value);
    }
  }

  protected abstract void onExecute(Context context, T value);
  
  public boolean isContextAlive(){
	  return ContextUtils.isValid(contextRef.get());
  }
}
