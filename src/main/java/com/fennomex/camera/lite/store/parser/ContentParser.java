/*
 * Turns a JSON response into a list of items; SearchUseCase passes fromNetwork true.
 */
package com.fennomex.camera.lite.store.parser;

import java.util.List;

import org.json.JSONObject;

public interface ContentParser {
    List<?> parse(JSONObject jsonObject, boolean fromNetwork);
}
