// Stand-in for AndEngine's TouchEvent: a touch in camera coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private float mX, mY;
	private int mAction;

	/**
	 * Ignores pPointerID and pMotionEvent, which AndEngine keeps, and never pools.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		TouchEvent e = new TouchEvent();
		e.mX = pX;
		e.mY = pY;
		e.mAction = pAction;
		return e;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
}
