/*
 * Starts the activity and checks that the running scene holds the title layer with an image
 * button, and that MainMenuLayer.g_firstPlayer, the title music, is playing.
 */
package org.sybeto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.menus.MenuItemImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts the game as Android starts it, on a landscape 800x480 display. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void startShowsTheTitleScreen() {
		Play.start();

		MainMenuLayer title = Play.find(MainMenuLayer.class);
		assertNotNull(title);
		// find searches depth first from the layer, so the button may sit inside a Menu.
		assertNotNull(Play.find(title, MenuItemImage.class));
		assertTrue(MainMenuLayer.g_firstPlayer.isPlaying());
	}
}
