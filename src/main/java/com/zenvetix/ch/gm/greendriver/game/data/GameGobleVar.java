/*
 * Static values shared game-wide; its two non-final fields are mutable global state.
 */
package com.zenvetix.ch.gm.greendriver.game.data;

public class GameGobleVar {

	/** speed of player car **/
	public static final float PLAYER_SPEED = 60.0f * 32.0f;
	
	public static int sensor_Direction=1;
	
	public static boolean isVolidateScreen=false;

	
}
