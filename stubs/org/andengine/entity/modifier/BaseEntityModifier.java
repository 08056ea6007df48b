// Stand-in helper for AndEngine's entity modifiers: start/finish bookkeeping and the listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

abstract class BaseEntityModifier implements IEntityModifier {
	/**
	 * Holds one listener, while AndEngine's modifiers keep a list.
	 */
	private final IEntityModifierListener mListener;
	protected boolean mStarted;
	protected boolean mFinished;

	BaseEntityModifier(IEntityModifierListener pListener) {
		mListener = pListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	void fireStarted(IEntity pItem) {
		if (mListener != null) mListener.onModifierStarted(this, pItem);
	}

	void fireFinished(IEntity pItem) {
		if (mListener != null) mListener.onModifierFinished(this, pItem);
	}
}
