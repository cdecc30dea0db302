/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.fennomex.camera.lite.widget;

class EmptyPlaceholder {

}
