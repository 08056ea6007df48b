package com.zenvetix.ch.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of sprites of one texture. A sprite joins a layer the first time it is obtained and stays
 * there, hidden and not updated while recycled.
 */
public class SpritePool extends GenericPool<Sprite> {
	private SceneBase scene;
	private String textureName;

	public SpritePool(final SceneBase scene, final String textureName) {
		this.scene = scene;
		this.textureName = textureName;
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		return new Sprite(0, 0, WSWAndEngineActivity.getResourceManager().getTextureRegion(scene, textureName), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	@Override
	protected void onHandleObtainItem(final Sprite sprite) {
		sprite.setVisible(true);
		sprite.setIgnoreUpdate(false);
	}

	@Override
	protected void onHandleRecycleItem(final Sprite sprite) {
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
		sprite.clearEntityModifiers();
	}

	/**
	 * A sprite from the pool, on the layer at (x, y).
	 */
	public Sprite obtainPoolItem(final IEntity layer, final float x, final float y) {
		final Sprite sprite = obtainPoolItem();
		if (!sprite.hasParent())
			layer.attachChild(sprite);
		sprite.setPosition(x, y);
		return sprite;
	}
}
