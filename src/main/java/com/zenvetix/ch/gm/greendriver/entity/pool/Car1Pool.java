package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * NPC cars of colour 1 (car1).
 */
public class Car1Pool extends SpritePool {
	public Car1Pool(final GameScene scene) {
		super(scene, "car1");
	}
}
