/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.fennomex.camera.lite.views;

class Placeholder {
}
