/* Stand-in for the org.andengine engine: moves y linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {
	public MoveYModifier(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	protected void apply(IEntity item, float value) {
		item.setY(value);
	}
}
