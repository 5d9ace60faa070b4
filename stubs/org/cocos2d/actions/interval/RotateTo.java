// Stand-in for the cocos2d engine for Android: turns its target to an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class RotateTo extends IntervalAction {
	private final float endAngle;
	private float startAngle;

	protected RotateTo(float duration, float angle) {
		super(duration);
		endAngle = angle;
	}

	public static RotateTo action(float duration, float angle) {
		return new RotateTo(duration, angle);
	}

	@Override
	public void start(CocosNode target) {
		super.start(target);
		startAngle = target.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + (endAngle - startAngle) * t);
	}
}
