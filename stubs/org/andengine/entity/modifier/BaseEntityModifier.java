// Stand-in helper for AndEngine's entity modifiers: start/finish bookkeeping and listeners.
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

abstract class BaseEntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();
	protected boolean mStarted;
	protected boolean mFinished;

	BaseEntityModifier(IEntityModifierListener pListener) {
		if (pListener != null) mListeners.add(pListener);
	}

	@Override
	public void addModifierListener(IModifierListener<IEntity> pListener) {
		if (pListener != null) mListeners.add(pListener);
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	void fireStarted(IEntity pItem) {
		for (IModifierListener<IEntity> l : new ArrayList<IModifierListener<IEntity>>(mListeners)) l.onModifierStarted(this, pItem);
	}

	void fireFinished(IEntity pItem) {
		for (IModifierListener<IEntity> l : new ArrayList<IModifierListener<IEntity>>(mListeners)) l.onModifierFinished(this, pItem);
	}
}
