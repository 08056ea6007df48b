// Stand-in for AndEngine's Font: keeps size and colour; no glyphs, so load() has nothing to do.
package org.andengine.opengl.font;

import org.andengine.util.color.Color;

public class Font implements IFont {
	private final float mSize;
	private final Color mColor;

	Font(float pSize, Color pColor) {
		mSize = pSize;
		mColor = pColor;
	}

	public float getSize() { return mSize; }
	public Color getColor() { return mColor; }

	public void load() {
	}
}
