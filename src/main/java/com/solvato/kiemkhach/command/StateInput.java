package com.solvato.kiemkhach.command;

import com.solvato.kiemkhach.character.State;

/**
 * An input to Character.execute: its priority, whether it changes the state whatever the
 * state's priority, and the state it leads to (null keeps the state).
 */
public enum StateInput {
	STAND(0, true, State.STANDING),
	MOVELEFT(0, false, State.MOVING),
	MOVERIGHT(0, false, State.MOVING),
	REVERSEMOVELEFT(0, false, State.MOVING),
	REVERSEMOVERIGHT(0, false, State.MOVING),
	KNEEL(0, false, State.KNEELING),
	JUMP(1, false, State.JUMPING),
	REVERSEJUMP(1, false, State.JUMPING),
	DOWNJUMP(1, false, State.JUMPING),
	ATTACK(1, false, State.ATTACKING),
	JUMPATTACK(1, false, State.ATTACKING),
	REVERSEATTACK(1, false, State.ATTACKING),
	RELEASESKILL1(2, false, State.RELEASINGSKILL),
	RELEASESKILL2(2, false, State.RELEASINGSKILL),
	RELEASESKILL3(2, false, State.RELEASINGSKILL),
	STOP(0, false, null);

	private final int priority;
	private final boolean always;
	private final State state;

	StateInput(int priority, boolean always, State state) {
		this.priority = priority;
		this.always = always;
		this.state = state;
	}

	public int getPriority() {
		return priority;
	}

	public boolean isAlways() {
		return always;
	}

	public State getState() {
		return state;
	}
}
