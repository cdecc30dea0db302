/*
 * Keeps a static map from string keys to sets of LeakMonitor.LeakInfo records.
 */
package org.uma.homekey;

import java.util.HashMap;
import java.util.Set;

import org.uma.mountings.LeakMonitor;

public class LeakTracker {
	
	private static final HashMap<String, Set<LeakMonitor.LeakInfo>> registry = new HashMap<>();
	
	public static void watch(Object object) {
	}
	
}
