// Stand-in for AndEngine's IModifier: a timed change of an item, with start and finish listeners.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by pSecondsElapsed and returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
