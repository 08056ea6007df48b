// Stand-in for AndEngine's IEntity: a node of the scene graph.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getSceneX();
	float getSceneY();

	boolean isVisible();
	void setVisible(boolean pVisible);

	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	IEntity getParent();
	boolean hasParent();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);

	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(Color pColor);
	float getRed();
	float getGreen();
	void setAlpha(float pAlpha);
	void setScale(float pScale);
	float getScaleX();
	float getScaleY();

	void registerEntityModifier(IEntityModifier pModifier);
	void clearEntityModifiers();
	void registerUpdateHandler(IUpdateHandler pHandler);
	void setIgnoreUpdate(boolean pIgnoreUpdate);

	void setUserData(Object pUserData);
	Object getUserData();

	void onUpdate(float pSecondsElapsed);
}
