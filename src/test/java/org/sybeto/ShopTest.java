/*
 * Drives the shop's bonus board. The first test earns money with one throw and comes back through
 * Fire Again and Upgrades. It then buys a bean level, checks the board's texts, the price labels
 * and the score, and checks that going back to the launch leaves the old music player stopped and
 * a different one playing. The second test restarts with set scores to check refusals: 99 opens no
 * board, exactly 100 buys nothing, Magic caps at level 6 and bombs at level 2. It also checks that
 * kEffectMachine's value rises after an upgrade.
 */
package org.sybeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.util.List;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop and its bonus board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {
	/**
	 * These are the bonus board's buttons, by index in its menu order.
	 */
	static final int UPGRADES = 0, CLOSE = 1;

	@Test
	public void aThrowsMoneyBuysAndUpgradesABonus() {
		Play.start();
		SelectManScene scene = Play.toLaunch();
		Play.aim(scene, 0, 0.5f);
		// Fire Again raises every price by 30, then Upgrades opens the shop.
		Play.go(Play.buttons(Play.fly(scene)).get(0));
		Play.go(Play.find(SelectManScene.class).updates);
		ShopScene shop = Play.find(ShopScene.class);
		int score = UserInfo.nScore;
		// The score label puts a space after the dollar sign, while the item price labels do not.
		assertEquals("$ " + score, shop.lblScore.getString());
		assertEquals("$180", shop.lblItems[GameConfig.kEffectBean].getString());

		shop.effects[GameConfig.kEffectBean].activate();
		bonusboard board = Play.find(shop, bonusboard.class);
		assertEquals("Beans", board.lblBonusName.getString());
		assertEquals("Upgrade cost 180", board.lblUpgradeMoney.getString());
		assertEquals("Current Level 1/6", board.lblLevel.getString());

		List<MenuItem> buttons = Play.buttons(board);
		buttons.get(UPGRADES).activate();
		assertEquals(score - 180, UserInfo.nScore);
		// Buying moves the next cost from 180 to 381, and the shop's price label shows the same
		// 381 once the board closes.
		assertEquals("Upgrade cost 381", board.lblUpgradeMoney.getString());
		assertEquals("Current Level 2/6", board.lblLevel.getString());

		buttons.get(CLOSE).activate();
		// A tenth of a second lets the closing board finish before its visibility and the shop
		// labels are checked.
		Play.frames(0.1f);
		assertFalse(board.isVisible());
		assertEquals("$381", shop.lblItems[GameConfig.kEffectBean].getString());
		assertEquals("$ " + (score - 180), shop.lblScore.getString());

		// Back at the launch, one music track plays.
		MediaPlayer music = SelectManScene.g_menuPlayer;
		Play.go(shop.catapult);
		assertNotNull(Play.find(SelectManScene.class));
		// The player held before the shop has stopped, while g_menuPlayer now names a different
		// one that plays, so the old track does not keep running beside the new one.
		assertFalse(music.isPlaying());
		assertTrue(SelectManScene.g_menuPlayer.isPlaying());
	}

	@Test
	public void buyingAndUpgradingAreRefusedWithoutMoneyOrAtTheCap() {
		Play.start();
		UserInfo.nScore = 99;
		ShopScene shop = Play.toShop();
		shop.effects[GameConfig.kEffectMagic].activate();
		Play.frames(0.1f);
		assertNull(Play.find(shop, bonusboard.class));
		// Below the $100 price the tap opens no board, and nBonusFlag stays 0.
		assertEquals(0, GameConfig.nBonusFlag);
		assertEquals("$100", shop.lblItems[GameConfig.kEffectMagic].getString());

		// A score equal to the cost opens the board but buys no level.
		Play.start();
		UserInfo.nScore = 100;
		shop = Play.toShop();
		shop.effects[GameConfig.kEffectMagic].activate();
		Play.buttons(Play.find(shop, bonusboard.class)).get(UPGRADES).activate();
		// A score equal to the cost buys nothing: the score is unchanged and Magic stays at level
		// 1.
		assertEquals(100, UserInfo.nScore);
		assertEquals(1, GameConfig.g_nBonusLevel[GameConfig.kEffectMagic]);

		// Magic stops at level 6, bombs at 2.
		Play.start();
		UserInfo.nScore = 100000;
		shop = Play.toShop();
		shop.effects[GameConfig.kEffectMagic].activate();
		List<MenuItem> buttons = Play.buttons(Play.find(shop, bonusboard.class));
		// Six taps but five charges: five taps raise Magic from level 1 to 6, and the sixth, at
		// the cap, is refused without cost.
		for (int i = 0; i < 6; i++)
			buttons.get(UPGRADES).activate();
		assertEquals(6, GameConfig.g_nBonusLevel[GameConfig.kEffectMagic]);
		// The expected costs 100, 210, 441, 926 and 1944 are each 2.1 times the one before, cut to
		// a whole number; for example, 441 × 2.1 = 926.1 gives 926.
		assertEquals(100000 - 100 - 210 - 441 - 926 - 1944, UserInfo.nScore);
		buttons.get(CLOSE).activate();

		int score = UserInfo.nScore;
		shop.effects[GameConfig.kEffectBomb].activate();
		buttons = Play.buttons(Play.find(shop, bonusboard.class));
		buttons.get(UPGRADES).activate();
		buttons.get(UPGRADES).activate();
		assertEquals(2, UserInfo.nBomb);
		assertEquals(2, GameConfig.g_nBonusLevel[GameConfig.kEffectBomb]);
		// Two taps but one charge of 100: the first lifts bombs to level 2 with two held, and the
		// second is refused at the cap.
		assertEquals(score - 100, UserInfo.nScore);
		buttons.get(CLOSE).activate();
		Play.frames(0.1f);
		shop.effects[GameConfig.kEffectBomb].activate();
		// Tapping a bonus already at its cap sets nBonusFlag to 1, where the unaffordable Magic
		// left it at 0.
		assertEquals(1, GameConfig.nBonusFlag);

		// Bubbly's cost grows with its price, as every other bonus's does.
		shop.effects[GameConfig.kEffectMachine].activate();
		Play.buttons(Play.find(shop, bonusboard.class)).get(UPGRADES).activate();
		assertEquals(211, GameConfig.g_nBonusVal[GameConfig.kEffectMachine]);
	}
}
