package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * NPC cars of colour 5 (car5).
 */
public class Car5Pool extends SpritePool {
	public Car5Pool(final GameScene scene) {
		super(scene, "car5");
	}
}
