/*
 * Declares another empty package-private class, with no members at all.
 */
package com.fennomex.camera.lite.widget;

class EmptyStubTwo {
}
