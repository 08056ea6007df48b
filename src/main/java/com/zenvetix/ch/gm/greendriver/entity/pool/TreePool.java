/*
 * A SpritePool fixed to the tree texture, the other roadside pick.
 */
package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.ch.gm.greendriver.scene.GameScene;

/**
 * Roadside trees.
 */
public class TreePool extends SpritePool {
	public TreePool(final GameScene scene) {
		super(scene, "tree");
	}
}
