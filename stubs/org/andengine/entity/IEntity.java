/* Stand-in for the org.andengine engine: a node of the scene tree. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	void setY(float y);

	void setPosition(float x, float y);

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	float getScaleX();

	void setScale(float scale);

	float getRotation();

	void setRotation(float degrees);

	float getAlpha();

	void setAlpha(float alpha);

	boolean isVisible();

	void setVisible(boolean visible);

	IEntity getParent();

	void setParent(IEntity parent);

	int getChildCount();

	IEntity getChildByIndex(int index);

	void attachChild(IEntity child);

	boolean detachChild(IEntity child);

	boolean detachSelf();

	void registerEntityModifier(IEntityModifier modifier);

	void clearEntityModifiers();

	boolean collidesWith(IEntity other);

	void onUpdate(float pSecondsElapsed);

	void reset();

	void dispose();
}
