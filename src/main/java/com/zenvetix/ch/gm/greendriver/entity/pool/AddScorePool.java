/*
 * Each new text is attached to Layer3 once, when allocated, and stays attached while recycled,
 * because the pool overrides no obtain or recycle step.
 */
package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.ch.gm.greendriver.scene.GameScene;

import org.andengine.entity.text.Text;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Floating score texts, each made on the HUD layer (Layer3) and kept there.
 */
public class AddScorePool extends GenericPool<Text> {
	private GameScene scene;

	public AddScorePool(final GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected Text onAllocatePoolItem() {
		// The text can hold at most 32 characters.
		final Text text = new Text(0, 0, WSWAndEngineActivity.getResourceManager().getFont("default"), "", 32, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		scene.getEntityManager().getEntity("Layer3").getEntity().attachChild(text);
		return text;
	}
}
