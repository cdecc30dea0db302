/*
 * Marker interface with no members; implementers share only the type.
 */
package com.pribetix.camera.view.posterpip;

public interface PosterStyle {
}
