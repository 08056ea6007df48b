/*
 * A SpritePool fixed to the banmaxian texture of the given scene.
 */
package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * Zebra crossings across the road.
 */
public class BanmaxianPool extends SpritePool {
	public BanmaxianPool(final GameScene scene) {
		super(scene, "banmaxian");
	}
}
