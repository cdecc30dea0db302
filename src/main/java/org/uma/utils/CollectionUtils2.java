/*
 * Static null-safe emptiness check for collections.
 */
package org.uma.utils;

import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionUtils2
{

	public static boolean isEmpty(@Nullable Collection<?> collection)
	{
		// A null collection counts as empty, as does one of size zero.
		return (collection == null || collection.size() < 1);
	}
}
