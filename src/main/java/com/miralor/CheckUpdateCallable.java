/*
 * Wraps UpdateChecker.checkAndUpdate as a Callable, so checkInBackground can run the check for one
 * NoxInfo on a Bolts background thread.
 */
package com.miralor;

import com.miralor.data.NoxInfo;

import java.util.concurrent.Callable;

class CheckUpdateCallable implements Callable<Boolean> {
  final UpdateChecker checker;
  final NoxInfo info;

  CheckUpdateCallable(UpdateChecker checker, NoxInfo info) {
    this.checker = checker;
    this.info = info;
  }

  @Override public Boolean call() throws Exception {
    return checker.checkAndUpdate(info);
  }
}
