// Stand-in for AndEngine's TouchOptions: settings without effect; touches are single and unthrottled.
package org.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
		return this;
	}

	public TouchOptions setTouchEventIntervalMilliseconds(long pMilliseconds) {
		return this;
	}
}
