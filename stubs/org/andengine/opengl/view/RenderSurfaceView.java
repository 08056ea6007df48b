// Stand-in for AndEngine's RenderSurfaceView: a plain View that draws nothing and passes touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
		mEngine = pEngine;
	}

	/** Always true once an engine is set, so the view keeps getting the rest of the gesture. */
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null) return false;
		mEngine.onTouch(this, pEvent);
		return true;
	}
}
