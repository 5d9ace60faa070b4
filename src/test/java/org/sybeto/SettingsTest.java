/*
 * Buys a bean and a bomb, launches with half a second of power, and lets the flight pass the
 * screen width before opening the settings overlay through SelectManScene.menuButton. It checks
 * that the distance holds still under the overlay and that Music and Sound act on g_menuPlayer and
 * UserInfo.bMusic. It then checks that Resume lets the flight go on near its frozen height, and
 * that Reset hides the overlay and clears the bought bean and bombs.
 */
package org.sybeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings overlay over a flight. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsTest {
	/**
	 * These are indices into Play.buttons(settings), in the overlay's menu order.
	 */
	static final int MUSIC = 0, SOUND = 1, RESET = 2, RESUME = 3;

	@Test
	public void theOverlayFreezesTheFlightTogglesAndResumesOrResets() {
		SelectManScene scene = Play.buyAndLaunch(100000, GameConfig.kEffectBean, GameConfig.kEffectBomb);
		Play.aim(scene, 0, 0.5f);
		// The loop is capped at 100 steps of 0.05 s, or 5 s, so a throw that never passes the
		// screen width cannot loop forever.
		for (int i = 0; i < 100 && scene.m_nDistance <= main.camera_width; i++)
			Play.frames(0.05f);

		SelectManScene.menuButton.activate();
		SettingScene settings = Play.find(scene, SettingScene.class);
		assertTrue(settings.isVisible());
		int distance = scene.m_nDistance, height = scene.m_nHeight;
		Play.frames(0.5f);
		assertEquals(distance, scene.m_nDistance);

		List<MenuItem> buttons = Play.buttons(settings);
		// Music pauses and restarts the music; Sound mutes the bounces, which follow bMusic.
		buttons.get(MUSIC).activate();
		assertFalse(SelectManScene.g_menuPlayer.isPlaying());
		buttons.get(SOUND).activate();
		assertFalse(UserInfo.bMusic);
		buttons.get(MUSIC).activate();
		assertTrue(SelectManScene.g_menuPlayer.isPlaying());

		// Resumed, the flight goes on from where it stood.
		buttons.get(RESUME).activate();
		assertFalse(settings.isVisible());
		Play.frames(0.05f);
		assertTrue(scene.m_nDistance > distance);
		// One 0.05 s frame may move the height a little, but it must stay within 20 of where the
		// overlay froze it.
		assertTrue(Math.abs(scene.m_nHeight - height) < 20);

		SelectManScene.menuButton.activate();
		settings = Play.find(scene, SettingScene.class);
		Play.buttons(settings).get(RESET).activate();
		assertFalse(settings.isVisible());
		assertFalse(UserInfo.bIsBean);
		assertEquals(0, UserInfo.nBomb);
	}
}
