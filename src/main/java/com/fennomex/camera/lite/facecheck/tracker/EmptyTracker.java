/*
 * Declares an empty class with no fields or methods.
 */
package com.fennomex.camera.lite.facecheck.tracker;

public class EmptyTracker {
}
