/* Stand-in for the org.andengine engine: runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Time one modifier leaves over in an update goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		this(null, modifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener listener, IEntityModifier... modifiers) {
		super(0, 0, 0, listener);
		mModifiers = modifiers;
	}

	@Override
	protected float step(float seconds, IEntity item) {
		float rest = seconds;
		while (mIndex < mModifiers.length) {
			rest -= mModifiers[mIndex].onUpdate(rest, item);
			if (!mModifiers[mIndex].isFinished()) {
				break;
			}
			mIndex++;
		}
		return seconds - rest;
	}

	@Override
	protected boolean done() {
		return mIndex == mModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
