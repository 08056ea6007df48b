/*
 * Orders GameObjectConfig entries by show distance, nearest first. A null distance would throw
 * when it is unboxed during comparison.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

import com.zenvetix.ch.gm.greendriver.data.config.GameObjectConfig;

import java.util.Comparator;

public class GameObjectComparator implements Comparator<GameObjectConfig> {

	@Override
	public int compare(GameObjectConfig goc, GameObjectConfig goc1) {
		Float d=goc.getShowDistance();
		Float d1=goc1.getShowDistance();
		//从近到远，显示
		return d>d1?1:(d.floatValue()==d1.floatValue()?0:-1);
	}

}
