/* Stand-in for the org.andengine engine: runs its modifiers together. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(IEntityModifier... modifiers) {
		this(null, modifiers);
	}

	/**
	 * An empty list finishes on its first update here; AndEngine rejects it with
	 * IllegalArgumentException.
	 */
	public ParallelEntityModifier(IEntityModifierListener listener, IEntityModifier... modifiers) {
		super(0, 0, 0, listener);
		mModifiers = modifiers;
	}

	@Override
	protected float step(float seconds, IEntity item) {
		float used = 0;
		for (IEntityModifier m : mModifiers) {
			used = Math.max(used, m.onUpdate(seconds, item));
		}
		return used;
	}

	@Override
	protected boolean done() {
		for (IEntityModifier m : mModifiers) {
			if (!m.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
