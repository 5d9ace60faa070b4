// Stand-in for the cocos2d engine for Android: an action that changes its target evenly over its
// duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public abstract class IntervalAction {
	protected final float duration;
	protected CocosNode target;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public void start(CocosNode target) {
		this.target = target;
		elapsed = 0;
	}

	public CocosNode getTarget() {
		return target;
	}

	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	// t runs from 0 at the start to 1 at the end.
	public abstract void update(float t);
}
