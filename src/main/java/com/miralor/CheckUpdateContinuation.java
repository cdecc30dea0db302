/*
 * Receives the Boolean from the background check on the UI executor that checkInBackground
 * supplies. It calls onUpdateReady only when that result is true.
 */
package com.miralor;

import bolts.Continuation;
import bolts.Task;

import com.miralor.data.NoxInfo;

class CheckUpdateContinuation implements Continuation<Boolean, Void> {
  final UpdateChecker checker;
  final NoxInfo info;

  CheckUpdateContinuation(UpdateChecker checker, NoxInfo info) {
    this.checker = checker;
    this.info = info;
  }

  @Override public Void then(Task<Boolean> task) throws Exception {
    boolean result = task.getResult();
    if (result) {
      checker.onUpdateReady(info);
    }
    return null;
  }
}
