// Stand-in for the cocos2d engine for Android: a node that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
	protected boolean isTouchEnabled_;
	public boolean isTouchEnabled() {
		return isTouchEnabled_;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	// No accelerometer reaches the stand-in.
	public void setIsAccelerometerEnabled(boolean enabled) {
	}
}
