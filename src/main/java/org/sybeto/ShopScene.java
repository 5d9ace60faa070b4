/*
 * Builds the shop layer, where the player spends score on six bonus items and then leaves through
 * the catapult button. The constructor lays out the item buttons with prices from
 * GameConfig.g_nBonusVal, a score label and small owned-bonus icons set from UserInfo. A tap calls
 * the matching buyN by name. A refused buy sets GameConfig.nBonusFlag to 1, and a granted one adds
 * a bonusboard and shrinks every item button. draw watches that flag to restore the buttons and
 * refresh the labels, and it syncs the bomb count on every frame.
 */
package org.sybeto;

import android.media.MediaPlayer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class ShopScene  extends Layer{
	float fx=main.scaled_width;
	float fy=main.scaled_height;

	float size_width = main.camera_width; 
	float size_height = main.camera_height;
	
	MenuItemImage bonusBoard;
	
	float SMALL_BONUS_Y =70* GameConfig.fy;
	/**
	 * Sizes effects, lblItems, _lblItems and the path and position tables; the constructor loop
	 * instead runs to GameConfig.M_EFFECT_CNT, so the two must agree.
	 */
	int M_EFFECT_CNT = GameConfig.M_EFFECT_CNT;
	/**
	 * Copied once at construction; the buy methods and draw read and write GameConfig.nBonusFlag
	 * directly, not this copy.
	 */
	int nBonusFlag = GameConfig.nBonusFlag;
	
	int kTagBean = 0;
	int kTagBomb = kTagBean + 1;
	int kTagWing = kTagBean + 2;
	int kTagMagic = kTagBean + 3;
	int kTagTent = kTagBean + 4;
	
	/**
	 * The kEffect indices run 0 to 5 and double as the array slots and the buyN suffix.
	 */
	int kEffectMagic = 0;
	int kEffectBean = kEffectMagic + 1;
	int kEffectBomb = kEffectMagic + 2;
	int kEffectMachine = kEffectMagic + 3;
	int kEffectWine = kEffectMagic + 4;
	int kEffectWing = kEffectMagic + 5;

	MenuItemImage[] effects;
	Label lblItems[];
	/**
	 * A second copy of each price label, drawn black one pixel right and down beneath the yellow
	 * copy to act as a shadow.
	 */
	Label _lblItems[];
	
	public ShopScene() {
		isTouchEnabled_ = true;
		
		effects = new MenuItemImage[M_EFFECT_CNT];
		lblItems = new Label[M_EFFECT_CNT];
		_lblItems = new Label[M_EFFECT_CNT];

		// Entering the shop clears any pending refresh request and the selected bonus code, so
		// draw skips its restore pass until a buy sets the flag again.
		GameConfig.nBonusFlag = 0;
		UserInfo.m_nSelectBonus = 0;

		// Purchase sound effect
		g_buyPlayer = MediaPlayer.create(Director.sharedDirector().getActivity()
				.getApplicationContext(), R.raw.buy);
		
		// The image path, button position and label position tables are all indexed by the kEffect
		// values and given in design units; the bean button sits at (370, 480) and its price at
		// (370, 395), each scaled by GameConfig.fx and fy.
		String strFileName[] = new String[M_EFFECT_CNT];
		strFileName[kEffectMagic] = "gfx/magic.png";
		strFileName[kEffectBean] = "gfx/bean.png";
		strFileName[kEffectBomb] = "gfx/bomb.png";
		strFileName[kEffectMachine] = "gfx/machine.png";
		strFileName[kEffectWine] = "gfx/wine.png";
		strFileName[kEffectWing] = "gfx/wing.png";

		float effect_x[] = new float[M_EFFECT_CNT];
		effect_x[kEffectMagic] = 160;
		effect_x[kEffectBean] = 370;
		effect_x[kEffectBomb] = 510;
		effect_x[kEffectMachine] = 370;
		effect_x[kEffectWine] = 510;
		effect_x[kEffectWing] = 660;

		float effect_y[] = new float[M_EFFECT_CNT];
		effect_y[kEffectMagic] = 245.0f;
		effect_y[kEffectBean] = 480.0f;
		effect_y[kEffectBomb] = 480.0f;
		effect_y[kEffectMachine] = 320.0f;
		effect_y[kEffectWine] = 320.0f;
		effect_y[kEffectWing] = 420.0f;

		
		
		float lbl_x[] = new float[M_EFFECT_CNT];
		lbl_x[kEffectMagic] = 150;
		lbl_x[kEffectBean] = 370;
		lbl_x[kEffectBomb] = 510;
		lbl_x[kEffectMachine] = 370;
		lbl_x[kEffectWine] = 510;
		lbl_x[kEffectWing] = 650;

		float lbl_y[] = new float[M_EFFECT_CNT];
		lbl_y[kEffectMagic] = 415.0f;
		lbl_y[kEffectBean] = 395.0f;
		lbl_y[kEffectBomb] = 395.0f;
		lbl_y[kEffectMachine] = 245.0f;
		lbl_y[kEffectWine] = 245.0f;
		lbl_y[kEffectWing] = 295.0f;


	//////////////////////////////////////////////
	// Back

		Sprite bgSprite = Sprite.sprite("gfx/tower_left.png");
		bgSprite.setPosition(size_width/2, size_height/2);
		bgSprite.setScale(fx);
		bgSprite.setScaleY(fy);
		addChild(bgSprite);
		
		
		
		catapult = MenuItemImage.item("gfx/catapult.png","gfx/catapult.png", this, "start");
		catapult.setPosition(900*GameConfig.fx, 110*GameConfig.fy);
		catapult.setScale(fx);
		catapult.setScaleY(fy);
		int fontSize =(int)(34*GameConfig.fy);
	
		for (int i = 0; i < GameConfig.M_EFFECT_CNT; ++i) {
			// The selector name ties button i to method buy i, so kEffectBean (1) calls buy1;
			// reordering the kEffect values breaks that pairing.
			String key = String.format("buy%d", i);
			
			effects[i] = MenuItemImage.item(strFileName[i], strFileName[i], this, key);
			effects[i].setScale(fx);
			effects[i].setScaleY(fy);
			effects[i].setPosition(effect_x[i]* GameConfig.fx, effect_y[i]* GameConfig.fy);

			String strLbl = String.format("$%d", GameConfig.g_nBonusVal[i]);
			
			lblItems[i] = Label.label(strLbl, "Marker Felt", fontSize);
			_lblItems[i] = Label.label(strLbl, "Marker Felt", fontSize);
			lblItems[i].setColor(new CCColor3B(255, 255, 0));
			_lblItems[i].setColor(new CCColor3B(0, 0, 0));

			lblItems[i].setPosition(lbl_x[i]* GameConfig.fx, lbl_y[i]* GameConfig.fy);
			// Shadow offset: for bean the black label lands at 370*fx + 1, 395*fy - 1, and z 101
			// keeps it under the yellow label at 103.
			_lblItems[i].setPosition(lbl_x[i]* GameConfig.fx + 1, lbl_y[i]* GameConfig.fy - 1);
		
			addChild(lblItems[i], 103);
			addChild(_lblItems[i], 101);
		}

	Menu menu = Menu.menu(	catapult, 
							effects[kEffectMagic],
							effects[kEffectBean],
							effects[kEffectBomb],
							effects[kEffectMachine],
							effects[kEffectWine], 
							effects[kEffectWing]
							 );
	menu.setPosition(0, 0);

		// Score
		int titleFontSize=(int)(30*GameConfig.fy);
		// The score is copied from UserInfo.nScore into GameConfig.m_nScore, which displayScore
		// later reads.
		GameConfig.m_nScore = UserInfo.nScore;
		String str = String.format("$ %d", GameConfig.m_nScore);
		lblScore = Label.label(str, "Marker Felt", 50* GameConfig.fy);
		lblScore.setColor(new CCColor3B(255, 255, 0));
		addChild(lblScore, 103);

		_lblScore = Label.label(str, "Marker Felt", 50* GameConfig.fy);
		_lblScore.setColor(new CCColor3B(255, 255, 0));

		lblScore.setPosition(530* GameConfig.fx, 570* GameConfig.fy);
		_lblScore.setPosition(lblScore.getPositionX() + 1, lblScore.getPositionY() - 1);
		addChild(_lblScore, 102);

			
	
		// Bonus
		
		small_bean = Sprite.sprite("gfx/small_bean.png");
		small_bean.setScale(fx);
		small_bean.setScaleY(fy);

		small_bean.setPosition(70 * GameConfig.fx, SMALL_BONUS_Y);
		
		// Icons for unowned bonuses are drawn at opacity 50 of 255; owned ones are fully opaque.
		if (!UserInfo.bIsBean) {
			small_bean.setOpacity(50);
		} else {
			small_bean.setOpacity(255);
		}
		
		small_bomb = Sprite.sprite("gfx/small_bomb.png");
		small_bomb.setScale(fx);
		small_bomb.setScaleY(fy);

		small_bomb.setPosition(190 * GameConfig.fx, SMALL_BONUS_Y);
		
		if (UserInfo.nBomb == 0) {
			small_bomb.setOpacity(50);
		} else {
			small_bomb.setOpacity(255);
		}
		

		small_wing = Sprite.sprite("gfx/small_wing.png");
		small_wing.setScale(fx);
		small_wing.setScaleY(fy);

		small_wing.setPosition(320 * GameConfig.fx, SMALL_BONUS_Y);
		
		if (!UserInfo.bIsWing){
			small_wing.setOpacity(50);
		} else {
			small_wing.setOpacity(255);
		}
		
		small_magic = Sprite.sprite("gfx/small_magic.png");
		small_magic.setScale(fx);
		small_magic.setScaleY(fy);
		small_magic.setPosition(450 * GameConfig.fx, SMALL_BONUS_Y);
		
		if (!UserInfo.bIsWine){
			small_magic.setOpacity(50);
		} else {
			small_magic.setOpacity(255);
		}
		
		
		String strBomb1=String.format("%d", UserInfo.nBomb);

		lblBombNum = Label.label(strBomb1, "Marker Felt", titleFontSize);
		lblBombNum.setColor(new CCColor3B(255, 255, 0));
		addChild(lblBombNum, 103);
		// The bomb count sits left of the bomb icon, 10 units above the icon row, and draw
		// rewrites it on every frame.
		lblBombNum.setPosition(150 * GameConfig.fx, SMALL_BONUS_Y + 10 * GameConfig.fy);
		lblBombNum.setVisible(true);
	
		
		addChild(small_bean, 0);
		addChild(small_bomb, 0);
		addChild(small_wing, 0);
		addChild(small_magic, 0);
	
	
		addChild(menu);
		
	}

	Label lblScore;
	Label _lblScore;
	
	Sprite small_bean;
	Sprite small_bomb;
	Sprite small_wing;
	Sprite small_magic;

	Label lblBombNum;
	MediaPlayer g_buyPlayer;
	MenuItemImage catapult;

	/**
	 * Reads GameConfig.m_nScore rather than UserInfo.nScore, so callers must set m_nScore first.
	 */
	public void displayScore()
	{
		String  str=String.format("$ %d", GameConfig.m_nScore);
		lblScore.setString(str);
		_lblScore.setString(str);
	}

	/**
	 * Removing the children after replaceScene drops every sprite and label in this layer, so draw
	 * must not run on it afterwards. The purchase sound's player is released with them.
	 */
	public void start()
	{
		Scene scene = Scene.node_2();
		scene.addChild(new SelectManScene(), 0);
		// Records scene index 5 on main before switching to the selection scene.
		main.nSceneIdx = 5;
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, scene));
		
		this.removeAllChildren(true);
		g_buyPlayer.release();
	}

	/**
	 * Steps a price up the fixed ladder 100, 200, 500, 1000, 2000, 5000, 10000, so nextValue(500)
	 * returns 1000. Any value off the ladder, including the top value 10000, returns -1.
	 */
	public int nextValue(int nVal)
	{
		int nRet = -1;

		switch(nVal)
		{
		case 100:
			nRet = 200;
			break;
		case 200:
			nRet = 500;
			break;
		case 500:
			nRet = 1000;
			break;
		case 1000:
			nRet = 2000;
			break;
		case 2000:
			nRet = 5000;
			break;
		case 5000:
			nRet = 10000;
			break;
		default:
			nRet = -1;
			break;
		}

		return nRet;
	}

	/**
	 * Each buyN plays the purchase sound before checking anything, so a refused buy still plays
	 * it. A buy is refused when the score is below the item's price or its level has reached the
	 * cap. The refusal only sets nBonusFlag, so draw restores the buttons and refreshes the labels
	 * on the next frame.
	 */
	public void buy0(){
		g_buyPlayer.start();
		GameConfig.m_nScore = UserInfo.nScore;
		if (GameConfig.m_nScore < GameConfig.g_nBonusVal[kEffectMagic] || GameConfig.g_nBonusLevel[kEffectMagic] >= 6) {
			GameConfig.nBonusFlag = 1;
			return;
		}
		
		// Granted: selects bonus code 1 and stacks a bonusboard above everything at z 200. It also
		// shrinks every item button to 1%, which leaves them nearly invisible until draw sees
		// nBonusFlag set to 1.
		UserInfo.m_nSelectBonus = 1;
		bonusboard m_bonusboard = new bonusboard();
		addChild(m_bonusboard, 200);
	
		small_magic.setOpacity(255);
		UserInfo.bIsMagic = true;

		for (int n=0; n < M_EFFECT_CNT; ++n) {
			effects[n].setScaleX(.01f);
			effects[n].setScaleY(.01f);

		}
		if (GameConfig.g_nBonusLevel[kEffectMagic] == 6) {
			effects[kEffectMagic].setOpacity(50);
		}
	}

	public void buy1()
	{
		g_buyPlayer.start();
		GameConfig.m_nScore = UserInfo.nScore;
		if (GameConfig.m_nScore < GameConfig.g_nBonusVal[kEffectBean] || GameConfig.g_nBonusLevel[kEffectBean] >= 6) {
			GameConfig.nBonusFlag = 1;
			return;
		}
		
		// Bean is bonus code 3. The codes set by the methods are magic 1, bomb 2, bean 3, wine 4,
		// machine 5 and wing 6, which differ from the kEffect indices.
		UserInfo.m_nSelectBonus = 3;
		bonusboard m_bonusboard = new bonusboard();
		addChild(m_bonusboard, 200);

		small_bean.setOpacity(255);
		UserInfo.bIsBean = true;

		for (int n=0; n < M_EFFECT_CNT; ++n) {
			effects[n].setScaleX(.01f);
			effects[n].setScaleY(.01f);

		}
		
		if (GameConfig.g_nBonusLevel[kEffectBean] == 6) {
			effects[kEffectBean].setOpacity(50);
		}
	}

	public void buy2()
	{
		g_buyPlayer.start();
		GameConfig.m_nScore = UserInfo.nScore;
		if (GameConfig.m_nScore < GameConfig.g_nBonusVal[kEffectBomb] || GameConfig.g_nBonusLevel[kEffectBomb] >= 2) {
			GameConfig.nBonusFlag = 1;
			return;
		}
		
		UserInfo.m_nSelectBonus = 2;
		// The bomb level mirrors the stock. From nBomb 0, a buy gives nBomb 1 and level 1, and a
		// second buy gives 2; that hides the bomb button, and the cap check of 2 refuses any later
		// buy.
		if (UserInfo.nBomb < 2) {
			UserInfo.nBomb++;
			GameConfig.g_nBonusLevel[kEffectBomb] = UserInfo.nBomb;
		}
		bonusboard m_bonusboard = new bonusboard();
		addChild(m_bonusboard, 200);
		small_bomb.setOpacity(255);

		for (int n=0; n<M_EFFECT_CNT; ++n) {
			effects[n].setScaleX(.01f);
			effects[n].setScaleY(.01f);
		}
		
		// At the cap the bomb button is made fully transparent, while the other items are only
		// dimmed to 50.
		if (GameConfig.g_nBonusLevel[kEffectBomb] == 2) {
			effects[kEffectBomb].setOpacity(0);
		}
	}

	public void buy3()
	{
		g_buyPlayer.start();
		GameConfig.m_nScore = UserInfo.nScore;
		if (GameConfig.m_nScore < GameConfig.g_nBonusVal[kEffectMachine] || GameConfig.g_nBonusLevel[kEffectMachine] >= 6) {
			GameConfig.nBonusFlag = 1;
			return;
		}
		// Machine selects code 5 but sets no owned flag and lights no small icon.
		UserInfo.m_nSelectBonus = 5;
		bonusboard m_bonusboard = new bonusboard();
		addChild(m_bonusboard, 200);

		for (int n=0; n < M_EFFECT_CNT; ++n) {
			effects[n].setScaleX(.01f);
			effects[n].setScaleY(.01f);

		}
		
		
		if (GameConfig.g_nBonusLevel[kEffectMachine] == 6) {
			effects[kEffectMachine].setOpacity(50);
		}
	}

	public void buy4()
	{
		g_buyPlayer.start();
		GameConfig.m_nScore = UserInfo.nScore;
		if (GameConfig.m_nScore < GameConfig.g_nBonusVal[kEffectWine] || GameConfig.g_nBonusLevel[kEffectWine] >= 6) {
			GameConfig.nBonusFlag = 1;
			return;
		}
	
		UserInfo.m_nSelectBonus = 4;
		bonusboard m_bonusboard = new bonusboard();
		addChild(m_bonusboard, 200);
		small_magic.setOpacity(255);
		UserInfo.bIsWine = true;

		for (int n=0; n < M_EFFECT_CNT; ++n) {
			effects[n].setScaleX(.01f);
			effects[n].setScaleY(.01f);
		}
		if (GameConfig.g_nBonusLevel[kEffectWine] == 6) {
			effects[kEffectWine].setOpacity(50);
		}
	}

	public void buy5()
	{		
		g_buyPlayer.start();
		GameConfig.m_nScore = UserInfo.nScore;
		if (GameConfig.m_nScore < GameConfig.g_nBonusVal[kEffectWing] || GameConfig.g_nBonusLevel[kEffectWing] >= 6) {
			GameConfig.nBonusFlag = 1;
			return;
		}
		UserInfo.m_nSelectBonus = 6;
		bonusboard m_bonusboard = new bonusboard();
		addChild(m_bonusboard, 200);
		
		small_wing.setOpacity(255);
		for (int n=0; n<M_EFFECT_CNT; ++n) {
			effects[n].setScaleX(.01f);
			effects[n].setScaleY(.01f);
			
		}
		UserInfo.bIsWing = true;
		if (GameConfig.g_nBonusLevel[kEffectWing] == 6) {
			effects[kEffectWing].setOpacity(50);
		}
	}

	@Override
	public void draw(GL10 gl)
	{
		// The restore pass runs once each time the flag is raised. It puts the item buttons back
		// to full scale, clears the flag, and reloads the score from UserInfo.nScore and the
		// prices from g_nBonusVal.
		if (GameConfig.nBonusFlag == 1){
	

			
			for (int n=0; n < M_EFFECT_CNT; ++n) {
				effects[n].setScale(fx);
				effects[n].setScaleY(fy);
			}

			GameConfig.nBonusFlag = 0;
			String str=String.format("$ %d", UserInfo.nScore);
			lblScore.setString(str);
			_lblScore.setString(str);

			for (int n=0; n<M_EFFECT_CNT; n++) {
				String str1=String.format("$%d", GameConfig.g_nBonusVal[n]);
				lblItems[n].setString(str1);
				_lblItems[n].setString(str1);
			}
		}
		
		// Runs every frame, turning the bomb level into the bomb count in UserInfo and on the
		// label, so g_nBonusLevel[kEffectBomb] is the value that sticks.
		String strBomb=String.format("%d", GameConfig.g_nBonusLevel[kEffectBomb]);
		UserInfo.nBomb = GameConfig.g_nBonusLevel[kEffectBomb];
		lblBombNum.setString(strBomb);
	}
}
