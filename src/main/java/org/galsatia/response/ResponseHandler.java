package org.galsatia.response;

import org.galsatia.parser.ResponseParser;

/**
 * A parser of a request's answer (the report requests' name for it).
 */
public abstract class ResponseHandler<T> extends ResponseParser<T> {
}
