/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.dorravio.library.prefs;

class PrefsStub {
}
