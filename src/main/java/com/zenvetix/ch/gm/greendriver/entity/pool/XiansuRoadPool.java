package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * Speed-limit road markings: the end of a slow zone.
 */
public class XiansuRoadPool extends SpritePool {
	public XiansuRoadPool(final GameScene scene) {
		super(scene, "xiansuRoad");
	}
}
