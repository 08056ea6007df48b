// Stand-in for AndEngine's Entity: tree, position, visibility, colour, scale, modifiers; no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private float mX, mY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private float mScaleX = 1, mScaleY = 1;
	private IEntity mParent;
	private Object mUserData;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getSceneX() {
		return mParent == null ? mX : mX + mParent.getSceneX();
	}

	public float getSceneY() {
		return mParent == null ? mY : mY + mParent.getSceneY();
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	/**
	 * Any IEntity that is not this stub's Entity fails here with a ClassCastException, unlike
	 * AndEngine, which sets the parent through IEntity.setParent.
	 */
	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) throw new IllegalStateException("Entity already has a parent");
		mChildren.add(pEntity);
		((Entity) pEntity).mParent = this;
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) return false;
		((Entity) pEntity).mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public IEntity getParent() { return mParent; }
	public boolean hasParent() { return mParent != null; }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }

	public void registerEntityModifier(IEntityModifier pModifier) { mModifiers.add(pModifier); }
	public void clearEntityModifiers() { mModifiers.clear(); }
	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }
	public Object getUserData() { return mUserData; }

	/** Update handlers, then modifiers (finished ones removed), then children; each over a copy. */
	public void onUpdate(float pSecondsElapsed) {
		if (mIgnoreUpdate) return;
		for (IUpdateHandler h : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(h)) h.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier m : new ArrayList<IEntityModifier>(mModifiers)) {
			if (!mModifiers.contains(m)) continue;
			m.onUpdate(pSecondsElapsed, this);
			if (m.isFinished()) mModifiers.remove(m);
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren)) child.onUpdate(pSecondsElapsed);
	}
}
