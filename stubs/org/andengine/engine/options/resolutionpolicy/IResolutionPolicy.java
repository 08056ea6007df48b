// Stand-in for AndEngine's IResolutionPolicy: how the surface would be sized; nothing is sized.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
