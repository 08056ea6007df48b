// Stand-in for AndEngine's AlphaModifier: changes an entity's alpha linearly over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends TimedEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFrom = pFromAlpha;
		mTo = pToAlpha;
	}

	@Override
	protected void apply(IEntity pItem, float pProgress) {
		pItem.setAlpha(mFrom + (mTo - mFrom) * pProgress);
	}
}
