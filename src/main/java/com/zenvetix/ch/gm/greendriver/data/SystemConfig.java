package com.zenvetix.ch.gm.greendriver.data;

/**
 * Saved settings of the game; sound is on by default.
 */
public class SystemConfig {
	private boolean sound = true;

	public boolean getSound() {
		return sound;
	}

	public void setSound(boolean b) {
		sound = b;
	}
}
