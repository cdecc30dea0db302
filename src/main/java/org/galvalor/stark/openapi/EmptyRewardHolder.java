/*
 * Public class with no members; it holds no state or behavior.
 */
package org.galvalor.stark.openapi;

public class EmptyRewardHolder {}
