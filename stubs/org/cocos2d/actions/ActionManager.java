// Stand-in for the cocos2d engine for Android: keeps the running actions and steps them each frame.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.CocosNode;

public class ActionManager {
	private static ActionManager shared;
	private final List<IntervalAction> actions = new ArrayList<IntervalAction>();

	public static ActionManager sharedManager() {
		if (shared == null)
			shared = new ActionManager();
		return shared;
	}

	public void addAction(IntervalAction action, CocosNode target) {
		action.start(target);
		actions.add(action);
	}

	public void removeAllActions() {
		actions.clear();
	}

	public void removeAllActionsFromTarget(CocosNode target) {
		for (IntervalAction action : new ArrayList<IntervalAction>(actions))
			if (action.getTarget() == target)
				actions.remove(action);
	}

	// Steps the actions whose targets are among the given nodes, the running scene's.
	public void tick(float dt, Collection<CocosNode> nodes) {
		for (IntervalAction action : new ArrayList<IntervalAction>(actions)) {
			if (!actions.contains(action) || !nodes.contains(action.getTarget()))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
	}
}
