package com.zenvetix.andengine.debug;

import java.util.Map;
import java.util.TreeMap;

import com.zenvetix.andengine.util.DebugUtil;

/**
 * Counts the live objects of each class that the engine layer creates and releases; dump logs
 * the counts, so a count that stays above zero after release shows a leak.
 */
public class MemoryTracker {
	private static final TreeMap<String, Integer> sCounts = new TreeMap<String, Integer>();

	public static void init() {
		sCounts.clear();
	}

	public static void increase(final Object object) {
		add(object, 1);
	}

	public static void decrease(final Object object) {
		add(object, -1);
	}

	private static void add(final Object object, final int delta) {
		final String name = object.getClass().getName();
		final Integer count = sCounts.get(name);
		sCounts.put(name, (count == null ? 0 : count) + delta);
	}

	public static void dump() {
		for (final Map.Entry<String, Integer> entry : sCounts.entrySet()) {
			DebugUtil.d(DebugUtil.Module.MEMORY, entry.getKey() + " = " + entry.getValue());
		}
	}
}
