// Stand-in for the Avid viewability library (ad.avid.library.core.internal.listener.event.AvidEventListener):
// a receiver of a session's encoded events and state changes, chosen by its key.
package ad.avid.library.core.internal.listener.event;

public interface AvidEventListener {
    String getKey();

    void handleEvent(String encodedEvent, double duration);

    void handleStateChange(String encodedState, double duration);
}
