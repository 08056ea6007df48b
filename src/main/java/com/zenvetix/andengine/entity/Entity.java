package com.zenvetix.andengine.entity;

import org.andengine.entity.IEntity;

import com.zenvetix.andengine.defs.Constants;

/**
 * A named entity of a scene file, wrapping the AndEngine entity that is drawn.
 */
public class Entity {
	protected final IEntity mEntity;
	protected boolean mDisable = false;

	public Entity(final IEntity entity) {
		mEntity = entity;
	}

	public void show() {
		mEntity.setVisible(true);
	}

	public void hide() {
		mEntity.setVisible(false);
	}

	public boolean isVisible() {
		return mEntity.isVisible();
	}

	public void setDisable(final boolean disable) {
		setDisable(disable, true);
	}

	/**
	 * changeLook says whether the entity also shows it: a disabled look is half transparent.
	 */
	public void setDisable(final boolean disable, final boolean changeLook) {
		mDisable = disable;
		if (changeLook) {
			mEntity.setAlpha(disable ? Constants.DISABLE_ALPHA : 1);
		}
	}

	public boolean isDisable() {
		return mDisable;
	}

	public IEntity getEntity() {
		return mEntity;
	}
}
