/* Stand-in for the org.andengine engine: run on every tick. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
