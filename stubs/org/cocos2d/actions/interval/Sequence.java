// Stand-in for the cocos2d engine for Android: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int started, finished;

	protected Sequence(float duration, IntervalAction... actions) {
		super(duration);
		this.actions = actions;
	}

	public static Sequence actions(IntervalAction... actions) {
		float duration = 0;
		for (IntervalAction action : actions)
			duration += action.duration;
		return new Sequence(duration, actions);
	}

	@Override
	public void start(CocosNode target) {
		super.start(target);
		started = 0;
		finished = 0;
	}

	@Override
	public void update(float t) {
		float time = t * duration, begin = 0;
		for (int i = 0; i < actions.length; i++) {
			IntervalAction action = actions[i];
			float end = begin + action.duration;
			if (i >= finished) {
				if (i >= started) {
					action.start(target);
					started = i + 1;
				}
				action.update(action.duration <= 0 ? 1 : Math.min(1, (time - begin) / action.duration));
				if (time < end)
					return;
				finished = i + 1;
			}
			begin = end;
		}
	}
}
