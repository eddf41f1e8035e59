/*
 * Ho is an enemy Character whose behaviour is driven from its own animation callbacks: each frame
 * change of the looping move and stand animations calls act(), which measures the horizontal gap
 * to game.phong and feeds StateInput requests into the inherited execute(). The overrides below
 * carry out those actions by swapping which pre-built sprite is mainSprite; every such sprite is
 * attached to the scene at construction and tied to one physics body, so only visibility and
 * animation change. The three skills switch off canExecute and canReceive, run chains of nested
 * animation listeners that poll vertical velocity and test sprite overlap to hurt game.phong, then
 * restore both flags and call stand(). receiveDamage() shows a rising damage number and, once
 * health reaches zero, fades the sprite before calling game.finishGame().
 */
package com.solvato.kiemkhach.character;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.solvato.kiemkhach.Game;
import com.solvato.kiemkhach.KiemKhachActivity;
import com.solvato.kiemkhach.command.Signal;
import com.solvato.kiemkhach.command.StateInput;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class Ho extends Character {
	
	public static String name = "trieuho";

	public static String value = "1";
	
	/**
	 * Damage handed to game.phong.receiveDamage by the basic attack and by each hit of all three
	 * skills.
	 */
	public static int attackDamage = 600;
	/**
	 * Starting health, copied into the inherited health field by the constructor.
	 */
	public static int HoHealth = 50000;
	/**
	 * Thresholds that act() compares against the charge counters; a counter must reach its
	 * threshold before its action is tried. With the per-call gains in act() (15, 6, 4, 3), an
	 * empty counter needs 7, 17, 25 and 34 act() calls to reach 100.
	 */
	private static int attackManaPoint = 100;
	private static int skill1ManaPoint = 100;
	private static int skill2ManaPoint = 100;
	private static int skill3ManaPoint = 100;
	
	/**
	 * Charge counters for the three skills; they start at 0, grow in act() and drop back to 0 only
	 * when execute() reports the skill was started.
	 */
	private int skill1Mana;
	private int skill2Mana;
	private int skill3Mana;
	
	/**
	 * Horizontal distance in pixels within which act() chases game.phong; beyond it the character
	 * patrols.
	 */
	private int view = 480;
	/**
	 * Inside this horizontal distance act() tries the basic attack instead of walking closer.
	 */
	private int attackView = 80;
	/**
	 * Patrol leg length in pixels, measured from currentX, after which act() turns around.
	 */
	private int area = 200;
	/**
	 * Horizontal ranges within which act() may try skill 1, 2 and 3.
	 */
	private int skill1View = 200;
	private int skill2View = 300;
	private int skill3View = 100;
	
	/**
	 * Frame durations of the one-shot attack animation, 500 ms in total; damage is checked only
	 * when it finishes.
	 */
	private long[] AttackDuration = new long[] { 200, 100, 100, 100 };
	
	/**
	 * Count of falling pieces for skill 3; releaseSkill3 also lays them out as 18 / 3 = 6 columns.
	 */
	private int TOTALSKILL3EFFECTBODY = 18;
	
	/**
	 * Only one of these action sprites is mainSprite and visible at a time; all of them follow the
	 * same body through PhysicsConnectors.
	 */
	private AnimatedSprite standSprite;
	private AnimatedSprite moveSprite;
	private AnimatedSprite attackSprite;
	private AnimatedSprite skill1Sprite;
	private AnimatedSprite skill2Sprite;
	private AnimatedSprite skill3Sprite;
	private AnimatedSprite skill1EffectSprite;
	private AnimatedSprite skill2EffectSprite;
	private AnimatedSprite skill3Effect1Sprite;
	/**
	 * Parallel arrays: body i moves sprite i, and both are reused every time skill 3 is cast.
	 */
	private AnimatedSprite[] skill3Effect2Sprite;
	private Body[] skill3EffectBody;
	private AnimatedSprite effectAttackSprite;
	private AnimatedSprite effectHitSprite;
	/**
	 * TOTALNUMBER digit sprites used to float the damage number above the character.
	 */
	private AnimatedSprite[] hitNumber;
	
	/**
	 * If obj is null the character is only marked not alive, and no sprites or bodies are created,
	 * so none of the other methods can be used on it.
	 */
	public Ho(Game g, TMXTiledMap ttm, String n, String v, Scene scene, KiemKhachActivity kha, PhysicsWorld fspw) {
		super(g, ttm, n, v);
		if(obj != null){
			isAlive = true;
			action = true;
			canExecute = true;
			state = State.STANDING;
			health = HoHealth;
			velocity = 2;
			type = Character.ENEMY;
			
			standSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[87], kha.getVertexBufferObjectManager());
			moveSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[79], kha.getVertexBufferObjectManager());
			attackSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[78], kha.getVertexBufferObjectManager());
			skill1Sprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[80], kha.getVertexBufferObjectManager());
			skill2Sprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[82], kha.getVertexBufferObjectManager());
			skill3Sprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[84], kha.getVertexBufferObjectManager());
			
			skill1EffectSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[81], kha.getVertexBufferObjectManager());
			skill2EffectSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[83], kha.getVertexBufferObjectManager());
			skill3Effect1Sprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[85], kha.getVertexBufferObjectManager());
			skill3Effect2Sprite = new AnimatedSprite[TOTALSKILL3EFFECTBODY];
			skill3EffectBody = new Body[TOTALSKILL3EFFECTBODY];
			// Zero density, friction and restitution; the pieces are in the enemyBit category.
			FixtureDef effect3FD = PhysicsFactory.createFixtureDef(0, 0, 0);
			effect3FD.filter.categoryBits = Game.enemyBit;
			// XOR clears the PhongBit and enemyBit bits from the default all-ones mask, so the
			// pieces pass through bodies in those categories; the skill deals its damage through
			// sprite overlap tests instead.
			effect3FD.filter.maskBits ^= Game.PhongBit;
			effect3FD.filter.maskBits ^= Game.enemyBit;
			for(int i = 0; i < TOTALSKILL3EFFECTBODY; i++){
				skill3Effect2Sprite[i] = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[86], kha.getVertexBufferObjectManager());
				skill3EffectBody[i] = PhysicsFactory.createBoxBody(fspw, skill3Effect2Sprite[i], BodyDef.BodyType.DynamicBody, effect3FD);
				// The pieces carry no owning character and only DONOTHING signals.
				skill3EffectBody[i].setUserData(new UserData(null).setStaticSignal(Signal.DONOTHING, Signal.DONOTHING, Signal.DONOTHING, Signal.DONOTHING));
				// Position is synced from the body, rotation is not.
				fspw.registerPhysicsConnector(new PhysicsConnector(skill3Effect2Sprite[i], skill3EffectBody[i], true, false));
				// Kept hidden and inactive until releaseSkill3 places and activates them.
				skill3Effect2Sprite[i].setVisible(false);
				skill3EffectBody[i].setActive(false);
				scene.attachChild(skill3Effect2Sprite[i]);
			}
			standSprite.setVisible(false);
			moveSprite.setVisible(false);
			attackSprite.setVisible(false);
			skill1Sprite.setVisible(false);
			skill2Sprite.setVisible(false);
			skill3Sprite.setVisible(false);
			skill1EffectSprite.setVisible(false);
			skill2EffectSprite.setVisible(false);
			skill3Effect1Sprite.setVisible(false);
			scene.attachChild(standSprite);
			scene.attachChild(moveSprite);
			scene.attachChild(attackSprite);
			scene.attachChild(skill1Sprite);
			scene.attachChild(skill2Sprite);
			scene.attachChild(skill3Sprite);
			scene.attachChild(skill1EffectSprite);
			scene.attachChild(skill2EffectSprite);
			scene.attachChild(skill3Effect1Sprite);
			// The character starts on the stand sprite; this first animation has no listener, so
			// act() does not run until the move animation started at the end of the constructor.
			mainSprite = standSprite;
			mainSprite.setVisible(true);
			mainSprite.animate(100, true);
			
			// Half extents converted from pixels to Box2D metres.
			float halfWidth = mainSprite.getWidthScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			float halfHeight = mainSprite.getHeightScaled() * 0.5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			FixtureDef fd = PhysicsFactory.createFixtureDef(0, 0, 0);
			fd.filter.categoryBits = Game.enemyBit;
			// The polygon spans the full width but only from a third of the half-height above
			// centre down to the bottom edge, the lower two-thirds of the sprite; for a 90 px tall
			// sprite it covers the 60 px from y = -15 to +45 around the centre.
			body = PhysicsFactory.createPolygonBody(fspw, mainSprite, new Vector2[] { new Vector2(-halfWidth, halfHeight), new Vector2(-halfWidth, -halfHeight / 3), new Vector2(halfWidth, -halfHeight / 3), new Vector2(halfWidth, halfHeight) }, BodyDef.BodyType.DynamicBody, fd);
			// Every action and effect sprite except skill1EffectSprite follows the body;
			// skill1EffectSprite is placed and moved by hand in releaseSkill1.
			fspw.registerPhysicsConnector(new PhysicsConnector(standSprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(moveSprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(attackSprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(skill1Sprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(skill2Sprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(skill3Sprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(skill2EffectSprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(skill3Effect1Sprite, body, true, false));
			body.setUserData(new UserData(this).setCategory(Game.enemyBit));
			
			// These tables list which StateInputs are allowed in the standing, moving and
			// attacking states; no table is set here for State.RELEASINGSKILL.
			setPermission(State.STANDING, StateInput.STAND, StateInput.MOVELEFT, StateInput.MOVERIGHT, StateInput.STOP, StateInput.ATTACK, StateInput.RELEASESKILL1, StateInput.RELEASESKILL2, StateInput.RELEASESKILL3);
			setPermission(State.MOVING, StateInput.MOVELEFT, StateInput.MOVERIGHT, StateInput.STOP, StateInput.STAND, StateInput.ATTACK, StateInput.RELEASESKILL1, StateInput.RELEASESKILL2, StateInput.RELEASESKILL3);
			setPermission(State.ATTACKING, StateInput.ATTACK, StateInput.STAND, StateInput.STOP, StateInput.RELEASESKILL1, StateInput.RELEASESKILL2, StateInput.RELEASESKILL3);
			
			// One signal entry of four DONOTHING values, chosen as the current signal.
			createSignalList();
			currentSignal = signalList.elementAt(0);
			createFeasibleSignal();
			
			avoid(Game.nenBit);
			avoid(Game.enemyBit);
			avoid(Game.PhongBit);
			
			effectAttackSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[26], kha.getVertexBufferObjectManager());
			effectHitSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[27], kha.getVertexBufferObjectManager());
			hitNumber = new AnimatedSprite[TOTALNUMBER];
			for(int i = 0; i < TOTALNUMBER; i++){
				// All digit sprites share one tiled region; receiveDamage picks each one's tile.
				hitNumber[i] = new AnimatedSprite(0, 0, (ITiledTextureRegion) Game.resource.control.region[14], kha.getVertexBufferObjectManager());
				hitNumber[i].setVisible(false);
				scene.attachChild(hitNumber[i]);
			}
			effectAttackSprite.setVisible(false);
			effectHitSprite.setVisible(false);
			scene.attachChild(effectAttackSprite);
			scene.attachChild(effectHitSprite);
			fspw.registerPhysicsConnector(new PhysicsConnector(effectAttackSprite, body, true, false));
			fspw.registerPhysicsConnector(new PhysicsConnector(effectHitSprite, body, true, false));
			
			// Starting the walk installs the move animation, whose frame listener then calls act()
			// and begins the behaviour loop.
			execute(StateInput.MOVELEFT);
		}else {
			isAlive = false;
		}
	}

	/**
	 * All action sprites are tied to the same body, so the current mainSprite gives the
	 * character's position whichever action is showing.
	 */
	@Override
	public float getX() {
		return mainSprite.getX();
	}

	@Override
	public float getY() {
		return mainSprite.getY();
	}

	@Override
	public void act() {
		// Chase only while game.phong is within view horizontally and not hidden; otherwise fall
		// through to patrolling.
		if(Math.abs(mainSprite.getX() - game.phong.getX()) <= view && !game.phong.isHided){
			// Face game.phong, touching direction and the flip only when the facing actually
			// changes.
			if(mainSprite.getX() >= game.phong.getX()){
				if(!mainSprite.isFlippedHorizontal()){
					direction = LEFT_DIRECTION;
					mainSprite.setFlippedHorizontal(true);
				}
			}else{
				if(mainSprite.isFlippedHorizontal()){
					direction = RIGHT_DIRECTION;
					mainSprite.setFlippedHorizontal(false);
				}
			}
			// Skills are tried strongest first, each in its own if, so one call can try several; a
			// skill whose effect sprite is still visible is skipped so it cannot overlap itself.
			if(Math.abs(mainSprite.getX() - game.phong.getX()) <= skill3View && skill3Mana >= skill3ManaPoint && !skill3Effect1Sprite.isVisible()){
				if(execute(StateInput.RELEASESKILL3)) skill3Mana = 0;
			}if(Math.abs(mainSprite.getX() - game.phong.getX()) <= skill2View && skill2Mana >= skill2ManaPoint && !skill2EffectSprite.isVisible()){
				if(execute(StateInput.RELEASESKILL2)) skill2Mana = 0;
			}if(Math.abs(mainSprite.getX() - game.phong.getX()) <= skill1View && skill1Mana >= skill1ManaPoint && !skill1EffectSprite.isVisible()){
				if(execute(StateInput.RELEASESKILL1)) skill1Mana = 0;
			}if(Math.abs(mainSprite.getX() - game.phong.getX()) <= attackView){
				if(attackMana >= attackManaPoint){
					if(execute(StateInput.ATTACK)) attackMana = 0;
				}
			}else{
				if(mainSprite.getX() > game.phong.getX()){
					execute(StateInput.MOVELEFT);
				}else{
					execute(StateInput.MOVERIGHT);
				}
			}
		}else{
			// Patrol: turn after moving more than area pixels from the last turning point.
			// Example: currentX 100, moving right, x reaches 301, 301 - 100 = 201 > 200, so
			// currentX becomes 301 and the character heads left.
			if(direction == RIGHT_DIRECTION && mainSprite.getX() - currentX > area){
				currentX = mainSprite.getX();
				execute(StateInput.MOVELEFT);
			}else{
				if(direction == LEFT_DIRECTION && currentX - mainSprite.getX() > area){
					currentX = mainSprite.getX();
					execute(StateInput.MOVERIGHT);
				}else{
					execute(direction == LEFT_DIRECTION ? StateInput.MOVELEFT : StateInput.MOVERIGHT);
				}
			}
		}
		// Counters recharge once per act() call and may overshoot, e.g. 90 + 15 = 105 for the
		// attack. As act() runs per frame of the 120 ms move and stand animations, about 8 times a
		// second, skill 3 refills in about 34 calls, roughly 4 seconds.
		if(attackMana < attackManaPoint) attackMana += 15;
		if(skill1Mana < skill1ManaPoint) skill1Mana += 6;
		if(skill2Mana < skill2ManaPoint) skill2Mana += 4;
		if(skill3Mana < skill3ManaPoint) skill3Mana += 3;
	}

	@Override
	public AnimatedSprite getMainSprite() {
		return mainSprite;
	}

	/**
	 * One entry only; the constructor takes element 0 as the current signal.
	 */
	@Override
	public void createSignalList() {
		signalList.add(new Signal[] { Signal.DONOTHING, Signal.DONOTHING, Signal.DONOTHING, Signal.DONOTHING });
	}

	@Override
	public void createFeasibleSignal() {
		insertFeasibleSignal(Signal.STANDABLE);
	}

	/**
	 * The guard stops repeated ATTACK inputs from restarting an attack already on screen.
	 */
	@Override
	public void attack() {
		if(mainSprite != attackSprite){
			// Horizontal speed is zeroed before the swing so the character does not slide during
			// it.
			execute(StateInput.STOP);
			mainSprite.setVisible(false);
			mainSprite.stopAnimation();
			mainSprite = attackSprite;
			mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION);
			mainSprite.setVisible(true);
			mainSprite.animate(AttackDuration, false, new IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
				}

				// Damage is applied once, at the end of the swing, and only if the sprites overlap
				// then; the character then returns to standing.
				@Override
				public void onAnimationFinished(AnimatedSprite animatedSprite) {
					if(game.phong.getMainSprite().collidesWith(mainSprite)){
						game.phong.receiveDamage(attackDamage);
					}
					execute(StateInput.STAND);
				}
			});
		}
	}

	/**
	 * Ignored while the attack animation runs, so a swing is never cut short by walking.
	 */
	@Override
	public void moveLeft() {
		if(!attackSprite.isAnimationRunning()){
			// The move animation and its listener are installed only on the switch to moveSprite;
			// while already walking, only the flip and speed are updated.
			if(mainSprite != moveSprite){
				mainSprite.setVisible(false);
				mainSprite.stopAnimation();
				mainSprite = moveSprite;
				mainSprite.setVisible(true);
				mainSprite.animate(120, true, new IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
						// This per-frame call is what keeps the behaviour loop running while
						// walking.
						if(isAlive && game.enemyAct) act();
					}

					@Override
					public void onAnimationFinished(AnimatedSprite animatedSprite) {
					}
				});
			}
			mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION ? true : false);
			// Only the x speed is set, keeping the vertical one so falling or jumping is not
			// cancelled.
			body.setLinearVelocity(-velocity, body.getLinearVelocity().y);
		}
	}

	/**
	 * Mirror of moveLeft with positive x speed.
	 */
	@Override
	public void moveRight() {
		if(!attackSprite.isAnimationRunning()){
			if(mainSprite != moveSprite){
				mainSprite.setVisible(false);
				mainSprite.stopAnimation();
				mainSprite = moveSprite;
				mainSprite.setVisible(true);
				mainSprite.animate(120, true, new IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
						if(isAlive && game.enemyAct) act();
					}

					@Override
					public void onAnimationFinished(AnimatedSprite animatedSprite) {
					}
				});
			}
			mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION ? true : false);
			body.setLinearVelocity(velocity, body.getLinearVelocity().y);
		}
	}

	@Override
	public void stand() {
		// Switch to standing when not already standing and no attack is playing, or when the stand
		// sprite is current but stopped; never during State.RELEASINGSKILL, which is why skill
		// endings set state to STANDING before calling stand().
		if(((mainSprite != standSprite && !attackSprite.isAnimationRunning()) || (mainSprite == standSprite && !standSprite.isAnimationRunning())) && state != State.RELEASINGSKILL){
			state = State.STANDING;
			mainSprite.setVisible(false);
			mainSprite.stopAnimation();
			mainSprite = standSprite;
			mainSprite.setVisible(true);
			mainSprite.animate(120, true, new IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
					// Like the move animation, every standing frame runs act(), so the behaviour
					// continues while idle.
					if(isAlive && game.enemyAct) act();
				}

				@Override
				public void onAnimationFinished(AnimatedSprite animatedSprite) {
				}
			});
		}
		// Flip and horizontal stop happen even when the sprite switch above was skipped.
		mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION ? true : false);
		body.setLinearVelocity(0, body.getLinearVelocity().y);
	}

	@Override
	public void stop() {
		body.setLinearVelocity(0, body.getLinearVelocity().y);
	}

	@Override
	public void receiveDamage(int damage) {
		// Hits are ignored when dead or while canReceive is off, as it is throughout every skill.
		if(isAlive && canReceive){
			// Damage is applied only when the hit flash is not already playing, so further hits
			// during the 50 ms-per-frame flash deal nothing.
			if(!effectAttackSprite.isVisible()){
				effectAttackSprite.setVisible(true);
				effectAttackSprite.animate(50, false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite animatedSprite) {
						effectAttackSprite.setVisible(false);
					}
				});
				byte index;
				// Actual damage is damage minus a random part of up to half of it; for 600,
				// nextInt(300) gives 0 to 299, so 301 to 600. damage must be at least 2, since
				// nextInt rejects a bound of 0.
				int hitDamage = damage - random.nextInt(damage / 2);
				health -= hitDamage;
				for(index = 0; index < TOTALNUMBER; index++){
					hitNumber[index].setVisible(false);
					hitNumber[index].clearEntityModifiers();
					// Digits are laid out left to right from the character's x, each placed right
					// after the previous sprite's width.
					hitNumber[index].setPosition((index == 0 ? mainSprite.getX() : hitNumber[index - 1].getX() + hitNumber[index - 1].getWidth()), mainSprite.getY());
					// The tile for each position is chosen by checkForTiled from the index and
					// hitDamage.
					hitNumber[index].setCurrentTileIndex(checkForTiled(index, hitDamage));
					hitNumber[index].setVisible(true);
					final byte i = index;
					// Each digit rises by three times its height over half a second and then
					// hides; old modifiers are cleared first so a new hit restarts the motion.
					SequenceEntityModifier sem = new SequenceEntityModifier(new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							hitNumber[i].setVisible(false);
						}
					}, new MoveYModifier(0.5f, hitNumber[index].getY(), hitNumber[index].getY() - hitNumber[index].getHeight() * 3));
					hitNumber[index].registerEntityModifier(sem);
				}
				// Hides the leading run of digit sprites showing tile 1, stopping at the first
				// sprite with any other tile.
				for(index = 0; index < TOTALNUMBER; index++){
					if(hitNumber[index].getCurrentTileIndex() != 1) break;
					hitNumber[index].setVisible(false);
				}
				// Death: all flags go off at once so no further input or hit is accepted, then the
				// current sprite is re-animated at 25 ms per frame as a fade-out timer.
				if(health <= 0){
					isAlive = false;
					action = false;
					canExecute = false;
					canReceive = false;
					mainSprite.animate(25, true, new IAnimationListener() {
						@Override
						public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
							// Alpha drops by 0.1 per frame, so from 1.0 it reaches zero after
							// about ten or eleven frames, roughly a quarter of a second; then the
							// body is disabled and the game is told to finish.
							if(mainSprite.getAlpha() <= 0){
								isAlive = false;
								action = false;
								canExecute = false;
								canReceive = false;
								mainSprite.stopAnimation();
								mainSprite.setVisible(false);
								body.setActive(false);
								body.setAwake(false);
								game.finishGame();
							}else{
								mainSprite.setAlpha(mainSprite.getAlpha() - 0.1f);
							}
						}

						@Override
						public void onAnimationFinished(AnimatedSprite animatedSprite) {
						}
					});
				}
			}
			// The hit spark plays even when the damage step above was skipped, but not while it is
			// already visible.
			if(!effectHitSprite.isVisible()){
				effectHitSprite.setVisible(true);
				effectHitSprite.animate(50, false, new IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite animatedSprite) {
						effectHitSprite.setVisible(false);
					}
				});
			}
		}
	}

	/**
	 * Any type other than 1 to 3 returns to standing and reports failure; the return value tells
	 * the caller whether a skill started.
	 */
	@Override
	public boolean skill(int type) {
		switch(type){
		case 1:
			return releaseSkill1();
		case 2:
			return releaseSkill2();
		case 3:
			return releaseSkill3();
		default:
			stand();
			state = State.STANDING;
			return false;
		}
	}

	private boolean releaseSkill3() {
		if(isCanExecute()){
			// Input and damage are locked for the whole skill; both are restored only in the final
			// onAnimationFinished below.
			setExecute(false);
			canReceive = false;
			stop();
			mainSprite.setVisible(false);
			mainSprite.stopAnimation();
			mainSprite = skill3Sprite;
			mainSprite.setVisible(true);
			mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION);
			skill3Effect1Sprite.setVisible(true);
			skill3Effect1Sprite.animate(100);
			
			// Top-left corner of the camera view, with topY one piece height above the top edge so
			// pieces start off screen.
			float topX = KiemKhachActivity.camera.getCenterX() - KiemKhachActivity.CAMERA_WIDTH / 2.0f;
			float topY =  KiemKhachActivity.camera.getCenterY() - KiemKhachActivity.CAMERA_HEIGHT / 2.0f - skill3Effect2Sprite[0].getHeight();
			float[] posX = new float[TOTALSKILL3EFFECTBODY];
			float[] posY = new float[TOTALSKILL3EFFECTBODY];
			// Gap between the six columns so they span the camera width. Example: width 800 and
			// piece width 100 give (800 - 600) / 5 = 40 px.
			float blank = (KiemKhachActivity.CAMERA_WIDTH - (skill3Effect2Sprite[0].getWidth() * (TOTALSKILL3EFFECTBODY / 3))) / (TOTALSKILL3EFFECTBODY / 3 - 1);
			float w = skill3Effect2Sprite[0].getWidth();
			float h = skill3Effect2Sprite[0].getHeight();
			for(int i = 0; i < TOTALSKILL3EFFECTBODY; i++){
				// Column is i % 6, with a further i * 3 px shift so the three rows do not line up;
				// i = 7 lands in column 1, 21 px right of it.
				posX[i] = (i % 6) * (w + blank) + topX + (i * 3);
				// Each piece is lifted 0 to 8 extra piece heights at random, so they fall in at
				// different times.
				posY[i] = topY - random.nextInt(6) * h - random.nextInt(4) * h;
			}
			for(int i = 0; i < TOTALSKILL3EFFECTBODY; i++){
				// Bodies are positioned in metres while still inactive.
				skill3EffectBody[i].setTransform(new Vector2(posX[i] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, posY[i] / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), 0);
			}
			
			// The cast pose plays frames 0 and 1 once (500 ms and 1000 ms); the pieces are
			// released when it starts and the character recovers when it ends.
			mainSprite.animate(new long[] { 500, 1000 }, 0, 1, false, new IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
					for(int i = 0; i < TOTALSKILL3EFFECTBODY; i++){
						skill3Effect2Sprite[i].setVisible(true);
						skill3EffectBody[i].setActive(true);
						// Pieces start moving down at 1 unit per second as they become active.
						skill3EffectBody[i].setLinearVelocity(0, 1);
						final int current = i;
						// A looping two-frame animation used as a timer; each finished loop checks
						// the piece once.
						skill3Effect2Sprite[i].animate(new long[] { 50, 0 }, 0, 1, true, new IAnimationListener() {
							@Override
							public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
							}
							@Override
							public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
								// A vertical speed of exactly zero means the piece has stopped; it
								// is then frozen and plays its impact frames once, hurting on each
								// frame of overlap before hiding.
								if(skill3EffectBody[current].getLinearVelocity().y == 0){
									skill3Effect2Sprite[current].stopAnimation();
									skill3EffectBody[current].setActive(false);
									skill3Effect2Sprite[current].animate(100, false, new IAnimationListener() {
										@Override
										public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
										}
										@Override
										public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
										}
										@Override
										public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
											if(game.phong.getMainSprite().collidesWith(skill3Effect2Sprite[current])){
												game.phong.receiveDamage(attackDamage);
											}
										}
										@Override
										public void onAnimationFinished(AnimatedSprite animatedSprite) {
											skill3Effect2Sprite[current].setVisible(false);
										}
									});
								}else{
									// While still falling, the piece deals damage on every timer
									// tick in which it overlaps game.phong.
									if(game.phong.getMainSprite().collidesWith(skill3Effect2Sprite[current])){
										game.phong.receiveDamage(attackDamage);
									}
								}
							}
							@Override
							public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
								
							}
							@Override
							public void onAnimationFinished(AnimatedSprite animatedSprite) {
								
							}
						});
					}
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
				}

				@Override
				public void onAnimationFinished(AnimatedSprite animatedSprite) {
					// Recovery happens 1.5 s after the cast regardless of where the pieces are;
					// they finish on their own listeners.
					skill3Effect1Sprite.setVisible(false);
					skill3Effect1Sprite.stopAnimation();
					setExecute(true);
					canReceive = true;
					state = State.STANDING;
					stand();
				}
			});
			return true;
		}else{
			stand();
			state = State.STANDING;
			return false;
		}
	}

	/**
	 * Skill 2 is a leap: the character jumps, moves above game.phong at the top of the jump, and
	 * slams down.
	 */
	private boolean releaseSkill2() {
		if(canExecute){
			setExecute(false);
			canReceive = false;
			mainSprite.setVisible(false);
			mainSprite.stopAnimation();
			mainSprite = skill2Sprite;
			mainSprite.setVisible(true);
			mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION);
			// Upward launch; vertical speed is kept as the only motion.
			body.setLinearVelocity(0, -20);
			// Looping timer, one check per 100 ms loop.
			mainSprite.animate(new long[] { 100, 0 }, 0, 1, true, new IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
					// Once the vertical speed is no longer upward (apex reached), the body is
					// moved to game.phong's x at the current height and sent down at 5 units per
					// second.
					if(body.getLinearVelocity().y >= 0){
						body.setTransform(new Vector2(game.phong.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, mainSprite.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), 0);
						body.setLinearVelocity(0, 5);
						skill2EffectSprite.setFlippedHorizontal(direction == LEFT_DIRECTION);
						// The landing effect is shown from its first tile but not animated until
						// touchdown.
						skill2EffectSprite.setCurrentTileIndex(0);
						skill2EffectSprite.setVisible(true);
						mainSprite.stopAnimation();
						mainSprite.animate(new long[] { 0 , 50 }, 0, 1, true, new IAnimationListener() {
							@Override
							public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
							}
							@Override
							public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
								// Zero vertical speed means the character has landed: play the
								// effect once, unlock input and damage, and stand. Until then each
								// 50 ms tick deals damage on overlap.
								if(body.getLinearVelocity().y == 0){
									skill2EffectSprite.animate(100, false, new IAnimationListener() {
										@Override
										public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
										}
										@Override
										public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
										}
										@Override
										public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
										}
										@Override
										public void onAnimationFinished(AnimatedSprite animatedSprite) {
											skill2EffectSprite.setVisible(false);
										}
									});
									mainSprite.stopAnimation();
									setExecute(true);
									canReceive = true;
									state = State.STANDING;
									stand();
								}else{
									if(mainSprite.collidesWith(game.phong.getMainSprite())){
										game.phong.receiveDamage(attackDamage);
									}
								}
							}
							@Override
							public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
							}
							@Override
							public void onAnimationFinished(AnimatedSprite animatedSprite) {
							}
						});
					}
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
				}

				@Override
				public void onAnimationFinished(AnimatedSprite animatedSprite) {
				}
			});
		}else{
			stand();
			state = State.STANDING;
			return false;
		}
		// Reached only after the leap has started; the landing finishes asynchronously.
		return true;
	}

	private boolean releaseSkill1() {
		if(canExecute){
			setExecute(false);
			canReceive = false;
			// Skill 1 stops horizontal motion, hops slightly and sends a projectile effect along
			// the ground in the facing direction.
			stop();
			mainSprite.setVisible(false);
			mainSprite.stopAnimation();
			mainSprite = skill1Sprite;
			mainSprite.setVisible(true);
			mainSprite.setFlippedHorizontal(direction == LEFT_DIRECTION);
			// The effect sits on the character's bottom edge, at its left side when facing left or
			// at half its width when facing right.
			skill1EffectSprite.setPosition(mainSprite.getX() + (direction == LEFT_DIRECTION ? 0 : mainSprite.getWidth() / 2), mainSprite.getY() + mainSprite.getHeight() - skill1EffectSprite.getHeight());
			skill1EffectSprite.setFlippedHorizontal(direction == LEFT_DIRECTION);
			body.setLinearVelocity(0, -6);
			mainSprite.animate(new long[] { 100, 0 }, 0, 1, true, new IAnimationListener() {
				@Override
				public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
					skill1EffectSprite.setVisible(true);
					// Wind-up frames 0 and 1 (150 ms and 500 ms) play once as the hop begins.
					skill1EffectSprite.animate(new long[] { 150, 500 }, 0, 1, false);
				}

				@Override
				public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
					// When the hop stops rising, the effect switches to its travelling loop and
					// the character holds its pose.
					if(body.getLinearVelocity().y >= 0){
						skill1EffectSprite.stopAnimation(2);
						skill1EffectSprite.animate(new long[] { 0, 0, 50 }, true, new IAnimationListener() {
							int i = 0;
							// Speed is fixed from the facing at this moment, 20 px per loop, so
							// turning later does not bend the projectile.
							float vx = (direction == LEFT_DIRECTION ? -20: 20);
							@Override
							public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
							}
							@Override
							public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
								i++;
								skill1EffectSprite.setPosition(skill1EffectSprite.getX() + vx, skill1EffectSprite.getY());
								// After 100 loops, 2000 px at roughly 50 ms per loop, about five
								// seconds, the projectile hides; before that it hurts on each
								// overlapping loop.
								if(i >= 100){
									skill1EffectSprite.setVisible(false);
									skill1EffectSprite.stopAnimation();
								}else if(skill1EffectSprite.collidesWith(game.phong.getMainSprite())){
									game.phong.receiveDamage(attackDamage);
								}
							}
							@Override
							public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
							}
							@Override
							public void onAnimationFinished(AnimatedSprite animatedSprite) {
							}
						});
						stop();
						mainSprite.stopAnimation();
						// Hold pose for five loops, about half a second, then unlock input and
						// damage and stand.
						mainSprite.animate(new long[] { 0 , 100 }, 0, 1, true, new IAnimationListener() {
							int i = 0;
							@Override
							public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
							}
							@Override
							public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
								i++;
								if(i == 5){
									mainSprite.stopAnimation();
									setExecute(true);
									canReceive = true;
									state = State.STANDING;
									stand();
								}
							}
							@Override
							public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
							}
							@Override
							public void onAnimationFinished(AnimatedSprite animatedSprite) {
							}
						});
					}
				}

				@Override
				public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
				}

				@Override
				public void onAnimationFinished(AnimatedSprite animatedSprite) {
				}
			});
		}else{
			stand();
			state = State.STANDING;
			return false;
		}
		// Returns as soon as the skill has started; the projectile outlives the recovery.
		return true;
	}
}
