/*
 * Logs a numbered event with a bundle under the name "neptune" through ConfigFacade, optionally
 * gated.
 */
package app.install.core;

import android.os.Bundle;

import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.ConfigFacade;
import org.dorravio.library.device.VersionGate;

public class EventLogger {
  public static void logEvent(int id, Bundle bundle, boolean frequency) {
    // With frequency true, a remote config integer (default 10) goes to VersionGate.isAllowed, and
    // the event is dropped if it is not allowed. A non-numeric remote value makes parseInt throw.
    if (frequency) {
      int results = Integer.parseInt(ConfigFacade.getRemoteString("yGMhWU0", String.valueOf(10)));
      if (!VersionGate.isAllowed(AccountKeys.getContext(), results)) return;
    }
    ConfigFacade.logEvent("neptune", id, bundle);
  }
}
