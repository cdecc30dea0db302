/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.pribetix.camera.view.camera;

class EmptyStub {
}
