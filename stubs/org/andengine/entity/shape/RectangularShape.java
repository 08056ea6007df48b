// Stand-in for AndEngine's RectangularShape: an axis-aligned box entity; no drawing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity implements IShape, ITouchArea {
	private float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getWidthScaled() { return mWidth * getScaleX(); }
	public float getHeightScaled() { return mHeight * getScaleY(); }
	public void setWidth(float pWidth) { mWidth = pWidth; }

	/** Kept for callers; there is no drawing. */
	public void setBlendFunction(int pSourceBlend, int pDestinationBlend) {
	}

	/**
	 * Ignores rotation, while AndEngine tests the transformed corners.
	 */
	public boolean contains(float pSceneX, float pSceneY) {
		float x = getSceneX(), y = getSceneY();
		return pSceneX >= x && pSceneX <= x + getWidthScaled() && pSceneY >= y && pSceneY <= y + getHeightScaled();
	}

	/** Boxes overlap (touching edges do not) in scene coordinates. */
	public boolean collidesWith(IShape pOther) {
		// A shape that is not a RectangularShape throws ClassCastException here, where AndEngine
		// returns false or checks lines.
		RectangularShape o = (RectangularShape) pOther;
		float x = getSceneX(), y = getSceneY(), ox = o.getSceneX(), oy = o.getSceneY();
		return x < ox + o.getWidthScaled() && ox < x + getWidthScaled() && y < oy + o.getHeightScaled() && oy < y + getHeightScaled();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
