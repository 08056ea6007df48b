package com.zenvetix.andengine.defs;

/**
 * Engine constants. WSWAndEngineActivity implements this, so a game activity sees them too.
 */
public interface Constants {
	/** Font of a text entity whose scene file names none. */
	String DEFAULT_FONT = "default";
	/** Alpha of an entity that shows its disabled look. */
	float DISABLE_ALPHA = 0.5f;
	/** Side of the texture atlas made for each image, and for each font. */
	int TEXTURE_SIZE = 1024;
	int FONT_TEXTURE_SIZE = 256;
	/** Characters a text entity can hold. */
	int TEXT_MAX_LENGTH = 64;
}
