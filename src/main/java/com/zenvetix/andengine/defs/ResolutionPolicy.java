package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Maps the resolutionpolicy value of Engine.xml ("ratio", "fill" or "fixed") to AndEngine's
 * policy. Anything else keeps the ratio of width to height.
 */
public class ResolutionPolicy {
	public static IResolutionPolicy createResolutionPolicy(final String policy, final int width, final int height) {
		if ("fill".equals(policy)) {
			return new FillResolutionPolicy();
		}
		if ("fixed".equals(policy)) {
			return new FixedResolutionPolicy(width, height);
		}
		return new RatioResolutionPolicy(width, height);
	}
}
