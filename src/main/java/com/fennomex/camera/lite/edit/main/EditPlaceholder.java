/*
 * Declares an empty package-private class with no members.
 */
package com.fennomex.camera.lite.edit.main;

class EditPlaceholder {
}
