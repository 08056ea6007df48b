package com.zenvetix.andengine.entity;

/**
 * A text entity; getEntity() is an AndEngine Text.
 */
public class Text extends Entity {
	public Text(final org.andengine.entity.text.Text text) {
		super(text);
	}

	public void setText(final String text) {
		((org.andengine.entity.text.Text) mEntity).setText(text);
	}
}
