package org.galsatia.parser;

/**
 * Response parser base of the ad SDK's requests (tracking, offer check and upload).
 */
public abstract class BaseResponseParser<T> extends ResponseParser<T> {
}
