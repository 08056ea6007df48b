// Stand-in for AndEngine's SimpleBaseGameActivity: builds the game in three plain steps.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		onCreateResources();
		mEngine.setScene(onCreateScene());
		onGameCreated();
	}
}
