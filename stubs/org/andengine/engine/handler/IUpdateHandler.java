// Stand-in for AndEngine's IUpdateHandler: something that runs once a frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
