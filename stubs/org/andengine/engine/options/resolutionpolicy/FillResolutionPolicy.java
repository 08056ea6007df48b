// Stand-in for AndEngine's FillResolutionPolicy: a marker; the surface is not sized.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
