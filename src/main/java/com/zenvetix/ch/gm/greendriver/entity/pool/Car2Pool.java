package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * NPC cars of colour 2 (car2).
 */
public class Car2Pool extends SpritePool {
	public Car2Pool(final GameScene scene) {
		super(scene, "car2");
	}
}
