package org.galsatia.parser;

import java.io.IOException;

import okhttp3.Response;
import org.galsatia.CloudResult;

/**
 * Turns the server's answer into the caller's data; ZeusRequestLoader hands it every response
 * with a successful HTTP status.
 */
public abstract class ResponseParser<T> {

    public abstract CloudResult<T> parse(Response response) throws IOException;
}
