/*
 * Declares one release operation for objects that free their resources.
 */
package org.uma.core;

public interface Releasable
{

	void release();
}
