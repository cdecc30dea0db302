/*
 * Package-private class with no members or behaviour.
 */
package com.fennomex.camera.lite.views.camerapreview;

class Placeholder {
}
