/*
 * Marks items that expose a numeric id; likeable and queryable items build on it.
 */
package com.fennomex.camera.lite.ugc.bean;

public interface Identifiable {
    long getId();
}
