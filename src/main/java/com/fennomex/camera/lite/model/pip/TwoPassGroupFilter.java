/*
 * Chain of exactly two BaseGlFilter passes named first and second, added in that order so index 0
 * is the first pass and index 1 the second.
 */
package com.fennomex.camera.lite.model.pip;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.base.FilterChain;

public class TwoPassGroupFilter extends FilterChain {
    public TwoPassGroupFilter(String vertexShader1, String fragmentShader1, String vertexShader2, String fragmentShader2) {
        super(null);
        addFilter(new BaseGlFilter("first", vertexShader1, fragmentShader1));
        addFilter(new BaseGlFilter("second", vertexShader2, fragmentShader2));
    }
}
