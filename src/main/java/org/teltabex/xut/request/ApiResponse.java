package org.teltabex.xut.request;

import java.util.Map;

/**
 * The scheduler request's answer: a text, the keywords with their crc32, and an optional new token.
 */
public class ApiResponse {
    public String text;
    public Map<String, String> keywords;
    public int crc32;
    public String token;
}
