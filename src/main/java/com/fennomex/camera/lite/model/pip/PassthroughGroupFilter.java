/*
 * Adds no behaviour; it draws exactly as BaseGlFilter does.
 */
package com.fennomex.camera.lite.model.pip;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class PassthroughGroupFilter extends BaseGlFilter {
}
