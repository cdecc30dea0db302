/*
 * Declares an empty package-private class with no members.
 */
package io.display.sdk.mraid;

class UnusedMraidHelper {
}
