package com.solvato.kiemkhach.character;

import com.solvato.kiemkhach.command.Signal;

/**
 * Kept on a body: the character it belongs to (null for effects), the signals it sends up,
 * right, down and left, and its collision category.
 */
public class UserData {
	public Character character;
	public Signal[] staticSignal;
	public short category;

	public UserData(Character character) {
		this.character = character;
	}

	public UserData setStaticSignal(Signal... signals) {
		staticSignal = signals;
		return this;
	}

	public UserData setCategory(short category) {
		this.category = category;
		return this;
	}
}
