/* Stand-in for the org.andengine engine: waits for its duration. */
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float duration) {
		this(duration, null);
	}

	public DelayModifier(float duration, IEntityModifierListener listener) {
		super(duration, 0, 0, listener);
	}
}
