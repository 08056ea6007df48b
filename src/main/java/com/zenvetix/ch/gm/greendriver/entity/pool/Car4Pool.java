package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * NPC cars of colour 4 (car4).
 */
public class Car4Pool extends SpritePool {
	public Car4Pool(final GameScene scene) {
		super(scene, "car4");
	}
}
