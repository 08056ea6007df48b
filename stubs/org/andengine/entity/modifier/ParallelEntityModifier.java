// Stand-in for AndEngine's ParallelEntityModifier: runs modifiers together, finished when all are.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		super(pListener);
		// An empty array is kept and finishes on the first update, while AndEngine throws on it.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			fireStarted(pItem);
		}
		float used = 0;
		boolean all = true;
		for (IEntityModifier m : mModifiers) {
			if (!m.isFinished()) used = Math.max(used, m.onUpdate(pSecondsElapsed, pItem));
			all &= m.isFinished();
		}
		if (all) {
			mFinished = true;
			fireFinished(pItem);
		}
		return used;
	}
}
