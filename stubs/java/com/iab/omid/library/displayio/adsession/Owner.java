// Stand-in for the Open Measurement SDK's Owner (who reports the events of a session).
package com.iab.omid.library.displayio.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
