/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fennomex.camera.lite.poster.model;

class PosterModelPlaceholder {
}
