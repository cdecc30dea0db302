/*
 * Marker interface with no methods; WeakCallbackHandler implements it.
 */
package org.uma.core;

public interface Disposable2 {
}
