/*
 * Aspect-ratio group built with null for all four shader sources.
 */
package com.fennomex.camera.lite.model.pip;

public class BaseCameraFilterGroup extends AspectRatioGroupFilter {
    protected BaseCameraFilterGroup() {
        super(null, null, null, null);
    }
}
