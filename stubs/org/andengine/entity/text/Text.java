// Stand-in for AndEngine's Text: keeps its string; size estimated from the font size; no drawing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final IFont mFont;
	private CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pMaxCharacters, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		mFont = pFont;
		setColor(pFont.getColor());
		setText(pText);
	}

	public void setText(CharSequence pText) {
		mText = pText;
		setWidth(pText.length() * mFont.getSize() * 0.6f);
	}

	public CharSequence getText() { return mText; }
}
