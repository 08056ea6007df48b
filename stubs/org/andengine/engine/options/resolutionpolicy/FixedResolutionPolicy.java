// Stand-in for AndEngine's FixedResolutionPolicy: a marker; the surface is not sized.
package org.andengine.engine.options.resolutionpolicy;

public class FixedResolutionPolicy implements IResolutionPolicy {
	public FixedResolutionPolicy(int pWidth, int pHeight) {
	}
}
