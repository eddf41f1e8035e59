/* Stand-in for the org.andengine engine: a node with position, size, children and modifiers; nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * x and y are the top-left corner in scene pixels. An update runs the modifiers, onManagedUpdate,
 * then the children, over copies: they may be attached, detached or cleared meanwhile.
 */
public class Entity implements IEntity {
	private final List<IEntity> mChildren = new ArrayList<>();
	private final List<IEntityModifier> mModifiers = new ArrayList<>();
	private IEntity mParent;
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public Entity() {
		this(0, 0);
	}

	public Entity(float x, float y) {
		this(x, y, 0, 0);
	}

	public Entity(float x, float y, float width, float height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setY(float y) {
		mY = y;
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScale;
	}

	public float getHeightScaled() {
		return mHeight * mScale;
	}

	public float getScaleX() {
		return mScale;
	}

	public void setScale(float scale) {
		mScale = scale;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float degrees) {
		mRotation = degrees;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(IEntity parent) {
		mParent = parent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(int index) {
		return mChildren.get(index);
	}

	public void attachChild(IEntity child) {
		if (child.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		mChildren.add(child);
		child.setParent(this);
	}

	public boolean detachChild(IEntity child) {
		if (!mChildren.remove(child)) {
			return false;
		}
		child.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void registerEntityModifier(IEntityModifier modifier) {
		mModifiers.add(modifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	/**
	 * Boxes here are axis-aligned and scaled from the top-left corner, with rotation ignored,
	 * unlike AndEngine's rectangular shapes, which test their transformed corners, scaled and
	 * turned about their centre by default.
	 */
	public boolean collidesWith(IEntity other) {
		return mX < other.getX() + other.getWidthScaled() && other.getX() < mX + getWidthScaled()
				&& mY < other.getY() + other.getHeightScaled() && other.getY() < mY + getHeightScaled();
	}

	/**
	 * As in collidesWith, rotation is ignored here and scale grows the box from the top-left
	 * corner.
	 */
	public boolean contains(float sceneX, float sceneY) {
		return sceneX >= mX && sceneX < mX + getWidthScaled() && sceneY >= mY && sceneY < mY + getHeightScaled();
	}

	/** The local position is relative to the top-left corner. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IEntityModifier m : new ArrayList<>(mModifiers)) {
			if (mModifiers.contains(m)) {
				m.onUpdate(pSecondsElapsed, this);
				if (m.isFinished()) {
					mModifiers.remove(m);
				}
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (IEntity child : new ArrayList<>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	/** Shows the entity again at full alpha, scale 1 and no rotation, and drops its modifiers. */
	public void reset() {
		mVisible = true;
		mAlpha = 1;
		setScale(1);
		mRotation = 0;
		mModifiers.clear();
	}

	/** Nothing to free. */
	public void dispose() {
	}
}
