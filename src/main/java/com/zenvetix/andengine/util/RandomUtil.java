package com.zenvetix.andengine.util;

import java.util.Random;

/**
 * One random source for the game, seeded when the activity starts.
 */
public class RandomUtil {
	private static Random sRandom = new Random();

	public static void init() {
		sRandom = new Random(System.currentTimeMillis());
	}

	public static Random getRandom() {
		return sRandom;
	}
}
