/*
 * A SpritePool fixed to the grass texture, one of BackGroundManager's roadside picks.
 */
package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * Roadside grass.
 */
public class GrassPool extends SpritePool {
	public GrassPool(final GameScene scene) {
		super(scene, "grass");
	}
}
