/*
 * Declares a package-private class in the share package that has no members.
 */
package org.ellalor.share;

class ShareHelper {
}
