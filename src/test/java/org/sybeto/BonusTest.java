package org.sybeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bonuses bought in the shop and spent by touch during the flight. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BonusTest {
	@Test
	public void aTouchOnAnOwnedIconStartsItsFlightAndUsesItUp() {
		// Bombs are bought twice, so after the bomb touch further down one is left and its icon
		// stays opaque.
		SelectManScene scene = Play.buyAndLaunch(100000, GameConfig.kEffectBean, GameConfig.kEffectBomb,
				GameConfig.kEffectBomb, GameConfig.kEffectWine, GameConfig.kEffectWing);
		Play.aim(scene, 0, 0.5f);

		// Not before distance 100.
		Play.touch(scene.small_bean);
		assertEquals(-1, scene.bonusType);
		assertTrue(UserInfo.bIsBean);
		// The loop is capped at 100 steps of 0.05 s, so a throw that stalls fails the assertion
		// below instead of hanging the test.
		for (int i = 0; i < 100 && scene.m_nDistance <= 100; i++)
			Play.frames(0.05f);

		Play.touch(scene.small_bean);
		assertEquals(0, scene.bonusType);
		assertEquals(SelectManScene.M_BEAN_TYPE, scene.throwID);
		assertFalse(UserInfo.bIsBean);
		// An opacity of 50 marks a spent icon; a bomb icon keeps 255 while one bomb remains.
		assertEquals(50, scene.small_bean.getOpacity());
		// A touch away from the icons leaves the running bonus alone.
		Play.touch(scene.lblHeight);
		assertEquals(0, scene.bonusType);
		assertEquals(SelectManScene.M_BEAN_TYPE, scene.throwID);
		// A second of frames lets the bean run out before the next touch.
		Play.frames(1);

		// The bean is used up: a second touch starts nothing.
		Play.touch(scene.small_bean);
		assertEquals(-1, scene.bonusType);

		Play.touch(scene.small_bomb);
		assertEquals(1, scene.bonusType);
		assertEquals(1, UserInfo.nBomb);
		assertEquals("1", scene.lblBombNum.getString());
		assertEquals(255, scene.small_bomb.getOpacity());
		Play.frames(1);

		Play.touch(scene.small_wing);
		assertEquals(2, scene.bonusType);
		assertEquals(SelectManScene.M_WING_TYPE, scene.throwID);
		assertFalse(UserInfo.bIsWing);
		assertEquals(50, scene.small_wing.getOpacity());
		Play.frames(1);

		Play.touch(scene.small_wine);
		assertEquals(3, scene.bonusType);
		assertFalse(UserInfo.bIsWine);
		assertEquals(50, scene.small_wine.getOpacity());
		Play.frames(0.1f);
		assertTrue(scene.bird_effect.isVisible());
		// When the wine ends, the flight goes on from the height it reached.
		for (int i = 0; i < 1000 && scene.bonusType != -1; i++)
			Play.frames(0.001f);
		int height = scene.m_nHeight;
		Play.frames(0.02f);
		// The height may change by one unit in the 0.02 s after the wine.
		assertTrue(Math.abs(scene.m_nHeight - height) <= 1);
	}

}
