package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * A button with two states. The pushed look is a second sprite drawn over the button (its only
 * child), shown while pushed. A release flips the state, then fires the event.
 */
public class PushButton extends Button {
	private final Sprite mPushedSprite;
	private boolean mPushed = false;

	public PushButton(final SceneBase owner, final String event, final float x, final float y, final ITextureRegion region,
			final ITextureRegion pushedRegion, final VertexBufferObjectManager vbom) {
		super(owner, event, x, y, region, vbom);
		mPushedSprite = new Sprite(0, 0, pushedRegion, vbom);
		mPushedSprite.setVisible(false);
		mEntity.attachChild(mPushedSprite);
	}

	public void setPushed(final boolean pushed) {
		mPushed = pushed;
		mPushedSprite.setVisible(pushed);
	}

	public boolean isPushed() {
		return mPushed;
	}

	@Override
	protected void onClick() {
		setPushed(!mPushed);
		super.onClick();
	}
}
