package org.sybeto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Leaving the game and coming back before the first launch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PauseTest {
	@Test
	public void pauseStopsTheMusicAndTheFramesAndResumeGoesOn() {
		ActivityController<main> game = Play.start();
		MenuItem play = Play.buttons(Play.find(MainMenuLayer.class)).get(0);

		game.pause();
		// Pausing on the title stops its music.
		assertFalse(MainMenuLayer.g_firstPlayer.isPlaying());
		game.resume();

		// Play, then a call comes in during the transition: it hands over only once resumed.
		play.activate();
		game.pause();
		// Frames still run while paused, yet the scene must not change until the game resumes.
		Play.frames(2);
		assertNull(Play.find(WelcomeScene.class));
		game.resume();
		Play.frames(2);
		assertNotNull(Play.find(WelcomeScene.class));
	}
}
