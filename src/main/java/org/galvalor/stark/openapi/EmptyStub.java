/*
 * Declares a package-private class with no fields and an empty constructor.
 */
package org.galvalor.stark.openapi;

class EmptyStub {

    EmptyStub() {}
}
