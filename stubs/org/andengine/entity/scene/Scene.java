// Stand-in for AndEngine's Scene: root entity with child scene, touch areas and touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildModalUpdate, mChildModalTouch;

	/** Nothing is drawn, so the background has no state. */
	public void setBackgroundEnabled(boolean pEnabled) { }

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildModalUpdate = pModalUpdate;
		mChildModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	/** Child scene first (modal: it takes every touch), then touch areas last registered first, then the listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null) {
			boolean handled = mChildScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || mChildModalTouch) return true;
		}
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		List<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			if (!shown(area) || !area.contains(x, y)) continue;
			float lx = x, ly = y;
			if (area instanceof IEntity) {
				lx -= ((IEntity) area).getSceneX();
				ly -= ((IEntity) area).getSceneY();
			}
			if (area.onAreaTouched(pSceneTouchEvent, lx, ly)) return true;
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean shown(ITouchArea pArea) {
		if (!(pArea instanceof IEntity)) return true;
		for (IEntity e = (IEntity) pArea; e != null; e = e.getParent()) {
			if (!e.isVisible()) return false;
		}
		return true;
	}

	/** With a modal-update child scene only the child updates; else this scene, then the child. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		Scene child = mChildScene;
		if (child == null || !mChildModalUpdate) super.onUpdate(pSecondsElapsed);
		if (child != null) child.onUpdate(pSecondsElapsed);
	}
}
