/* Stand-in for the org.andengine engine: changes the alpha linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	protected void apply(IEntity item, float value) {
		item.setAlpha(value);
	}
}
