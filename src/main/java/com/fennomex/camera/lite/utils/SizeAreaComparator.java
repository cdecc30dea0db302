package com.fennomex.camera.lite.utils;

import com.fennomex.camera.lite.model.Size;

import java.util.Comparator;

/**
 * Compare two sizes based on their area.
 */
final class SizeAreaComparator implements Comparator<Size> {
	@Override
	public int compare(final Size lhs, final Size rhs) {
		// Larger areas sort first; equal areas compare as 0.
		return Integer.compare(rhs.getHeight() * rhs.getWidth(), lhs.getHeight() * lhs.getWidth());
	}
}
