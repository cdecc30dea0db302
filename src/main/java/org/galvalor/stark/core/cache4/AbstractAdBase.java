/*
 * Empty abstract type; it declares no fields or methods.
 */
package org.galvalor.stark.core.cache4;

public abstract class AbstractAdBase {
}
