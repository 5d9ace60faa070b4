// Stand-in for the cocos2d engine for Android: one kind of transition, drawn as none.
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInTTransition extends TransitionScene {
	public SlideInTTransition(float duration, Scene scene) {
		super(duration, scene);
	}
}
