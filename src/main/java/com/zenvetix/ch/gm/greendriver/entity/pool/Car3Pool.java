package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * NPC cars of colour 3 (car3).
 */
public class Car3Pool extends SpritePool {
	public Car3Pool(final GameScene scene) {
		super(scene, "car3");
	}
}
