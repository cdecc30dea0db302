/*
 * Empty marker interface that SquareBrightFragment implements; it declares no members.
 */
package com.fennomex.camera.lite.square.fragment;

public interface FragmentMarker {
}
