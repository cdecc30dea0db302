/*
 * Public class with no members.
 */
package org.galvalor.stark.openapi;

public class PublicStub {
}
