// Stand-in for AndEngine's TextureManager: no GL textures, only passed around.
package org.andengine.opengl.texture;

public class TextureManager {
}
