package com.solvato.kiemkhach.command;

/**
 * What a body tells a character it touches; read as up, right, down, left.
 */
public enum Signal {
	DONOTHING, STANDABLE, DEAD
}
