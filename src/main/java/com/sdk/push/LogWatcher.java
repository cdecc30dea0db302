/*
 * Receives SDK analytics events as an integer id plus a bundle of fields.
 */
package com.sdk.push;

import android.os.Bundle;

public interface LogWatcher {

  void onEvent(int id, Bundle bundle);
}
