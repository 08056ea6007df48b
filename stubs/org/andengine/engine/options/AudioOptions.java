// Stand-in for AndEngine's AudioOptions: settings without effect; there is no audio output.
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}
}
