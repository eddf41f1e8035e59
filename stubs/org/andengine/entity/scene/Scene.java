/* Stand-in for the org.andengine engine: the root entity, with update handlers and touch areas. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<Entity> mTouchAreas = new ArrayList<>();
	private Background mBackground;

	public void setBackground(Background background) {
		mBackground = background;
	}

	public Background getBackground() {
		return mBackground;
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public void registerTouchArea(Entity area) {
		mTouchAreas.add(area);
	}

	public void unregisterTouchArea(Entity area) {
		mTouchAreas.remove(area);
	}

	public List<Entity> getTouchAreas() {
		return mTouchAreas;
	}

	/** Runs the update handlers first, then the modifiers and children. */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler h : new ArrayList<>(mUpdateHandlers)) {
			h.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	/** The touch goes to the last registered visible area that contains it, if any. */
	public boolean onSceneTouchEvent(TouchEvent event) {
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Entity area = mTouchAreas.get(i);
			if (area.isVisible() && area.contains(event.getX(), event.getY())) {
				return area.onAreaTouched(event, event.getX() - area.getX(), event.getY() - area.getY());
			}
		}
		return false;
	}
}
