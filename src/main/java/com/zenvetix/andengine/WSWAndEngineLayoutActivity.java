package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Game activity whose content view is the layout main: the render view game_view, with room
 * beside it for other views (the game puts its ads in gameads).
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {
	@Override
	protected void onSetContentView() {
		setContentView(R.layout.main);
		mRenderSurfaceView = (RenderSurfaceView) findViewById(R.id.game_view);
		mRenderSurfaceView.setRenderer(mEngine, this);
	}
}
