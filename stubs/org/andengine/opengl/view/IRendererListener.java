// Stand-in for AndEngine's IRendererListener: there is no renderer to report on.
package org.andengine.opengl.view;

public interface IRendererListener {
}
