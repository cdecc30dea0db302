package com.chaos.engine.js;

/**
 * An API that's exposed to JavaScript for Chaos to communicate with
 * the native runtime.
 */
public interface JsApi {

}
