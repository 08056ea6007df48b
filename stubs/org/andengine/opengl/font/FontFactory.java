// Stand-in for AndEngine's FontFactory: makes a Font from a size and an ARGB colour.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.color.Color;

public class FontFactory {
	public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight,
			Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(pSize, new Color(((pColor >> 16) & 0xff) / 255f, ((pColor >> 8) & 0xff) / 255f, (pColor & 0xff) / 255f,
				((pColor >>> 24) & 0xff) / 255f));
	}
}
