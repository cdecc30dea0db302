package org.galsatia;

/**
 * Told how many bytes a request body took each time it is written.
 */
public interface TransmitListener {
    void onTransmitted(String url, long bytes);
}
