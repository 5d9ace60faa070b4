// Stand-in for the cocos2d engine for Android: a scene that runs for its duration, then hands over
// to the scene it wraps. No effect is drawn.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class TransitionScene extends Scene {
	private final float duration;
	private final Scene inScene;

	public TransitionScene(float duration, Scene scene) {
		this.duration = duration;
		this.inScene = scene;
	}

	public float getDuration() {
		return duration;
	}

	public Scene getInScene() {
		return inScene;
	}
}
