/*
 * Package-private class with no members.
 */
package org.galvalor.stark.openapi;

class ReservedStub {
}
