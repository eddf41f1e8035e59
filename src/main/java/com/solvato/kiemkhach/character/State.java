package com.solvato.kiemkhach.character;

/**
 * A character's state. An input changes the state only when its priority is at least the
 * state's.
 */
public enum State {
	STANDING(0), MOVING(0), KNEELING(0), JUMPING(1), ATTACKING(1), RELEASINGSKILL(2);

	private final int priority;

	State(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}
}
