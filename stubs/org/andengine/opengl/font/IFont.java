// Stand-in for AndEngine's IFont: a font's size and colour; no glyphs.
package org.andengine.opengl.font;

import org.andengine.util.color.Color;

public interface IFont {
	float getSize();

	Color getColor();

	void load();
}
