package com.zenvetix.ch.gm.greendriver;

/**
 * What the scenes ask of the game activity.
 */
public interface IActivityListener {
	public void runSensorEventListener(boolean b);

	public void registerINetWorkListener(INetWork listener);

	public void showMoreGame();

	public void shareGame();
}
