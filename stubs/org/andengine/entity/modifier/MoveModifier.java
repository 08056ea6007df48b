// Stand-in for AndEngine's MoveModifier: moves an entity linearly over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends TimedEntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void apply(IEntity pItem, float pProgress) {
		pItem.setPosition(mFromX + (mToX - mFromX) * pProgress, mFromY + (mToY - mFromY) * pProgress);
	}
}
