package org.sybeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.ParallaxNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch: face, power, angle, flight and results, then Fire Again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LaunchTest {
	@Test
	public void aThrowGoesAsFarAsItsPowerAndPaysTheMoneyItShows() {
		Play.start();
		SelectManScene scene = Play.toLaunch();
		// With no score yet, only the first face is open.
		assertNull(scene.face[1]);
		// A touch on a bonus icon before a face is picked starts nothing.
		Play.touch(scene.small_bean);
		assertEquals(-1, scene.bonusType);

		// The needle stopped where it rests.
		float slowSpeed = Play.aim(scene, 0, 0);
		int score = UserInfo.nScore;
		ParallaxNode results = Play.fly(scene);
		assertNotNull(results);
		int slowDistance = scene.m_nDistance;
		assertTrue(UserInfo.nScore > score);
		// The panel must show the exact gain, for example "$240" after the score rises from 0 to
		// 240.
		assertTrue(Play.texts(results).contains("$" + (UserInfo.nScore - score)));

		// Fire Again, short of a win, and the needle stopped at the top of its swing.
		Play.go(Play.buttons(results).get(0));
		// There is no dialog because this throw is short of a win.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		scene = Play.find(SelectManScene.class);
		float fastSpeed = Play.aim(scene, 0, 0.5f);
		assertNotNull(Play.fly(scene));
		// Stopping the needle after 0.5 s instead of at once gives the faster launch.
		assertTrue(fastSpeed > slowSpeed);
		assertTrue(scene.m_nDistance > slowDistance);
	}
}
