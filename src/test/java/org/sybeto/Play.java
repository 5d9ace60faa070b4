package org.sybeto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.ParallaxNode;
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
		// A new process holds no launch-scene player yet.
		SelectManScene.g_menuPlayer = null;
		// Each sound reports a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup() takes the activity through create, start and resume, as a launch does.
		return Robolectric.buildActivity(main.class).setup();
	}

	static void frames(float seconds) {
		// The main looper's clock is advanced and the frames due in that span run. Milliseconds
		// are truncated, so 0.0005 s runs nothing and 0.001 s runs 1 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps a button that changes the scene and lets its transition hand over. */
	static void go(MenuItem button) {
		button.activate();
		frames(GameConfig.TRANSITION_DURATION + 0.1f);
	}

	/** The buttons of a layer, in the order its menus hold them. */
	static List<MenuItem> buttons(CocosNode layer) {
		List<MenuItem> buttons = new ArrayList<MenuItem>();
		for (CocosNode child : layer.getChildren()) {
			// Menus are searched, but nested layers are skipped, so an overlay's buttons are not
			// counted among its parent's.
			if (child instanceof MenuItem)
				buttons.add((MenuItem) child);
			else if (!(child instanceof Layer))
				buttons.addAll(buttons(child));
		}
		return buttons;
	}

	/** From the title, through the first help page, to the shop. */
	static ShopScene toShop() {
		go(buttons(find(MainMenuLayer.class)).get(0));
		// Index 1 on the first help page is its close button, which leads to the shop.
		go(buttons(find(WelcomeScene.class)).get(1));
		return find(ShopScene.class);
	}

	/** Starts with a score, buys bonuses in the shop and goes on to the launch scene. */
	static SelectManScene buyAndLaunch(int score, int... effects) {
		start();
		UserInfo.nScore = score;
		ShopScene shop = toShop();
		for (int effect : effects)
			shop.effects[effect].activate();
		go(shop.catapult);
		return find(SelectManScene.class);
	}

	/** From the title, through the shop, to the launch scene. */
	static SelectManScene toLaunch() {
		go(toShop().catapult);
		return find(SelectManScene.class);
	}

	/**
	 * Picks a face, stops the needle after the given seconds for the power and at once
	 * for the angle; gives the launch speed.
	 */
	static float aim(SelectManScene scene, int face, float powerSeconds) {
		scene.face[face].activate();
		frames(powerSeconds);
		scene.PowerFire.activate();
		scene.AngleFire.activate();
		// The speed is read right after the angle is fixed.
		return scene.m_rV0x;
	}

	/** Lets the throw fly until the results panel shows, and gives the panel. */
	static ParallaxNode fly(SelectManScene scene) {
		// The throw gets at most 300 seconds; a throw with no panel by then gives null.
		for (int i = 0; i < 300 && find(scene, ParallaxNode.class) == null; i++)
			frames(1);
		return find(scene, ParallaxNode.class);
	}

	/** The texts of the labels below a node. */
	static List<String> texts(CocosNode node) {
		List<String> texts = new ArrayList<String>();
		if (node instanceof Label)
			texts.add(((Label) node).getString());
		for (CocosNode child : node.getChildren())
			texts.addAll(texts(child));
		return texts;
	}

	/** A touch-down on a node, at its place in the game's layout, whose y grows upward. */
	static void touch(CocosNode node) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, node.getPositionX(),
				main.camera_height - node.getPositionY(), 0);
		Director.sharedDirector().getActivity().getWindow().getDecorView().dispatchTouchEvent(event);
	}

	/** The first node of the given kind in the running scene. */
	static <T> T find(Class<T> kind) {
		return find(Director.sharedDirector().getRunningScene(), kind);
	}

	static <T> T find(CocosNode node, Class<T> kind) {
		// The search is depth first, and a node of the kind is returned before its children are
		// searched.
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
