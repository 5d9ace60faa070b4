// Stand-in for the cocos2d engine for Android: the content view. It draws nothing and hands each
// touch-down to the running scene's layers that take touches.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touch-downs reach the layers here; the real view also passes moves and lifts.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			List<Layer> layers = new ArrayList<Layer>();
			collect(Director.sharedDirector().getRunningScene(), layers);
			for (Layer layer : layers)
				if (layer.isTouchEnabled())
					layer.ccTouchesBegan(event);
		}
		return true;
	}

	private static void collect(CocosNode node, List<Layer> layers) {
		if (node instanceof Layer)
			layers.add((Layer) node);
		for (CocosNode child : node.getChildren())
			collect(child, layers);
	}
}
