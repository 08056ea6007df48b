/*
 * Orders ScoreData entries by score, highest first; equal scores compare as equal.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

import java.util.Comparator;

public class GameScoreComparator implements Comparator<ScoreData> {

	@Override
	public int compare(ScoreData sd, ScoreData sd1) {
		int s=sd.score;
		int s1=sd1.score;
		//从高到低
		return s>s1?-1:(s==s1?0:1);
	}

}
