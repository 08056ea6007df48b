// Stand-in for AndEngine's WakeLockOptions: accepted by EngineOptions; no wake lock is taken.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_BRIGHT
}
