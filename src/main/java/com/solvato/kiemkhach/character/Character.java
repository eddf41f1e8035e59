/*
 * Base class for game characters. The constructor claims the next unused object from the tiled
 * map's object group that matches the character's name. execute passes StateInput commands through
 * a per-state permission list, may switch state by priority, then calls action hooks that are
 * empty here and meant to be overridden. receiveSignal does the same for signals added with
 * insertFeasibleSignal. Helper methods change the collision mask bits on a body's first fixture.
 * Permissions must be set and canExecute enabled before execute accepts anything.
 */
package com.solvato.kiemkhach.character;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Filter;
import com.solvato.kiemkhach.Game;
import com.solvato.kiemkhach.command.Signal;
import com.solvato.kiemkhach.command.StateInput;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.util.debug.Debug;

public class Character {

	protected static final int TOTALNUMBER = 4;
	public static byte LEFT_DIRECTION = 0;
	public static byte RIGHT_DIRECTION = 1;

	/**
	 * Static table shared by all characters. Each element is a two-item Vector of a name and how
	 * many map objects with that name have already been claimed.
	 */
	private static Vector<Object> ID;

	static {
		try {
			ID = new Vector<Object>();
		} catch (Exception ex) {
			Debug.e("ERROR IN GENERATING CHARACTER ID");
		}
	}

	public static Random random;

	static {
		try {
			random = new Random();
		} catch (Exception ex) {
			Debug.e("ERROR IN GENERATE RANDOM");
		}
	}

	/**
	 * Clears the claim counts, so characters built afterwards start again from the first object of
	 * each group.
	 */
	public static void resetID() {
		ID = new Vector<Object>();
	}

	public static byte PHONG = 1;
	public static byte ENEMY = 2;

	public float getX() {
		return 0;
	}

	public float getY() {
		return 0;
	}

	/**
	 * Appends a new entry of the state and its allowed inputs. It does not merge with an existing
	 * entry for the same state, and execute and addPermission only use the first matching entry.
	 */
	public void setPermission(State permitState, StateInput... stateInput) {
		Vector<Object> inputList = new Vector<Object>();
		for (StateInput temp : stateInput) {
			inputList.add(temp);
		}
		Vector<Object> temp = new Vector<Object>();
		temp.add(permitState);
		temp.add(inputList);
		permissionList.add(temp);
	}

	/**
	 * Removes the input from the allowed list of every state.
	 */
	public void removePermission(StateInput sinput) {
		for (Object o : permissionList) {
			((Vector) ((Vector) o).elementAt(1)).remove(sinput);
		}
	}

	/**
	 * Adds the input only to the first entry for the given state, and only if it is not already
	 * there. If no entry exists for that state, nothing changes.
	 */
	public void addPermission(State state, StateInput sinput) {
		for (Object o : permissionList) {
			if (((Vector) o).elementAt(0).equals(state)) {
				boolean ok = false;
				for (StateInput si : ((Vector<StateInput>) ((Vector) o)
						.elementAt(1))) {
					if (si.equals(sinput)) {
						ok = true;
					}
				}
				if (!ok)
					((Vector<StateInput>) ((Vector) o).elementAt(1))
							.add(sinput);
				return;
			}
		}
	}

	protected AnimatedSprite mainSprite;

	public AnimatedSprite getMainSprite() {
		return null;
	}

	public byte direction = RIGHT_DIRECTION;

	protected State state;
	protected boolean isAlive = false;
	protected boolean action = false;
	protected boolean canExecute = false;
	protected boolean canReceive = true;
	protected String myName = null;
	protected String myValue = null;

	public int getHealth() {
		return health;
	}

	public State getState() {
		return state;
	}

	public void setState(State _state) {
		this.state = _state;
	}

	public void setAction(boolean _action) {
		this.action = _action;
	}

	public boolean isAction() {
		return action;
	}

	public void setAlive(boolean _isAlive) {
		this.isAlive = _isAlive;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public Body getBody() {
		return body;
	}

	public void setExecute(boolean _canExecute) {
		this.canExecute = _canExecute;
	}

	public void setReceive(boolean _canReceive) {
		this.canReceive = _canReceive;
	}

	public boolean isCanExecute() {
		return canExecute;
	}

	public byte getType() {
		return type;
	}

	protected int health;
	protected float currentX;
	protected float velocity;
	protected float fallF;
	protected float jumpF;
	protected int attackMana;

	protected Body body = null;
	private Vector<?> currentPermissions;

	protected Vector<Object> permissionList = null;
	protected Vector<Signal[]> signalList = null;
	protected Vector<Signal> feasibleSignal = null;
	protected Signal[] currentSignal = null;

	protected Game game;

	protected TMXObject obj = null;
	protected byte type = 0;

	/**
	 * For example, with three objects in the "enemy" group, the first "enemy" character takes
	 * object 1 (count goes 0→1) and the second takes object 2. Once every object is claimed, obj
	 * ends null and myName and myValue stay null.
	 */
	public Character(Game game, TMXTiledMap tiledMap, String name, String value) {
		this.game = game;

		permissionList = new Vector<Object>();
		signalList = new Vector<Signal[]>();
		feasibleSignal = new Vector<Signal>();
		Vector<Object> position = null;
		// GET POSITION IN ID
		for (int i = 0; i < ID.size(); i++) {
			position = (Vector) ID.elementAt(i);
			// The name is matched exactly here, but the group name below is compared ignoring
			// case.
			if (position.elementAt(0).equals(name)) {
				break;
			} else {
				position = null;
			}
		}
		// ADD TO ID IF ID ISN'T EXIST
		if (position == null) {
			position = new Vector<Object>();
			position.add(name);
			position.add(0);
			ID.add(position);
		}
		int currentObj = 0;
		for (int i = 0; i < tiledMap.getTMXObjectGroups().size(); i++) {
			final TMXObjectGroup tmxObjectGroup = tiledMap.getTMXObjectGroups()
					.get(i);
			if (tmxObjectGroup.getName().equalsIgnoreCase(name)) {
				ArrayList<TMXObject> objects = tmxObjectGroup.getTMXObjects();
				for (int j = 0; j < objects.size(); j++) {
					obj = objects.get(j);
					currentObj++;
					// currentObj is the 1-based index of the object being scanned. The first
					// object whose index is past the claimed count is taken, and the count goes up
					// by one.
					if (currentObj > (Integer) position.elementAt(1)) {
						position.setElementAt((Integer) position.elementAt(1) + 1, 1);
						break;
					}
					// Cleared so that obj stays null if the loop ends without claiming anything.
					obj = null;
				}
				if (obj != null) {
					this.myName = name;
					this.myValue = value;
					return;
				}
			}
		}
	}

	public void act() {
	};

	public void createSignalList() {

	};

	public void createFeasibleSignal() {

	};

	protected void insertFeasibleSignal(Signal... listSignal) {
		for (Signal signal : listSignal) {
			feasibleSignal.add(signal);
		}
	}

	protected void receiveSignal(Signal signal) {
		// A signal is ignored unless it was registered through insertFeasibleSignal and the
		// character is alive and can receive.
		if (feasibleSignal.contains(signal) && isAlive && canReceive) {
			switch (signal) {
			case STANDABLE:
				stand();
				break;
			case DEAD:
				dead();
				break;
			}
		}
	}

	protected Signal postUp() {
		// currentSignal holds signals in the order up, right, down, left, and must be set before
		// these getters are called.
		return currentSignal[0];
	}

	protected Signal postRight() {
		return currentSignal[1];
	}

	protected Signal postDown() {
		return currentSignal[2];
	}

	protected Signal postLeft() {
		return currentSignal[3];
	}

	public synchronized boolean execute(StateInput signal) {
		boolean check = false;
		currentPermissions = null;
		// Finds the allowed inputs for the current state. If no entry matches, every input is
		// rejected.
		for (Object o : permissionList) {
			if (((Vector) o).elementAt(0).equals(state)) {
				currentPermissions = (Vector<?>) ((Vector) o)
						.elementAt(1);
				break;
			}
		}
		if (currentPermissions != null
				&& currentPermissions.contains(signal)
				&& canExecute) {
			check = true;
			// The state changes only when the input carries a target state and either ranks at
			// least as high as the current state or is marked always. A permitted input still runs
			// its action when the state does not change.
			if (signal.getPriority() >= state.getPriority() || signal.isAlways()) {
				if (signal.getState() != null) {
					state = signal.getState();
				}
			}
			switch (signal) {
			case STAND:
				stand();
				break;
			case MOVELEFT:
				moveLeft();
				// direction is set after the move hook runs, so the hook still sees the old
				// direction.
				direction = LEFT_DIRECTION;
				break;
			case MOVERIGHT:
				moveRight();
				direction = RIGHT_DIRECTION;
				break;
			case REVERSEMOVELEFT:
				reverseMoveLeft();
				direction = LEFT_DIRECTION;
				break;
			case REVERSEMOVERIGHT:
				reverseMoveRight();
				direction = RIGHT_DIRECTION;
				break;
			case KNEEL:
				kneel();
				break;
			case JUMP:
				jump();
				break;
			case REVERSEJUMP:
				reverseJump();
				break;
			case ATTACK:
				attack();
				break;
			case JUMPATTACK:
				jumpAttack();
				break;
			case REVERSEATTACK:
				reverseAttack();
				break;
			case RELEASESKILL1:
				// For skills, the return value comes from skill; every other permitted input
				// returns true.
				check = skill(1);
				break;
			case RELEASESKILL2:
				check = skill(2);
				break;
			case RELEASESKILL3:
				check = skill(3);
				break;
			case STOP:
				stop();
				break;
			case DOWNJUMP:
				downJump();
				break;
			}
		}
		return check;
	}

	public void stand() {

	}

	public void kneel() {

	};

	public void moveLeft() {

	}

	public void moveRight() {

	}

	public void stop() {

	}

	public void jump() {

	}

	public void downJump() {

	}

	public void reverseJump() {

	}

	public void attack() {

	}

	public void reverseAttack() {

	}
	
	public void reverseMoveLeft() {

	}

	public void reverseMoveRight() {

	}

	public void jumpAttack() {

	}

	public boolean skill(int flag) {
		return false;
	}

	public void dead() {

	}

	// SUB PROCEDURE
	public void receiveDamage(int damage) {

	}

	/**
	 * XOR flips the given bits instead of clearing them, so calling this twice restores the mask,
	 * and calling it after a bit is already clear turns that bit back on.
	 */
	public void avoid(short mask) {
		Filter temp = body.getFixtureList().get(0).getFilterData();
		temp.maskBits = (short) (temp.maskBits ^ mask);
		body.getFixtureList().get(0).setFilterData(temp);
	}

	/**
	 * OR always turns the given bits on, whatever their current value.
	 */
	public void notAvoid(short mask) {
		Filter temp = body.getFixtureList().get(0).getFilterData();
		temp.maskBits = (short) (temp.maskBits | mask);
		body.getFixtureList().get(0).setFilterData(temp);
	}

	/**
	 * Works on the body passed in, not this character's body, and leaves its first fixture with a
	 * mask of zero, so it collides with nothing.
	 */
	public void setNoBits(Body body) {
		Filter temp = body.getFixtureList().get(0).getFilterData();
		temp.maskBits = (short) (temp.maskBits & 0x0000);
		body.getFixtureList().get(0).setFilterData(temp);
	}

	public void setAllBits(Body body) {
		Filter temp = body.getFixtureList().get(0).getFilterData();
		// OR with 0xFFFF turns on all 16 mask bits, which is -1 as a short.
		temp.maskBits = (short) (temp.maskBits | 0xFFFF);
		body.getFixtureList().get(0).setFilterData(temp);
	}

	/**
	 * Picks one decimal digit of attackDamage and adds 1. The divisor is 10^(3 - index), or 1 once
	 * index reaches 3. For example, with index 1 and damage 5273 the divisor is 100, so 5273/100 =
	 * 52, 52 % 10 = 2, and the result is 3. For non-negative damage the result is between 1 and
	 * 10.
	 */
	protected int checkForTiled(byte index, int attackDamage) {
		int i = TOTALNUMBER - index;
		int divide = 1;
		while (i - 1 > 0) {
			divide = divide * 10;
			i--;
		}
		// ATK DAMAGE CAN NOT LESS THAN 1 => index have max & min
		return (attackDamage / divide) % 10 + 1;
	}
}
