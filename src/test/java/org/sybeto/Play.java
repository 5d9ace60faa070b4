package org.sybeto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a player would: starts it as Android does, taps buttons, touches the screen
 * and lets the frames run.
 */
class Play {
	/**
	 * Starts org.sybeto.main. Robolectric decodes no audio, so every sound is given a minute of
	 * media info.
	 */
	static ActivityController<main> start() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		return Robolectric.buildActivity(main.class).setup();
	}

	static void frames(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps a button and lets its transition, if any, hand over. */
	static void tap(MenuItem button) {
		button.activate();
		frames(GameConfig.TRANSITION_DURATION + 0.1f);
	}

	/** A touch-down at a point of the game's layout, whose y grows upward. */
	static void touch(main activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, main.camera_height - y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
	}

	/** The first node of the given kind in the running scene. */
	static <T> T find(Class<T> kind) {
		return find(Director.sharedDirector().getRunningScene(), kind);
	}

	static <T> T find(CocosNode node, Class<T> kind) {
		if (kind.isInstance(node))
			return kind.cast(node);
		for (CocosNode child : node.getChildren()) {
			T found = find(child, kind);
			if (found != null)
				return found;
		}
		return null;
	}
}
