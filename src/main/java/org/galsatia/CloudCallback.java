package org.galsatia;

/**
 * Callback form used by the report sender; same contract as ZeusCallback.
 */
public interface CloudCallback<T> extends ZeusCallback<T> {
}
