package com.zenvetix.ch.gm.greendriver.def;

/**
 * Fixed values of the game.
 */
public class GameDefs {
	public static final String VERSION = "V1.0";
}
