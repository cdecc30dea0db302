/*
 * No-op connection handed to bindService so that a binding exists; both callbacks ignore their
 * arguments.
 */
package com.fennomex.camera.lite.window;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class EmptyServiceConnection implements ServiceConnection {
  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {

  }

  @Override
  public void onServiceDisconnected(ComponentName name) {

  }
}
