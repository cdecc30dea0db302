// Stand-in for the daemon library's event listener (com.lachesis.common): told each event the
// library logs, by id with its bundle.
package com.lachesis.common;

import android.os.Bundle;

public interface AlexListener {
    void log(int eventId, Bundle bundle);
}
