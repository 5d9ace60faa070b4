/*
 * Walks the title, the welcome page, the two method pages and the shop by tapping each page's
 * buttons by index. After every tap it checks that a transition scene runs first, then that the
 * next page is found once the transition has had time to finish. Three runs, each from a fresh
 * Play.start, reach the shop by three different buttons.
 */
package org.sybeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The title and the help pages, each button through its transition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HelpPagesTest {
	// The buttons in the order the pages' menus hold them.
	static final int PLAY = 0;
	/**
	 * Welcome and the first method page share the next, close, previous order, but the second page
	 * has no next, so its close and previous sit one index lower.
	 */
	static final int W_NEXT = 0, W_CLOSE = 1, W_PREV = 2;
	static final int M1_NEXT = 0, M1_CLOSE = 1, M1_PREV = 2;
	static final int M2_CLOSE = 0, M2_PREV = 1;

	@Test
	public void eachButtonLeadsThroughItsTransitionToItsPage() {
		Play.start();
		go(MainMenuLayer.class, PLAY, WelcomeScene.class);
		assertFalse(MainMenuLayer.g_firstPlayer.isPlaying());
		go(WelcomeScene.class, W_NEXT, MethodScene_1.class);
		go(MethodScene_1.class, M1_NEXT, MethodScene_2.class);
		go(MethodScene_2.class, M2_PREV, MethodScene_1.class);
		go(MethodScene_1.class, M1_CLOSE, WelcomeScene.class);
		go(WelcomeScene.class, W_PREV, MainMenuLayer.class);
		go(MainMenuLayer.class, PLAY, WelcomeScene.class);
		// Close on the welcome page goes straight to the shop, which ends this route.
		go(WelcomeScene.class, W_CLOSE, ShopScene.class);

		Play.start();
		go(MainMenuLayer.class, PLAY, WelcomeScene.class);
		go(WelcomeScene.class, W_NEXT, MethodScene_1.class);
		// Previous on the first method page leads to the shop, while its Close led back to Welcome
		// above.
		go(MethodScene_1.class, M1_PREV, ShopScene.class);

		Play.start();
		go(MainMenuLayer.class, PLAY, WelcomeScene.class);
		go(WelcomeScene.class, W_NEXT, MethodScene_1.class);
		go(MethodScene_1.class, M1_NEXT, MethodScene_2.class);
		go(MethodScene_2.class, M2_CLOSE, ShopScene.class);
	}

	/** Taps a page's button: the transition for main.nSceneIdx runs, then the next page. */
	private static void go(Class<? extends CocosNode> page, int button, Class<? extends CocosNode> next) {
		Play.buttons(Play.find(page)).get(button).activate();
		// This is checked before any frame runs, with main.nSceneIdx as the tap left it, so the
		// transition must already be the running scene.
		assertEquals(GameConfig.transitions[main.nSceneIdx], Director.sharedDirector().getRunningScene().getClass());
		Play.frames(GameConfig.TRANSITION_DURATION + 0.1f);
		assertNotNull(Play.find(next));
	}
}
