/* Stand-in for the org.andengine engine: changes the scale linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends EntityModifier {
	public ScaleModifier(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	protected void apply(IEntity item, float value) {
		item.setScale(value);
	}
}
