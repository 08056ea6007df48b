/*
 * Receives sensor readings; GameScene implements it to steer the car.
 */
package com.zenvetix.ch.gm.greendriver.scene;

import android.hardware.SensorEvent;

public interface ISceneListener {
	public void onSensorChanged(SensorEvent event);
}
