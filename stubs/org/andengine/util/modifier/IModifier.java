/* Stand-in for the org.andengine engine: changes an item over time. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs for at most the given seconds and returns the seconds used; less once it has finished. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
