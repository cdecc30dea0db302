/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fennomex.camera.lite.square.views.holders;

class PlaceholderHolder {
}
