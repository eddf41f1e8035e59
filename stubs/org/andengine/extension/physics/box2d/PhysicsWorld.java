/* Stand-in for the org.andengine engine: steps a Box2D world and moves the connected entities. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	final World mWorld;
	private final List<PhysicsConnector> mConnectors = new ArrayList<>();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		mWorld = new World(gravity, allowSleep);
	}

	public void registerPhysicsConnector(PhysicsConnector connector) {
		mConnectors.add(connector);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Three position iterations here; AndEngine's PhysicsWorld defaults to eight of each.
		mWorld.step(pSecondsElapsed, 8, 3);
		for (PhysicsConnector c : new ArrayList<>(mConnectors)) {
			c.onUpdate();
		}
	}

	@Override
	public void reset() {
	}

	public void dispose() {
		mWorld.dispose();
	}
}
