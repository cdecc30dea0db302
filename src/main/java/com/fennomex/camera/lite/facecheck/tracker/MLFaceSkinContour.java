package com.fennomex.camera.lite.facecheck.tracker;

/**
 * The face's skin contour, filled in by GetFaceSkinContour.
 */
public class MLFaceSkinContour {
}
