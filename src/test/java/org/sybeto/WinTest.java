package org.sybeto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A throw as far as 50000 wins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WinTest {
	@Test
	public void fireAgainAfterAThrowOf50000ShowsYouWon() {
		// The fourth face opens at 15000; the wing keeps more speed at each bounce.
		SelectManScene scene = Play.buyAndLaunch(15000, GameConfig.kEffectWing);
		Play.aim(scene, 3, 0.5f);
		// The dialog is checked only after Fire Again, not when the results panel shows.
		Play.go(Play.buttons(Play.fly(scene)).get(0));
		// The distance is divided by DIS_SCALE before it is compared with 50000.
		assertTrue(scene.m_nDistance / SelectManScene.DIS_SCALE >= 50000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("You Won!"));
	}
}
