// Stand-in helper for AndEngine's timed entity modifiers: linear progress over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

abstract class TimedEntityModifier extends BaseEntityModifier {
	private final float mDuration;
	private float mElapsed;

	TimedEntityModifier(float pDuration, IEntityModifierListener pListener) {
		super(pListener);
		mDuration = pDuration;
	}

	/** Sets the item's values at pProgress, 0 (start) to 1 (end). */
	protected abstract void apply(IEntity pItem, float pProgress);

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			apply(pItem, 0);
			fireStarted(pItem);
		}
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		if (mElapsed >= mDuration) {
			apply(pItem, 1);
			mFinished = true;
			fireFinished(pItem);
		} else {
			apply(pItem, mElapsed / mDuration);
		}
		return used;
	}
}
