/*
 * Plain holder for one score entry's id, rank and score.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

public class ScoreData {
	public int id=0;
	public int rank=0;
	public int score=0;
}
