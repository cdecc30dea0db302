// Stand-in for the Avid viewability library (ad.avid.library.core.internal.model.AdSessionData): an ad
// session's event listeners (the library's session code, which would add them, is not here).
package ad.avid.library.core.internal.model;

import ad.avid.library.core.internal.listener.event.AvidEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdSessionData {
    private final List<AvidEventListener> listeners = new ArrayList<>();

    public List<AvidEventListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
