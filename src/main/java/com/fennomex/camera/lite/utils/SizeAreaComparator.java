package com.fennomex.camera.lite.utils;

import com.fennomex.camera.lite.model.Size;

import java.util.Comparator;

/**
 * Compare two sizes based on their area.
 */
final class SizeAreaComparator implements Comparator<Size> {
	@Override
	public int compare(final Size lhs, final Size rhs) {
		// Larger areas sort first; equal areas compare as 1, never 0.
		return lhs.getHeight() * lhs.getWidth() > rhs.getHeight() * rhs.getWidth() ? -1 : 1;
	}
}
