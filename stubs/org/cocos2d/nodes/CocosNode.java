// Stand-in for the cocos2d engine for Android: the node base that every kind shares. No rendering.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.actions.interval.IntervalAction;

public class CocosNode {
	private final List<CocosNode> children = new ArrayList<CocosNode>();
	private final Map<String, Timer> timers = new LinkedHashMap<String, Timer>();
	private int zOrder;
	private float x, y, scaleX = 1, scaleY = 1, rotation, anchorX = 0.5f, anchorY = 0.5f;
	private boolean visible = true;

	public void addChild(CocosNode node) {
		addChild(node, 0);
	}

	// Children stay in z order; equal z keeps the order they were added in.
	public void addChild(CocosNode node, int z) {
		// Unlike cocos2d, this stub records no parent and calls no onEnter, so a node can be added
		// twice and is never told it entered a running scene.
		node.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, node);
	}

	public void removeChild(CocosNode node, boolean cleanup) {
		if (node == null || !children.remove(node))
			return;
		if (cleanup)
			node.cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (CocosNode child : new ArrayList<CocosNode>(children))
			removeChild(child, cleanup);
	}

	public List<CocosNode> getChildren() {
		return new ArrayList<CocosNode>(children);
	}

	// Stops this node's schedules and actions, and those of its children.
	void cleanup() {
		timers.clear();
		ActionManager.sharedManager().removeAllActionsFromTarget(this);
		for (CocosNode child : children)
			child.cleanup();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void runAction(IntervalAction action) {
		ActionManager.sharedManager().addAction(action, this);
	}

	public void draw(GL10 gl) {
	}

	// A selector already scheduled keeps its one entry.
	public void schedule(String selector, float interval) {
		if (!timers.containsKey(selector))
			timers.put(selector, new Timer(selector, interval));
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	// Calls each due selector with the time since its last call.
	void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(timers.values())) {
			if (timers.get(t.selector) != t)
				continue;
			t.elapsed += dt;
			if (t.elapsed >= t.interval) {
				float elapsed = t.elapsed;
				t.elapsed = 0;
				try {
					t.method.invoke(this, elapsed);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	private class Timer {
		final String selector;
		final float interval;
		final Method method;
		float elapsed;

		Timer(String selector, float interval) {
			this.selector = selector;
			this.interval = interval;
			try {
				method = CocosNode.this.getClass().getMethod(selector, float.class);
			} catch (NoSuchMethodException e) {
				throw new IllegalArgumentException(selector, e);
			}
		}
	}
}
