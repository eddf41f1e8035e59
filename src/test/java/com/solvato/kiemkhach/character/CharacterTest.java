/*
 * Checks Character against the map way1.tmx loaded from the app's assets. It covers how
 * permissions gate execute and which state a permitted input leads to, and how characters claim
 * map objects in turn until resetID. It also covers how avoid, notAvoid, setNoBits and setAllBits
 * change the collision mask of the body's first fixture, and what checkForTiled returns. setUp
 * loads the map and calls resetID before every test, so each test starts claiming objects from the
 * first one.
 */
package com.solvato.kiemkhach.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.solvato.kiemkhach.command.StateInput;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.TextureOptions;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the characters rest on, on the first way's map.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterTest {
	private TMXTiledMap map;

	@Before
	public void setUp() throws Exception {
		map = new TMXLoader(RuntimeEnvironment.getApplication().getAssets(), null, TextureOptions.BILINEAR, null)
				.loadFromAsset("tmx/way1.tmx");
		// Without this, claims made in earlier tests would carry over, and the first character of
		// a test could find no object left.
		Character.resetID();
	}

	@Test
	public void permissionsGateExecuteAndPrioritiesPickTheState() {
		Character c = new Character(null, map, "phong", "1");
		c.setState(State.STANDING);
		c.setPermission(State.STANDING, StateInput.MOVELEFT, StateInput.ATTACK, StateInput.RELEASESKILL1);
		c.setPermission(State.ATTACKING, StateInput.STOP, StateInput.STAND);
		// Before setExecute(true), every input is refused, even a permitted one.
		assertFalse(c.execute(StateInput.MOVELEFT));
		c.setExecute(true);
		assertFalse(c.execute(StateInput.JUMP));
		// RELEASESKILL1 is refused yet still moves the state to RELEASINGSKILL, so false from
		// execute does not mean the state stayed put.
		assertFalse(c.execute(StateInput.RELEASESKILL1));
		assertEquals(State.RELEASINGSKILL, c.getState());
		c.setState(State.STANDING);
		assertTrue(c.execute(StateInput.ATTACK));
		assertEquals(State.ATTACKING, c.getState());
		// STOP is accepted in ATTACKING but leaves the state as it is; STAND then moves it back to
		// STANDING.
		assertTrue(c.execute(StateInput.STOP));
		assertEquals(State.ATTACKING, c.getState());
		assertTrue(c.execute(StateInput.STAND));
		assertEquals(State.STANDING, c.getState());
		c.setPermission(State.RELEASINGSKILL, StateInput.MOVELEFT);
		c.setState(State.RELEASINGSKILL);
		// In RELEASINGSKILL, MOVELEFT only turns the character left; the state is kept.
		assertTrue(c.execute(StateInput.MOVELEFT));
		assertEquals(State.RELEASINGSKILL, c.getState());
		assertEquals(Character.LEFT_DIRECTION, c.direction);

		c.setState(State.STANDING);
		c.addPermission(State.STANDING, StateInput.JUMP);
		// JUMP is added twice, yet the single removePermission below is enough to refuse it.
		c.addPermission(State.STANDING, StateInput.JUMP);
		c.addPermission(State.JUMPING, StateInput.STAND);
		assertTrue(c.execute(StateInput.JUMP));
		assertEquals(State.JUMPING, c.getState());
		// STAND is permitted for JUMPING, but execute still refuses it while jumping.
		assertFalse(c.execute(StateInput.STAND));
		c.setState(State.STANDING);
		c.removePermission(StateInput.JUMP);
		assertFalse(c.execute(StateInput.JUMP));
		c.removePermission(StateInput.STAND);
		c.setState(State.ATTACKING);
		// STAND was given to ATTACKING by setPermission; removePermission takes it from that state
		// too, while STOP stays.
		assertFalse(c.execute(StateInput.STAND));
		assertTrue(c.execute(StateInput.STOP));
	}

	@Test
	public void eachCharacterTakesTheNextMapObjectOfItsNameUntilResetID() {
		Character first = new Character(null, map, "PHONG", "1");
		// The first PHONG takes the map object at x 100. A second PHONG finds none left, so obj
		// and myName stay null, while a character named Ho.name still gets its own object. After
		// resetID, the lowercase "phong" finds the same object again, so the name match ignores
		// case.
		assertEquals(100, first.obj.getX());
		assertEquals("PHONG", first.myName);
		Character second = new Character(null, map, "PHONG", "1");
		assertNull(second.obj);
		assertNull(second.myName);
		assertNotNull(new Character(null, map, Ho.name, Ho.value).obj);
		Character.resetID();
		assertEquals(100, new Character(null, map, "phong", "1").obj.getX());
	}

	@Test
	public void maskBitsToggleSetAndClear() {
		Character c = new Character(null, map, "phong", "1");
		c.body = PhysicsFactory.createBoxBody(new PhysicsWorld(new Vector2(0, 0), false), new Entity(0, 0, 32, 32),
				BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0));
		// The mask starts as all ones, and avoid flips the given bits. Avoiding 4 once gives ~4
		// and twice gives -1. Avoiding 6 gives ~6, then notAvoid(2) sets bit 2 again, leaving ~4.
		c.avoid((short) 4);
		assertEquals((short) ~4, mask(c));
		c.avoid((short) 4);
		assertEquals((short) -1, mask(c));
		c.avoid((short) 6);
		c.notAvoid((short) 2);
		assertEquals((short) ~4, mask(c));
		c.setNoBits(c.body);
		assertEquals(0, mask(c));
		c.setAllBits(c.body);
		assertEquals((short) -1, mask(c));
	}

	private short mask(Character c) {
		// Reads the first fixture only; createBoxBody gives the body exactly one.
		return c.body.getFixtureList().get(0).getFilterData().maskBits;
	}

	@Test
	public void checkForTiledPicksADigitPlusOne() {
		Character c = new Character(null, map, "phong", "1");
		// The byte picks a decimal place, thousands for 0 down to units for 3, and one is added.
		// For 4321 that gives 5, 4, 3 and 2, and place 5 gives 2 as well. For 321 the thousands
		// digit is 0, so place 0 gives 1.
		assertEquals(5, c.checkForTiled((byte) 0, 4321));
		assertEquals(4, c.checkForTiled((byte) 1, 4321));
		assertEquals(3, c.checkForTiled((byte) 2, 4321));
		assertEquals(2, c.checkForTiled((byte) 3, 4321));
		assertEquals(2, c.checkForTiled((byte) 5, 4321));
		assertEquals(1, c.checkForTiled((byte) 0, 321));
	}
}
