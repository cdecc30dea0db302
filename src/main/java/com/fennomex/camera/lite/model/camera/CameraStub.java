/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fennomex.camera.lite.model.camera;

class CameraStub {
}
