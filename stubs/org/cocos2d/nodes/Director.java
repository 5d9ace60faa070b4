// Stand-in for the cocos2d engine for Android: runs the scenes, a frame every 1/60 s on the main
// thread's Looper. No rendering: draw(GL10) gets a null GL.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.TransitionScene;

public class Director {
	/**
	 * Every frame advances time by this fixed 1/60 s, however much time really passed, unlike
	 * cocos2d, which measures the time between frames.
	 */
	private static final float FRAME = 1 / 60.0f;
	private static Director shared;

	private CCGLSurfaceView view;
	private Scene runningScene;
	private float transitionTime;
	private boolean paused;
	private Handler handler;
	private long framesStart;
	private int frames;
	private final Runnable frame = new Runnable() {
		public void run() {
			mainLoop();
		}
	};

	public static Director sharedDirector() {
		if (shared == null)
			shared = new Director();
		return shared;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
		startFrames();
	}

	public void replaceScene(Scene scene) {
		if (scene == null)
			throw new IllegalArgumentException("scene");
		runningScene = scene;
		transitionTime = 0;
	}

	public void pause() {
		paused = true;
		startFrames();
	}

	public void resume() {
		paused = false;
		startFrames();
	}

	private void startFrames() {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		handler.removeCallbacks(frame);
		if (paused || runningScene == null)
			return;
		framesStart = SystemClock.uptimeMillis();
		frames = 0;
		postFrame();
	}

	private void postFrame() {
		frames++;
		handler.postAtTime(frame, framesStart + frames * 1000L / 60);
	}

	// One frame: the due selectors, then the actions, then draw, a parent before its children.
	private void mainLoop() {
		postFrame();
		Scene scene = runningScene;
		if (scene instanceof TransitionScene) {
			TransitionScene transition = (TransitionScene) scene;
			transitionTime += FRAME;
			if (transitionTime >= transition.getDuration())
				replaceScene(transition.getInScene());
			// While a transition runs, neither scene gets ticks, actions or draws in this stub,
			// unlike cocos2d, which animates both scenes.
			return;
		}
		List<CocosNode> nodes = new ArrayList<CocosNode>();
		collect(scene, nodes);
		for (CocosNode node : nodes) {
			node.tick(FRAME);
			if (runningScene != scene)
				return;
		}
		ActionManager.sharedManager().tick(FRAME, nodes);
		draw(scene);
	}

	private static void collect(CocosNode node, List<CocosNode> nodes) {
		nodes.add(node);
		for (CocosNode child : node.getChildren())
			collect(child, nodes);
	}

	private static void draw(CocosNode node) {
		if (!node.isVisible())
			return;
		node.draw(null);
		for (CocosNode child : node.getChildren())
			draw(child);
	}
}
