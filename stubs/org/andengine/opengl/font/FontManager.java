// Stand-in for AndEngine's FontManager: no glyph textures, only passed around.
package org.andengine.opengl.font;

public class FontManager {
}
