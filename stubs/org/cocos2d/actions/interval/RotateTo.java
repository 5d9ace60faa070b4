// Stand-in for the cocos2d engine for Android: turns its target to an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class RotateTo extends RotateBy {
	private final float endAngle;

	protected RotateTo(float duration, float angle) {
		super(duration, 0);
		endAngle = angle;
	}

	public static RotateTo action(float duration, float angle) {
		return new RotateTo(duration, angle);
	}

	@Override
	public void start(CocosNode target) {
		super.start(target);
		angle = endAngle - target.getRotation();
	}
}
