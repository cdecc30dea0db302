/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.f.b.a;

class EmptyHolder {
}
