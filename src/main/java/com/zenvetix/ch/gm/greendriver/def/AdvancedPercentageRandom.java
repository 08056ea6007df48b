package com.zenvetix.ch.gm.greendriver.def;

import com.zenvetix.andengine.util.RandomUtil;

import java.util.ArrayList;

/**
 * Picks one of the added ids at random, each as often as its share of the summed weights.
 */
public class AdvancedPercentageRandom {
	private ArrayList<Short> ids = new ArrayList<Short>();
	private ArrayList<Integer> percents = new ArrayList<Integer>();
	private int total = 0;

	public void addPercent(final short id, final int percent) {
		ids.add(id);
		percents.add(percent);
		total += percent;
	}

	public short getRandomId() {
		int r = RandomUtil.getRandom().nextInt(total);
		for (int i = 0; i < ids.size(); i++) {
			r -= percents.get(i);
			if (r < 0)
				return ids.get(i);
		}
		return ids.get(ids.size() - 1);
	}
}
