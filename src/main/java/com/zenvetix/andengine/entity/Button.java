package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * A sprite that fires its event to its scene's onEvent when a touch is released on it. The
 * scene passes it touches only while it and its parents are visible; while it is disabled it
 * takes none.
 */
public class Button extends Entity {
	protected final SceneBase mOwner;
	protected final String mEvent;

	public Button(final SceneBase owner, final String event, final float x, final float y, final ITextureRegion region, final VertexBufferObjectManager vbom) {
		super(new ButtonSprite(x, y, region, vbom));
		((ButtonSprite) mEntity).mButton = this;
		mOwner = owner;
		mEvent = event;
	}

	/** A release on the enabled button: fire the event. */
	protected void onClick() {
		mOwner.onEvent(mEvent);
	}

	private static class ButtonSprite extends Sprite {
		private Button mButton;

		ButtonSprite(final float x, final float y, final ITextureRegion region, final VertexBufferObjectManager vbom) {
			super(x, y, region, vbom);
		}

		@Override
		public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
			if (mButton.isDisable()) {
				return false;
			}
			if (event.isActionUp()) {
				mButton.onClick();
			}
			return true;
		}
	}
}
