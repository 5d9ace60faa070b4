/*
 * Runs one throw of a catapult-style game as a cocos2d layer: the player picks an unlocked
 * character, stops a swinging needle once for power and once for angle, and the catapult arm turns
 * and launches the character. After launch, moveHuman runs every 1/60 s, calling throwingChar to
 * advance m_nDistance and m_nHeight and then displayBg to scroll the ground and to spawn, move and
 * hit-test tents and airborne objects. A tapped bonus icon in ccTouchesBegan, or an object hit in
 * displayBg, sets bonusType, which puts throwingChar into a timed mode before it restarts a normal
 * arc. On each ground contact processTouchLand decides whether to bounce or stop; stopping leads
 * to displayScore, which adds the earnings to UserInfo.nScore, and onRetry replaces the scene with
 * a fresh layer. The steps must run in order (selectFaceN, selectPower, selectAngle, towerMove,
 * moveHuman), because each one enables or schedules the next and reads what the previous one
 * stored.
 */
package org.sybeto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.RotateBy;
import org.cocos2d.actions.interval.RotateTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemFont;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.ParallaxNode;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

/**
 * Each instance holds the state of one throw; onRetry starts the next throw by building a new
 * instance rather than resetting these fields.
 */
public class SelectManScene extends Layer {
	
	/**
	 * Scale factors read from GameConfig; design coordinates such as 530 * fx are multiplied by
	 * them, and the field initializers below that use fx or fy rely on these two being declared
	 * first.
	 */
	float fx = GameConfig.fx;
	float fy = GameConfig.fy;
	
	float size_width = main.camera_width;
	float size_height = main.camera_height;
	/**
	 * The ground sprite is drawn at twice its normal scale, and loadBackImage multiplies
	 * m_tileSize by these same factors.
	 */
	float land_fx = 2;
	float land_fy = 2;
	
	/**
	 * Approximate pi used in every degree-to-radian conversion in this class, for example (90 -
	 * m_nAngle) * M_PI / 180 in selectAngle.
	 */
	private static final float M_PI = 3.1415f;
	static final int M_FLOW_TYPE = 0;
	
	/**
	 * Divisor from internal distance to shown distance: m_nDistance 2600 is displayed as Distance
	 * 2000, and onRetry compares m_nDistance / DIS_SCALE with 50000.
	 */
	static final float DIS_SCALE = 1.3f;
	/**
	 * Ticks spent in the current bonus mode; throwingChar increments it each tick, and every bonus
	 * start and end sets it back to 0.
	 */
	int mBonusTime;
	/**
	 * Y of the bonus icon row; fy is already assigned here because field initializers run from top
	 * to bottom.
	 */
	float SMALL_BONUS_Y = 70 * fy;
	/**
	 * A bonus lasts level * M_BONUS_TIME / 6 ticks with integer division, so level 3 lasts 50
	 * ticks and level 1 lasts 16.
	 */
	static final int M_BONUS_TIME = 100;
	int m_nprevEffect;
	Sprite small_bean;
	Sprite small_bomb;
	Sprite small_wing;
	Sprite small_wine;
	int nInitBombNum;
	
	MediaPlayer g_bouncePlayer;
	Label lblBombNum;
	/**
	 * Static, so it outlives a layer: loadSound releases whatever player the previous layer left
	 * here and stores a new one, and onRetry pauses it before building the next layer.
	 */
	public static MediaPlayer g_menuPlayer;
	MediaPlayer g_fartPlayer;
	
	Sprite land;
	Sprite land2;
	Sprite gourd;
	Sprite cogwheel;
	Sprite board;
	static MenuItemImage menuButton;
	MenuItemImage updates;
	MenuItemImage AngleFire;
	MenuItemImage PowerFire;
	
	/**
	 * Only unlocked characters get an item; loadMenu stops at the first locked one, so the filled
	 * slots form a prefix and the rest stay null.
	 */
	MenuItemImage []face = new MenuItemImage[GameConfig.M_CHAR_CNT];
	
	/**
	 * Pose sprites of the chosen character, filled by selectFaceN: indexes 0 to 4 are throw poses,
	 * M_WING_TYPE (5) is the wing pose and M_BEAN_TYPE (6) the bean pose; throwID names the
	 * visible one.
	 */
	Sprite []throwHuman = new Sprite[GameConfig.M_MAX_THROW_TYPE];
	Sprite []fullgourd = new Sprite[GameConfig.M_MAX_THROW_TYPE];
	
	/**
	 * Airborne objects from loadBackImage: index 0 uses bird.png, index 1 the camping icon and
	 * indexes 2 to 4 the bomb images; displayBg moves and tests the one chosen by m_nbirdType.
	 */
	Sprite [] effectType = new Sprite[5];
	/**
	 * Tent frames: [0] is shown until the flier lands on it, then displayBg swaps in [1] at the
	 * same spot.
	 */
	Sprite [] tent1 = new Sprite[2];
	
	/**
	 * Column and row offsets of the result panel built in displayScore, relative to the panel's
	 * node.
	 */
	float M_ICON_X_POS = -190 * fx;
	float M_COMMENT_X_POS = -20 * fx;
	float M_COIN_X_POS = 150 * fx;
	float M_LINE_SPACING = 55 * fy;
	/**
	 * Land texture size times land_fx and land_fy; displayBg wraps the horizontal scroll at half
	 * of this width.
	 */
	CCSize	m_tileSize;
	/**
	 * Distance travelled since the last tent spawned, updated in displayBg; once it passes 1.5
	 * screen widths, both tent frames are hidden.
	 */
	int m_nDur = 0;
	
	
	
	Sprite needle;
	
	
	Sprite bird_effect;
	int m_nHitBombs;
	int m_nHitBirds;
	/**
	 * Active flight mode for throwingChar: -1 normal arc, 0 bean, 1 bomb, 2 wing, 3 wine,
	 * M_DROP_TYPE after a tent hit and M_WING_TYPE after hitting an airborne object.
	 */
	int bonusType = -1;
	
	/**
	 * Current height in game units; displayBg shows it clamped at 0 and uses it to shift the
	 * ground and obstacles.
	 */
	int m_nHeight;
	int m_nMoveXUnit;
	int m_nMoveYUnit;
	
	/**
	 * Set to 1 while the settings overlay from goFirstState is open, which makes ccTouchesBegan
	 * ignore touches; draw clears it when UserInfo.m_nflag is 1.
	 */
	int m_nMenuVisible = 0;
	/**
	 * Set to 1 by displayScore so that draw does not restart the flight after the overlay closes;
	 * onRetry clears it.
	 */
	int m_nFinalFlag = 0;
	/**
	 * Set to 1 on the first bounce in processTouchLand; tents can appear only after that.
	 */
	int m_nTowerFlag = 0;
	int m_lowflyTime = 0;
	
	/**
	 * kMainLayer is the tag given to the new layers built in onRetry and selectupgrades.
	 */
	static final int kMainLayer	= 0;
	static final int kSettingLayer     = 1;
	
	
		
	Sprite bird;
	/**
	 * Index into effectType of the object currently in play.
	 */
	int m_nbirdType = 0;
	int m_prevDis;
	int m_nTentVisDis = 0;
	/**
	 * m_nDistance values at which the last tent and the last airborne object spawned; displayBg
	 * measures spawn gaps and positions from them.
	 */
	int m_prevTentPos = 0;
	int m_prevBirdPos = 0;
	
	boolean bIsDown;
	float m_preVOy;
	/**
	 * Base height of the current arc; every arc restart in throwingChar, processTouchLand and
	 * goFirstState stores the height reached at that point.
	 */
	int m_preHeight = (int)size_height;
	
	/**
	 * M_WING_TYPE and M_BEAN_TYPE serve as pose indexes into throwHuman, and M_WING_TYPE also
	 * serves as a bonusType value; M_DROP_TYPE is only a bonusType.
	 */
	static final int M_WING_TYPE = 5;
	static final int M_BEAN_TYPE = 6;
	static final int M_DROP_TYPE = 4;
	static final int M_BEAN_EFFECT_CNT = 6;
	
	
	int m_nBonusDistance;
	int m_nBonusHeight;
	
	/**
	 * Cloud puffs drawn behind the flier during the bean bonus; throwingChar cycles through them
	 * by mBonusTime % 6.
	 */
	Sprite [] effectBean = new Sprite[M_BEAN_EFFECT_CNT];
	
	int m_nCampings;
	int m_nDistance;
	/**
	 * Power from the first needle stop, roughly 0 to 9; selectAngle multiplies it by 18 to get the
	 * launch speed.
	 */
	int m_nPower;
	int m_nSocre;
	int throwID;
	/**
	 * Launch angle from the second needle stop, roughly 10 to 70.
	 */
	int m_nAngle;
	/**
	 * Minimum distance gaps before the next airborne object and the next tent; displayBg
	 * randomizes them on each spawn.
	 */
	int m_nbirdDur = 2000;
	int m_nTentDur = 2000;
	/**
	 * Pose to return to when a bean, wing or drop mode ends.
	 */
	int prevThrowID;
	/**
	 * Frames since the current airborne object spawned; displayBg moves the object 50 units left
	 * per frame from this count.
	 */
	int n_Num = 0;
	
	
	Sprite tower;
	
	/**
	 * Direction of the needle swing, shared by the power and angle phases.
	 */
	boolean bIsIncrease;
	boolean bTentTouchFlag = false;
	boolean bIncrease = true;
	
	/**
	 * Share of both speed components kept after a bounce: 0.7, or 0.8 with the wing upgrade.
	 */
	float m_fElastic;
	/**
	 * Horizontal speed, vertical launch speed of the current arc, gravity, and time since the arc
	 * began; throwingChar computes height from these as a parabola.
	 */
	float m_rV0x;
	float m_rV0y;
	float m_rAy;
	float m_rFlyTime;
	float prevNewX;
	float prevNewY;
	float newX;
	float newY;
	
	/**
	 * Chosen character, -1 until a face is tapped; it picks the image row, scales the horizontal
	 * launch speed, and lengthens spawn gaps when it is 3.
	 */
	int manID;
	
	boolean bIsResult;
	boolean bIsSetting;
	
	Label lblDistance;
	Label lblHeight;
	
	/**
	 * Builds all sprites and menus in a fixed sequence, then starts the looping music if sound is
	 * on; the needle is created here but stays hidden until a face is picked.
	 */
	public SelectManScene()
	{
		// Cleared so the first draw does not run its m_nflag branch.
		UserInfo.m_nflag = 0;
		nInitBombNum = UserInfo.nBomb;
		
	    // The tower starts at screen center; towerMove slides it away as the flier travels.
	    tower = Sprite.sprite("gfx/tower_right.png");
	    tower.setPosition(size_width/2, size_height/2);
	    tower.setScaleX(main.scaled_width);
	    tower.setScaleY(main.scaled_height);
	    addChild(tower, 2);
	    
		loadBackImage();
		loadPulley();
		loadMenu();
		loadBonus();
		
		needle = Sprite.sprite("gfx/needle.png");
		needle.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y);
		addChild(needle, 101);
		needle.setVisible(false);
		
		// Must run before the g_menuPlayer check below, since it assigns that static field.
		loadSound();
		
		int nfontSize = 18;
		lblDistance = Label.label("Distance 0", "Marker Felt", nfontSize);
		addChild(lblDistance, 103);
		lblDistance.setPosition(size_width * 0.6f, GameConfig.M_LABEL_Y);
		
		// Starting height, matching the label text; towerMove offsets the tower by m_nHeight
		// percent of the screen height.
		m_nHeight = 100;
		lblHeight = Label.label("Height 100", "Marker Felt", nfontSize);
		addChild(lblHeight, 103);
		lblHeight.setPosition(size_width * 0.85f, GameConfig.M_LABEL_Y);
		
		
		// Example: a bounce with downward speed 60 relaunches at 42 with 0.7, or at 48 with 0.8.
		m_fElastic = 0.7f;
		if (UserInfo.bIsWing)
			m_fElastic = 0.8f;
		
		manID = -1;
		
		bIsResult = false;
		bIsSetting = false;
		
		if (!g_menuPlayer.isPlaying()) {
			if (UserInfo.bSound) {
				g_menuPlayer.setLooping(true);
				g_menuPlayer.start();
			}
		}
		
		
		
		// Touches drive the bonus icons through ccTouchesBegan.
		setIsAccelerometerEnabled(true);
		isTouchEnabled_ = true;
		
		
	}
	
	
	
	/**
	 * Creates the ground, five hidden airborne objects parked below the screen, and the spinning
	 * effect used by the wine bonus, then derives m_tileSize from the ground texture.
	 */
	public void loadBackImage()
	{
		land = Sprite.sprite("gfx/land.gif");
	    addChild(land, 0);
	    land.setScaleX(land_fx * main.scaled_width);
	    land.setScaleY(land_fy * main.scaled_height);
	    land.setPosition(size_width, size_height * 1.5f);
	    
	    String [] str = {
	    	"gfx/bird.png", "gfx/icon_camping.png", "gfx/bomb1.png", "gfx/bomb2.png", "gfx/bomb3.png",
	    };
	    
	    for (int nIdx = 0; nIdx < 5; nIdx++) {
	    	effectType[nIdx] = Sprite.sprite(str[nIdx]);
	    	effectType[nIdx].setPosition(0, -size_height);
	    	addChild(effectType[nIdx], 105);
	    	effectType[nIdx].setVisible(false);
	    }
	    
	    // Only the camping object is drawn at double size.
	    effectType[1].setScaleX(2.0f);
	    effectType[1].setScaleY(2.0f);
	    
	    bird_effect = Sprite.sprite("gfx/bird_effect.png");
	    bird_effect.setScaleX(2.0f);
	    bird_effect.setScaleY(2.0f);
	    bird_effect.setPosition(0, size_height);
	    bird_effect.setVisible(false);
	    addChild(bird_effect, 102);
	    
	    // Computed after land exists because it reads the texture size; the sprite's own scale
	    // from main.scaled_width is not included.
	    m_tileSize = CCSize.make(1, 1);
	    m_tileSize.width = land.getWidth() * land_fx;
	    m_tileSize.height = land.getHeight() * land_fy;

	}
	
	/**
	 * Places the empty catapult, one hidden loaded catapult per character, the cogwheel and the
	 * selection board, all scaled to the screen.
	 */
	public void loadPulley()
	{
		gourd = Sprite.sprite("gfx/gourd.png");
		gourd.setPosition(GameConfig.M_GOURD_X, GameConfig.M_GOURD_Y);
		gourd.setScaleX(main.scaled_width);
		gourd.setScaleY(main.scaled_height);
		addChild(gourd, 2);
		
		String [] str = 
		{
			"gfx/fullgourd1.png", "gfx/fullgourd2.png", "gfx/fullgourd3.png", "gfx/fullgourd4.png",
		};
		
		// One loaded gourd per character; selectFaceN reveals the one at manID.
		for (int i = 0; i < GameConfig.M_CHAR_CNT; i++) {
		    fullgourd[i] = Sprite.sprite(str[i]);
		    fullgourd[i].setScaleX(main.scaled_width);
		    fullgourd[i].setScaleY(main.scaled_height);
		    addChild(fullgourd[i], 2);
		    fullgourd[i].setVisible(false);
		}
		
		cogwheel = Sprite.sprite("gfx/cogwheel.png");
	    cogwheel.setPosition(530 * fx, 250 * fy);
	    cogwheel.setScaleX(main.scaled_width);
	    cogwheel.setScaleY(main.scaled_height);
	    addChild(cogwheel, 2);
	    
	    // selectFaceN hides this board and sets it to null once a character is chosen.
	    board = Sprite.sprite("gfx/board.png");
	    board.setScaleX(main.scaled_width);
  	    board.setScaleY(main.scaled_height);
	    board.setPosition(650 * fx, 550 * fy);
	    addChild(board, 3);
	}
	
	/**
	 * Builds the menu and upgrade buttons, the face buttons for unlocked characters, the bean puff
	 * sprites, and the power and angle gauges with their fire buttons, which stay hidden until
	 * needed.
	 */
	public void loadMenu()
	{
		menuButton = MenuItemImage.item("gfx/menu.png", "gfx/menu.png", this, "goFirstState");
		menuButton.setScaleX(main.scaled_width);
		menuButton.setScaleY(main.scaled_height);
		menuButton.setPosition(GameConfig.M_MENU_BTN_X, GameConfig.M_MENU_BTN_Y);
		
		updates = MenuItemImage.item("gfx/upgrades.png", "gfx/upgrades.png", this, "selectupgrades");
		updates.setScaleX(main.scaled_width);
		updates.setScaleY(main.scaled_height);
		updates.setPosition(GameConfig.M_UPDATE_BTN_X, GameConfig.M_UPDATE_BTN_Y);
		
		int [] nMenuX = {
				510, 605, 710, 805,
		};
		
		// Score needed to unlock each face; -100 keeps the first face available. Example: nScore
		// 7000 unlocks faces 0 and 1, and the loop stops at face 2.
		int [] nEnableScore = {
				-100, 5000, 10000, 15000,
		};
		
		String [] str = {
			"gfx/face1.png", "gfx/face2.png", "gfx/face3.png", "gfx/face4.png",
		};
		
		
		int i;
		for (i = 0; i < GameConfig.M_CHAR_CNT; i++)
		{
			if (UserInfo.nScore >= nEnableScore[i])
			{
				// The menu item calls the method named by this string, so selectFace0 to
				// selectFace3 must keep these names.
				String strSelectFace = String.format("selectFace%d", i);
				
				face[i] = MenuItemImage.item(str[i], str[i], this, strSelectFace);
				face[i].setScaleX(main.scaled_width);
				face[i].setScaleY(main.scaled_height);
				face[i].setPosition(nMenuX[i] * fx, GameConfig.M_FACE_Y);
				
				Menu menu2 = Menu.menu(face[i]);
				menu2.setPosition(0, 0);
				addChild(menu2, 100);
			}
			else break;
		}
		
		for (i = 0; i < M_BEAN_EFFECT_CNT; i++) {
			effectBean[i] = Sprite.sprite("gfx/cloud_texture.png");
			effectBean[i].setScaleX(main.scaled_width);
			effectBean[i].setScaleY(main.scaled_height);
			effectBean[i].setVisible(false);
			addChild(effectBean[i], 103 + i);
		}
		
		// Each gauge and its fire button call the same handler, so tapping either one stops the
		// needle.
		gegiPower = MenuItemImage.item("gfx/gegi_power.png", "gfx/gegi_power.png", this, "selectPower");
		gegiPower.setScaleX(main.scaled_width);
		gegiPower.setScaleY(main.scaled_height);
		gegiAngle = MenuItemImage.item("gfx/angle_gegi.png", "gfx/angle_gegi.png", this, "selectAngle");
		gegiAngle.setScaleX(main.scaled_width);
		gegiAngle.setScaleY(main.scaled_height);
		
		gegiPower.setVisible(false);
		gegiAngle.setVisible(false);
		
		// The menu button, the upgrades button and both gauges share one menu at z 100; the fire
		// buttons sit in a separate menu at z 103.
		Menu menu = Menu.menu(menuButton, updates, gegiPower, gegiAngle);
		menu.setPosition(0, 0);
		addChild(menu, 100);
		
		PowerFire = MenuItemImage.item("gfx/power_fire.png", "gfx/power_fire.png", this, "selectPower");
		PowerFire.setScaleX(main.scaled_width);
		PowerFire.setScaleY(main.scaled_height);
		AngleFire = MenuItemImage.item("gfx/angle_fire.png", "gfx/angle_fire.png", this, "selectAngle");
		AngleFire.setScaleX(main.scaled_width);
		AngleFire.setScaleY(main.scaled_height);
		AngleFire.setVisible(false);
		
		PowerFire.setVisible(false);
		
		Menu btnMenu = Menu.menu(PowerFire, AngleFire);
		btnMenu.setPosition(0, 0);
		addChild(btnMenu, 103);
	}
	
	/**
	 * Lays out the four bonus icons and the bomb count; opacity 50 marks an icon as unavailable
	 * and 255 as available, and ccTouchesBegan later reads this back.
	 */
	public void loadBonus()
	{
		small_bean = Sprite.sprite("gfx/small_bean.png");
		small_bean.setScaleX(main.scaled_width);
		small_bean.setScaleY(main.scaled_height);
		small_bean.setPosition(70 * fx, SMALL_BONUS_Y);
		if (!UserInfo.bIsBean)
			small_bean.setOpacity(50);
		else
			small_bean.setOpacity(255);
		
		small_bomb = Sprite.sprite("gfx/small_bomb.png");
		small_bomb.setScaleX(main.scaled_width);
		small_bomb.setScaleY(main.scaled_height);
		small_bomb.setPosition(190 * fx, SMALL_BONUS_Y);
		if (UserInfo.nBomb == 0)
			small_bomb.setOpacity(50);
		else
			small_bomb.setOpacity(255);
		
		small_wing = Sprite.sprite("gfx/small_wing.png");
		small_wing.setScaleX(main.scaled_width);
		small_wing.setScaleY(main.scaled_height);
		small_wing.setPosition(320 * fx, SMALL_BONUS_Y);
		if (!UserInfo.bIsWing)
			small_wing.setOpacity(50);
		else
			small_wing.setOpacity(255);
		
		small_wine = Sprite.sprite("gfx/small_magic.png");
		small_wine.setScaleX(main.scaled_width);
		small_wine.setScaleY(main.scaled_height);
		small_wine.setPosition(450 * fx, SMALL_BONUS_Y);
		if (!UserInfo.bIsMagic)
			small_wine.setOpacity(50);
		else
			small_wine.setOpacity(255);
		
		// Font size scales with fy, for example 57 at fy 1.5.
		int titleFontSize = (int) (38 * fy);
		
		String	str11 = String.format("%d", UserInfo.nBomb);
		lblBombNum = Label.label(str11, "Marker Felt", titleFontSize);
		lblBombNum.setColor(new CCColor3B(255, 255, 0));
		addChild(lblBombNum, 103);
		lblBombNum.setPosition(240 * fx, SMALL_BONUS_Y + 10 * fy);
		
		addChild(small_bean, 100);
		addChild(small_bomb, 100);
		addChild(small_wing, 100);
		addChild(small_wine, 100);
		
		
		// The tent images are gfx/tent11.png and gfx/tent12.png, scaled by fx and fy rather than
		// by the screen scale used elsewhere.
		for(int i = 0; i < 2; i++)
		{
			String str1 = String.format("gfx/tent1%d.png", (i+1));
			tent1[i] = Sprite.sprite(str1);
			tent1[i].setScaleX(fx);
			tent1[i].setScaleY(fy);
			addChild(tent1[i], 103);
			tent1[i].setVisible(false);
		}
		
		
	}
	
	/**
	 * Starts a throw with the first character (manID 0, horizontal speed factor 1.0): it resets
	 * the hit counters, hides the board and faces, loads that character's poses and starts the
	 * power needle.
	 */
	public void selectFace0(){
		manID = 0;
		
		m_nCampings = 0;
		m_nHitBombs = 0;
		m_nHitBirds = 0;
		
		// board stays null after this.
		board.setVisible(false);
		board = null;
		
		// Stops at the first null slot, which is where the locked faces begin.
		for(int i = 0; i < GameConfig.M_CHAR_CNT; i++)
		{
			if(face[i]!=null)
				face[i].setVisible(false);
			else break;
		}
		
		// Rows follow manID and columns follow the pose index, so M_MAX_THROW_TYPE can be at most
		// 7.
		String[][] throwHumanImgName =
		{
				{					
					"gfx/throwBoy1.png", "gfx/throwBoy2.png", "gfx/throwBoy3.png",
					"gfx/throwBoy4.png", "gfx/throwBoy5.png", "gfx/boy_wing.png", "gfx/boy_bean.png",					
				},
				{
					"gfx/throwGirl1.png", "gfx/throwGirl2.png", "gfx/throwGirl3.png",
					"gfx/throwGirl4.png", "gfx/throwGirl5.png", "gfx/girl_wing.png", "gfx/girl_bean.png",
				},
				{
					"gfx/throwWomen1.png", "gfx/throwWomen2.png", "gfx/throwWomen3.png",
					"gfx/throwWomen4.png", "gfx/throwWomen5.png", "gfx/women_wing.png", "gfx/women_bean.png",
					
				},
				{					
					"gfx/throwMan1.png", "gfx/throwMan2.png", "gfx/throwMan3.png",
					"gfx/throwMan4.png", "gfx/throwMan5.png", "gfx/man_wing.png", "gfx/man_bean.png",
				},	
		};
		
		// Poses are added hidden at z 103; towerMove shows pose 0 at launch.
		for (int i = 0; i < GameConfig.M_MAX_THROW_TYPE; i++) {
		    throwHuman[i] = Sprite.sprite(throwHumanImgName[manID][i]);
		    addChild(throwHuman[i], 103);
		    throwHuman[i].setScaleX(main.scaled_width);
		    throwHuman[i].setScaleY(main.scaled_height);
		    throwHuman[i].setVisible(false);
		}
		
		gegiPower.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y);
		gegiPower.setVisible(true);
		PowerFire.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 115 * fy);
		PowerFire.setVisible(true);
		needle.setVisible(true);

		gourd.setVisible(false);
		// The needle starts swinging downward, toward -40 degrees.
		bIsIncrease = false;
		// Anchored at its corner so that rotation pivots there rather than at the center.
		needle.setAnchorPoint(0, 0);
		needle.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 170 * fy);
		needle.setScaleX(main.scaled_width);
		needle.setScaleY(main.scaled_height);
		
		fullgourd[manID].setVisible(true);
		fullgourd[manID].setPosition(GameConfig.M_GOURD_X, GameConfig.M_GOURD_Y);
		
		// 0.016666668 s is one sixtieth of a second, so the needle moves every frame at 60 fps.
		schedule("moveNeedlePower", 0.016666668f);
	}
	
	
	
	/**
	 * Same steps as selectFace0 for manID 1, whose horizontal launch speed selectAngle multiplies
	 * by 1 + 0.6 = 1.6.
	 */
	public void selectFace1(){
		manID = 1;
		
		m_nCampings = 0;
		m_nHitBombs = 0;
		m_nHitBirds = 0;
		
		board.setVisible(false);
		board = null;
		
		for(int i = 0; i < GameConfig.M_CHAR_CNT; i++)
		{
			if(face[i]!=null)
				face[i].setVisible(false);
			else break;
		}
		
		String[][] throwHumanImgName =
		{
				{					
					"gfx/throwBoy1.png", "gfx/throwBoy2.png", "gfx/throwBoy3.png",
					"gfx/throwBoy4.png", "gfx/throwBoy5.png", "gfx/boy_wing.png", "gfx/boy_bean.png",					
				},
				{
					"gfx/throwGirl1.png", "gfx/throwGirl2.png", "gfx/throwGirl3.png",
					"gfx/throwGirl4.png", "gfx/throwGirl5.png", "gfx/girl_wing.png", "gfx/girl_bean.png",
				},
				{
					"gfx/throwWomen1.png", "gfx/throwWomen2.png", "gfx/throwWomen3.png",
					"gfx/throwWomen4.png", "gfx/throwWomen5.png", "gfx/women_wing.png", "gfx/women_bean.png",
					
				},
				{					
					"gfx/throwMan1.png", "gfx/throwMan2.png", "gfx/throwMan3.png",
					"gfx/throwMan4.png", "gfx/throwMan5.png", "gfx/man_wing.png", "gfx/man_bean.png",
				},	
		};
		
		for (int i = 0; i < GameConfig.M_MAX_THROW_TYPE; i++) {
		    throwHuman[i] = Sprite.sprite(throwHumanImgName[manID][i]);
		    addChild(throwHuman[i], 103);
		    throwHuman[i].setScaleX(main.scaled_width);
		    throwHuman[i].setScaleY(main.scaled_height);
		    throwHuman[i].setVisible(false);
		}
		
		gegiPower.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y);
		gegiPower.setVisible(true);
		PowerFire.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 115 * fy);
		PowerFire.setVisible(true);
		needle.setVisible(true);

		gourd.setVisible(false);
		bIsIncrease = false;
		needle.setAnchorPoint(0, 0);
		needle.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 170 * fy);
		needle.setScaleX(main.scaled_width);
		needle.setScaleY(main.scaled_height);
		
		fullgourd[manID].setVisible(true);
		fullgourd[manID].setPosition(GameConfig.M_GOURD_X, GameConfig.M_GOURD_Y);
		
		schedule("moveNeedlePower", 0.016666668f);
	}
	
	
	
	/**
	 * Same steps for manID 2, whose horizontal speed factor is 2.2.
	 */
	public void selectFace2(){
		manID = 2;
		
		m_nCampings = 0;
		m_nHitBombs = 0;
		m_nHitBirds = 0;
		
		board.setVisible(false);
		board = null;
		
		for(int i = 0; i < GameConfig.M_CHAR_CNT; i++)
		{
			if(face[i]!=null)
				face[i].setVisible(false);
			else break;
		}
		
		String[][] throwHumanImgName =
		{
				{					
					"gfx/throwBoy1.png", "gfx/throwBoy2.png", "gfx/throwBoy3.png",
					"gfx/throwBoy4.png", "gfx/throwBoy5.png", "gfx/boy_wing.png", "gfx/boy_bean.png",					
				},
				{
					"gfx/throwGirl1.png", "gfx/throwGirl2.png", "gfx/throwGirl3.png",
					"gfx/throwGirl4.png", "gfx/throwGirl5.png", "gfx/girl_wing.png", "gfx/girl_bean.png",
				},
				{
					"gfx/throwWomen1.png", "gfx/throwWomen2.png", "gfx/throwWomen3.png",
					"gfx/throwWomen4.png", "gfx/throwWomen5.png", "gfx/women_wing.png", "gfx/women_bean.png",
					
				},
				{					
					"gfx/throwMan1.png", "gfx/throwMan2.png", "gfx/throwMan3.png",
					"gfx/throwMan4.png", "gfx/throwMan5.png", "gfx/man_wing.png", "gfx/man_bean.png",
				},	
		};
				
		for (int i = 0; i < GameConfig.M_MAX_THROW_TYPE; i++) {
		    throwHuman[i] = Sprite.sprite(throwHumanImgName[manID][i]);
		    addChild(throwHuman[i], 103);
		    throwHuman[i].setScaleX(main.scaled_width);
		    throwHuman[i].setScaleY(main.scaled_height);
		    throwHuman[i].setVisible(false);
		}
		
		gegiPower.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y);
		gegiPower.setVisible(true);
		PowerFire.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 115 * fy);
		PowerFire.setVisible(true);
		needle.setVisible(true);

		gourd.setVisible(false);
		bIsIncrease = false;
		needle.setAnchorPoint(0, 0);
		needle.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 170 * fy);
		needle.setScaleX(main.scaled_width);
		needle.setScaleY(main.scaled_height);
		
		fullgourd[manID].setVisible(true);
		fullgourd[manID].setPosition(GameConfig.M_GOURD_X, GameConfig.M_GOURD_Y);
		
		schedule("moveNeedlePower", 0.016666668f);
	}
	
	
	
	/**
	 * Same steps for manID 3, with speed factor 2.8; displayBg also gives this character longer
	 * gaps between tents and airborne objects.
	 */
	public void selectFace3(){
		manID = 3;
		m_nCampings = 0;
		m_nHitBombs = 0;
		m_nHitBirds = 0;
		board.setVisible(false);
		board = null;
		
		for(int i = 0; i < GameConfig.M_CHAR_CNT; i++)
		{
			if(face[i]!=null)
				face[i].setVisible(false);
			else break;
		}
		
		String[][] throwHumanImgName =
		{
				{					
					"gfx/throwBoy1.png", "gfx/throwBoy2.png", "gfx/throwBoy3.png",
					"gfx/throwBoy4.png", "gfx/throwBoy5.png", "gfx/boy_wing.png", "gfx/boy_bean.png",					
				},
				{
					"gfx/throwGirl1.png", "gfx/throwGirl2.png", "gfx/throwGirl3.png",
					"gfx/throwGirl4.png", "gfx/throwGirl5.png", "gfx/girl_wing.png", "gfx/girl_bean.png",
				},
				{
					"gfx/throwWomen1.png", "gfx/throwWomen2.png", "gfx/throwWomen3.png",
					"gfx/throwWomen4.png", "gfx/throwWomen5.png", "gfx/women_wing.png", "gfx/women_bean.png",
					
				},
				{					
					"gfx/throwMan1.png", "gfx/throwMan2.png", "gfx/throwMan3.png",
					"gfx/throwMan4.png", "gfx/throwMan5.png", "gfx/man_wing.png", "gfx/man_bean.png",
				},
		};
				
		for (int i = 0; i < GameConfig.M_MAX_THROW_TYPE; i++) {
		    throwHuman[i] = Sprite.sprite(throwHumanImgName[manID][i]);
		    addChild(throwHuman[i], 103);
		    throwHuman[i].setScaleX(main.scaled_width);
		    throwHuman[i].setScaleY(main.scaled_height);
		    throwHuman[i].setVisible(false);
		}
		
		gegiPower.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y);
		gegiPower.setVisible(true);
		PowerFire.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 115 * fy);
		PowerFire.setVisible(true);
		needle.setVisible(true);

		gourd.setVisible(false);
		bIsIncrease = false;
		needle.setAnchorPoint(0, 0);
		needle.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y - 170 * fy);
		needle.setScaleX(main.scaled_width);
		needle.setScaleY(main.scaled_height);
		
		fullgourd[manID].setVisible(true);
		fullgourd[manID].setPosition(GameConfig.M_GOURD_X, GameConfig.M_GOURD_Y);
				
		schedule("moveNeedlePower", 0.016666668f);
	}
	
	
	
	/**
	 * Turns the needle by M_GEGI_UNIT degrees per tick between -40 and 40 and reverses after
	 * crossing either limit, so the final angle can pass a limit by up to one unit.
	 */
	public void moveNeedlePower(float dt){
		if(!bIsIncrease){
			needle.setRotation(needle.getRotation() - GameConfig.M_GEGI_UNIT);
			if(needle.getRotation() <= -40)
			{
				bIsIncrease = true;
			}
		}else{
			needle.setRotation(needle.getRotation() + GameConfig.M_GEGI_UNIT);
			if(needle.getRotation() >= 40)
			{
				bIsIncrease = false;
			}
		}
	}
	
	MenuItemImage gegiPower;
	MenuItemImage gegiAngle;
	
	/**
	 * Stops the power swing, turns the needle's rotation into m_nPower, and moves the needle to
	 * the angle gauge with its own swing.
	 */
	public void selectPower()
	{
		gegiPower.setVisible(false);
		PowerFire.setVisible(false);
		gegiPower.setIsEnabled(false);
		PowerFire.setIsEnabled(false);
		unschedule("moveNeedlePower");
		
		// The cast applies before the division: rotation 0 gives (int)50 / 10 = 5, -40 gives 1 and
		// 40 gives 9.
		m_nPower = (int)(needle.getRotation() + 50) / 10;
		
		// Both units are five times the power.
		m_nMoveXUnit = m_nPower * 5;
		m_nMoveYUnit = m_nPower * 5;
		
		gegiAngle.setPosition(GameConfig.M_GEGI_X, GameConfig.M_GEGI_Y);
		gegiAngle.setVisible(true);
		AngleFire.setPosition(GameConfig.M_GEGI_X - fx * 130, GameConfig.M_GEGI_Y);
		AngleFire.setVisible(true);
		// The angle swing runs between 50 and 130 degrees and starts from 90; bIsIncrease carries
		// over from the power swing.
		needle.setRotation(90);
		needle.setPosition(GameConfig.M_GEGI_X - fx * 130, GameConfig.M_GEGI_Y);
		schedule("moveNeedleAngle", 0.016666668f);
	}
	/**
	 * Same swing as moveNeedlePower, but between 50 and 130 degrees.
	 */
	public void moveNeedleAngle(float dt){
		if(bIsIncrease == false){
			needle.setRotation(needle.getRotation() - GameConfig.M_GEGI_UNIT);
			if(needle.getRotation() <= 50)
			{
				bIsIncrease = true;
			}
		}else{
			needle.setRotation(needle.getRotation() + GameConfig.M_GEGI_UNIT);
			if(needle.getRotation() >= 130)
			{
				bIsIncrease = false;
			}
		}
	}
	
	/**
	 * Stops the angle swing, turns the rotation into m_nAngle, places pose 0 on the catapult arm,
	 * sets the launch speeds and hands over to towerMove.
	 */
	public void selectAngle()
	{
		needle.setVisible(false);
		AngleFire.setVisible(false);
		gegiAngle.setVisible(false);
		AngleFire.setIsEnabled(false);
		gegiAngle.setIsEnabled(false);
		unschedule("moveNeedleAngle");
		
		bonusType = -1;
		m_nDistance = 0;
						
		// The rotation is snapped down to 8-degree steps above 50 and mapped to 10..70: rotation
		// 90 gives (40 / 8) * 8 = 40, times 0.75 is 30, plus 10 is 40.
		m_nAngle = (int) (10 + (8 * (((int)needle.getRotation() - 50) / 8)) * 0.75);
		
		IntervalAction cogwheelRotate = RotateTo.action(0.3f, -180);
		cogwheel.runAction(cogwheelRotate);
		
		fullgourd[manID].setVisible(true);
		// Anchored at the bottom-right corner so that towerMove turns the gourd around (510 * fx,
		// 210 * fy).
		fullgourd[manID].setAnchorPoint(1, 0);
		fullgourd[manID].setPosition(510 * fx, 210 * fy);
		
		// Starts at the pivot, steps back along the arm by the gourd's size at angle m_nAngle +
		// 10, then moves out by 300 * fx and 100 * fy along the complementary angle to place pose
		// 0 on the tilted arm.
		float x = 510 * fx - fullgourd[manID].getWidth() * fx * (float)Math.cos((m_nAngle+10) * (double) M_PI / 180) + 300 * fx * (float)Math.cos((90-m_nAngle-10) * M_PI / 180);
		float y = 210 * fy + fullgourd[manID].getHeight() * fy * (float)Math.sin((m_nAngle+10) * (double) M_PI / 180) + 100 * fy * (float)Math.sin((90-m_nAngle-10) * M_PI / 180);
		
		throwHuman[0].setPosition(x, y);
		throwHuman[0].setRotation(-(90 - m_nAngle - 10));
		
		// Example: power 5 and angle 40 give rV 90, so for manID 0 m_rV0x = 4 * 90 * 1.0 * cos 50°
		// ≈ 231 and m_rV0y = 90 * 0.8 * sin 50° ≈ 55.
		float rV = m_nPower * 18;
		m_rV0x = (float) (4 * rV * (1 + (manID * 0.6))* (float)Math.cos((90-m_nAngle)*M_PI/180));
		m_rV0y = rV * 0.8f * (float)Math.sin((90-m_nAngle)*M_PI/180);
		// Gravity is 10 per squared time unit; the arc starts fresh with the first throw pose.
		m_rAy = 10;
		m_rFlyTime = 0;
		throwID = 0;
		schedule("towerMove", 0.016666668f);
	}
	
	/**
	 * Each tick either turns the loaded gourd 5 degrees toward m_nAngle or, once it is there,
	 * shows the flier and scrolls the launch scenery with the flight; beyond one screen width of
	 * distance it removes that scenery and stops itself.
	 */
	public void towerMove(float dt){
		// Example: m_nAngle 40 takes 8 ticks from rotation 0.
		if(fullgourd[manID].getRotation()<m_nAngle) 
			fullgourd[manID].setRotation(fullgourd[manID].getRotation()+5.0f);
		else 
		{
			throwHuman[throwID].setVisible(true);
			// Every tick while towerMove runs resets the arc base to the screen height and
			// schedules moveHuman again.
			m_preHeight = (int) size_height;
			schedule("moveHuman", 0.016666668f);
			
			// While the launch site is within one screen width, the tower, gourd, cogwheel and
			// upgrades button are offset by the distance and by m_nHeight percent of the screen
			// height; for example, height 50 on a 480-unit screen shifts them down 240.
			if(m_nDistance < size_width)
			{
				tower.setVisible(true);
				
				int nOffsetX = m_nDistance;
			    int nOffSetY = (int) (m_nHeight * size_height / 100);
			    
			    
				tower.setPosition(size_width / 2 - nOffsetX, size_height / 2 - nOffSetY);
				
				// The loaded gourd is swapped once for the plain one, which takes over its
				// rotation.
				if(fullgourd[manID].isVisible())
				{
					gourd.setRotation(fullgourd[manID].getRotation());
					fullgourd[manID].setVisible(false);
					gourd.setVisible(true);
				}
				
				gourd.setAnchorPoint(1, 0);
				gourd.setPosition(510 * fx - nOffsetX, 210 * fy - nOffSetY);
				
				cogwheel.setPosition(530 * fx - nOffsetX, 250 * fy - nOffSetY);
				updates.setPosition(GameConfig.M_UPDATE_BTN_X - nOffsetX, GameConfig.M_UPDATE_BTN_Y - nOffSetY);
			}
			else
			{
				// From here the launch scenery and the gauge controls are removed and disabled;
				// only moveHuman keeps running.
				removeChild(tower, true);
				removeChild(cogwheel, true);
				removeChild(updates, true);
				removeChild(gourd, true);
				removeChild(board, true);
				
				for(int m = 0; m < GameConfig.M_MAX_THROW_TYPE; m++)
				{
					removeChild(fullgourd[m], true);
				}
				
				gegiPower.setIsEnabled(false);
				AngleFire.setIsEnabled(false);
				PowerFire.setIsEnabled(false);
				gegiAngle.setIsEnabled(false);
				
				removeChild(gegiPower, true);
				removeChild(PowerFire, true);
				removeChild(gegiAngle, true);
				removeChild(AngleFire, true);
				removeChild(needle, true);
				
				unschedule("towerMove");
				schedule("moveHuman", 0.016666668f);
			}
			
			// The flier drifts 3 units per tick toward (190 * fx, 300 * fy) and stays there while
			// the background moves instead.
			if(throwHuman[throwID].getPositionX() > 190 * fx)
				throwHuman[throwID].setPosition(throwHuman[throwID].getPositionX() - 3 * fx, throwHuman[throwID].getPositionY());
			if(throwHuman[throwID].getPositionY() > 300 * fy)
				throwHuman[throwID].setPosition(throwHuman[throwID].getPositionX(), throwHuman[throwID].getPositionY() - 3 * fy);
			
			displayBg(m_nDistance, m_nHeight);
		}
	}
	
	
	/**
	 * Advances the flight by one tick. Each bonus mode changes distance and height by fixed steps
	 * and, when its time runs out, restarts a normal arc from the height reached; with no bonus,
	 * height follows a parabola in m_rFlyTime and distance grows by m_rV0x. nParam 1 spins the
	 * flier and handles landing, while nParam 0 tilts it along the path.
	 */
	public void throwingChar(int nParam, float dt) {
		
		if(bonusType == 0){
			bird_effect.setVisible(false);
			// The pose is held at -60 degrees during the bean mode.
			throwHuman[throwID].setRotation(-60);
			mBonusTime++;
			
			int nLevel = GameConfig.g_nBonusLevel[GameConfig.kEffectBean];
			
			// The bean lasts g_nBonusLevel[kEffectBean] * 100 / 6 ticks. Afterwards the previous
			// pose is restored and the flight is restarted from the current height.
			if(mBonusTime > nLevel * M_BONUS_TIME / 6)
			{
				// The new arc starts at the current height with a small upward speed of 5.
				m_preHeight = m_nHeight;
				m_rV0y = 5;
				m_rFlyTime = 0;
				
				unschedule("moveHuman");
				
				throwHuman[throwID].setVisible(false);
				throwID = prevThrowID;
				
				throwHuman[throwID].setVisible(true);
				
				for(int i = 0; i < M_BEAN_EFFECT_CNT; i++)
				{
					effectBean[i].setVisible(false);
				}
				
				bonusType = -1;
				mBonusTime = 0;
				schedule("moveHuman", 0.016666668f);
				return;
			}else{
				// Each bean tick adds 5 to height and 60 to distance.
				m_nHeight += 5;
				m_nDistance += 60;
				
				// Puff index nMod selects scale ratio[nMod] and an offset behind the flier of nMod
				// * 20 + 30 by nMod * 15 + 30; for nMod 3 that is scale 1.5 and offset (90, 75).
				// At nMod 0 the scale is 0 and all puffs are cleared, so the trail restarts every
				// 6 ticks.
				float [] ratio = { 0, 1, 1.2f, 1.5f, 1.7f, 1.9f };
				int nMod = mBonusTime % 6;
							
				effectBean[nMod].setScaleX(main.scaled_width * ratio[nMod]);
				effectBean[nMod].setScaleY(main.scaled_height * ratio[nMod]);
				effectBean[nMod].setPosition(throwHuman[throwID].getPositionX() - (nMod * 20 + 30), throwHuman[throwID].getPositionY() - (nMod * 15 + 30));
				effectBean[nMod].setVisible(true);
				
				if (nMod == 0) {
					for (int i = 0; i < M_BEAN_EFFECT_CNT; i++) {
						effectBean[i].setVisible(false);
					}
				}
								
			}
		}
		else if(bonusType == 1){
			for(int i = 0; i < M_BEAN_EFFECT_CNT; i++)
			{
				effectBean[i].setVisible(false);
			}
			
			bird_effect.setVisible(false);
			
			// Bomb mode adds 40 distance per tick, raises height by 4 * fy truncated by the
			// compound int assignment (6 at fy 1.5), and spins the flier 20 degrees.
			m_nDistance += 40;
			m_nHeight += 4 * fy;
			throwHuman[throwID].setRotation(throwHuman[throwID].getRotation()+20);
			
			mBonusTime++;
			
			int nLevel = GameConfig.g_nBonusLevel[GameConfig.kEffectBomb];
			// At level 0 the limit is 0, so the mode ends on its first tick.
			if(mBonusTime > nLevel * M_BONUS_TIME / 6)
			{
				m_preHeight = m_nHeight;
				m_rV0y = 5;
				m_rFlyTime = 0;
				unschedule("moveHuman");
				schedule("moveHuman", 0.016666668f);
				bonusType = -1;
				mBonusTime = 0;
				throwHuman[throwID].setRotation(throwHuman[throwID].getRotation()+10);
				return;
			}
		}
		else if(bonusType == 3){
			for(int i = 0; i < M_BEAN_EFFECT_CNT; i++)
			{
				effectBean[i].setVisible(false);
			}
			
			// Wine mode adds 5 height and 40 distance per tick, places the spinning effect on the
			// flier, and turns both 23 degrees per tick.
			mBonusTime++;
			m_nHeight += 5;
			m_nDistance += 40;
			bird_effect.setVisible(true);
			bird_effect.setPosition(throwHuman[throwID].getPositionX(), throwHuman[throwID].getPositionY());
			throwHuman[throwID].setRotation(throwHuman[throwID].getRotation() + 23);
			bird_effect.setRotation(bird_effect.getRotation() + 23);
			
			int nLevel = GameConfig.g_nBonusLevel[GameConfig.kEffectWine];
			if(mBonusTime>nLevel * M_BONUS_TIME / 6)
			{
				mBonusTime = 0;
				bonusType = -1;
				bird_effect.setVisible(false);
				
				m_preHeight = m_nHeight;
				m_rV0y = 5;
				m_rFlyTime = 0;
				unschedule("moveHuman");
				schedule("moveHuman", 0.016666668f);
			}
		}
		
		else if(bonusType == 2){
			for(int i = 0; i < M_BEAN_EFFECT_CNT; i++)
			{
				effectBean[i].setVisible(false);
			}
			bird_effect.setVisible(false);
			mBonusTime++;
			// Wing mode adds 60 distance per tick and leaves height unchanged.
			m_nDistance += 60;
						
			int nLevel = GameConfig.g_nBonusLevel[GameConfig.kEffectWing];
			// The test uses equality, so the mode ends on the tick the counter reaches exactly
			// level * 100 / 6; the new arc has no upward speed, so the flier falls from the height
			// it held.
			if(mBonusTime == nLevel * M_BONUS_TIME / 6)
			{
				m_preHeight = m_nHeight;
				m_rV0y = 0;
				m_rFlyTime = 0;
				unschedule("moveHuman");
				schedule("moveHuman", 0.016666668f);
				bonusType = -1;
				
				throwHuman[throwID].setVisible(false);
				throwID = prevThrowID;
		
				throwHuman[throwID].setVisible(true);
				mBonusTime = 0;
			}
		}
		else if(bonusType == M_DROP_TYPE){
			for(int i = 0; i < M_BEAN_EFFECT_CNT; i++)
			{
				effectBean[i].setVisible(false);
			}
			
			// Drop mode lasts one tick: displayBg has already set the height after the tent hit,
			// and this relaunches from there with upward speed 40 and the saved pose.
			bird_effect.setVisible(false);
			m_preHeight = m_nHeight;
			m_rV0y = 40;
			m_rFlyTime = 0;
			
			unschedule("moveHuman");
			throwHuman[throwID].setVisible(false);
			throwID = prevThrowID;
			throwHuman[throwID].setVisible(true);
			
			bonusType = -1;
			mBonusTime = 0;
			schedule("moveHuman", 0.016666668f);
		}
		else if(bonusType == M_WING_TYPE){
			// Mode set by hitting an airborne object: 20 distance and 4 * fy height per tick with
			// a 30-degree spin for 50 ticks, then a new arc with upward speed 5.
			m_nDistance += 20;
			m_nHeight += 4 * fy;
			throwHuman[throwID].setRotation(throwHuman[throwID].getRotation()+30);

			mBonusTime++;
			if(mBonusTime > 50)
			{
				m_preHeight = m_nHeight;
				m_rV0y = 5;
				m_rFlyTime = 0;
				unschedule("moveHuman");
				schedule("moveHuman", 0.016666668f);
				bonusType = -1;
				mBonusTime = 0;
				throwHuman[throwID].setRotation(throwHuman[throwID].getRotation()+10);
			}
		}
		else
		{
			// Flight time runs at three times real time, so at 60 fps each tick adds 0.05.
			// Example: base 0, m_rV0y 55 and t 1 give 0 + 55 - 5 = 50.
			m_rFlyTime += 3.0f * dt;
			m_nHeight = (int) (m_preHeight + m_rV0y * m_rFlyTime - m_rAy * m_rFlyTime * m_rFlyTime / 2);		
			// Vertical velocity of the arc at this time; it turns negative after the top of the
			// arc.
			float rVy = m_rV0y - m_rAy * m_rFlyTime;
			
			if (nParam == 1) {
				m_nDistance += m_rV0x * (3.0f * dt);
				
				if (bonusType != 0) {
					throwHuman[throwID].setRotation(throwHuman[throwID].getRotation()+10.0f);
				}
				
				// A landing needs falling speed and height below 10. The downward speed becomes
				// the next launch speed, processTouchLand judges it before the elastic loss, and
				// then both speeds are scaled: 60 down becomes 42 up with 0.7.
				if (rVy < 0 && m_nHeight < 10)
				{	
					m_preHeight = 0;
					m_rV0y = Math.abs(rVy);
					
					processTouchLand();
					
					m_rV0y *= m_fElastic;
					m_rV0x *= m_fElastic;
					m_rFlyTime = 0;
				}
				
			} else if (nParam == 0) {
				m_nDistance += m_rV0x * (3.0f * dt);
				
				// Turns the pose by the slope of the path in degrees, from atan(rVy / m_rV0x).
				throwHuman[throwID].setRotation(throwHuman[throwID].getRotation() - (float)Math.atan(rVy / m_rV0x)*180 / M_PI);
				
			}
			
			// No puffs are shown during a normal arc.
			for(int i = 0; i < M_BEAN_EFFECT_CNT; i++)
			{
				effectBean[i].setVisible(false);
			}
		}
	}
	
	/**
	 * Per-tick driver: the physics step runs first so that displayBg draws and hit-tests the new
	 * distance and height.
	 */
	public void moveHuman(float dt){
		throwingChar(1, dt);
		displayBg(m_nDistance, m_nHeight);
	}
	
	/**
	 * Handles a ground contact: it stops moveHuman and adds a little distance, then either ends
	 * the throw with the landing animation and the result panel, or switches to the next pose and
	 * restarts moveHuman for another bounce.
	 */
	public void processTouchLand() 
	{	
		// The visible pose slides to the land height over 2 seconds, although it is hidden just
		// below.
		IntervalAction drop3 = MoveTo.action(2.0f, throwHuman[throwID].getPositionX(), GameConfig.M_LAND_HEIGHT);
		throwHuman[throwID].runAction(drop3);
		
		unschedule("moveHuman");
		m_nDistance += 5;
		displayBg(m_nDistance, m_nHeight);
		
		
		throwHuman[throwID].setVisible(false);
		
		float rOldX = throwHuman[throwID].getPositionX();
		
		if (UserInfo.bMusic) {
			if (g_bouncePlayer != null)
				g_bouncePlayer.start();
		}
		
		// Height of the next bounce from m_rV0y and gravity, which equals m_rV0y² / (2 * 10): a
		// speed of 60 rises for 6 time units and reaches 180.
		float dropTime = m_rV0y / m_rAy;
		float rDropHeight = m_rV0y * dropTime - m_rAy * dropTime * dropTime / 2;
		
		// The throw ends when the bounce would be under 3 high or either speed is too small; for
		// example, m_rV0y 7 gives a height of 2.45 and stops.
		if (rDropHeight < 3 || m_rV0x <= 15 || m_rV0y <= 5)
		{
			unschedule("moveHuman");
			m_nHeight = 0;
			throwHuman[throwID].setVisible(false);
			
			{
				// Pose 4 is placed under the landing point, slides to 30 * fy below land height in
				// 0.5 s, then turns from 90 back to 0 in another 0.5 s.
				throwHuman[throwID].setPosition(rOldX, GameConfig.M_LAND_HEIGHT - 30 * fy);
				throwHuman[4].setPosition(throwHuman[throwID].getPositionX(), throwHuman[throwID].getPositionY() - throwHuman[4].getHeight() * fy / 2);

				IntervalAction drop = MoveTo.action(0.5f, throwHuman[4].getPositionX(), GameConfig.M_LAND_HEIGHT - 30 * fy);
				throwHuman[4].setVisible(true);
				throwHuman[4].setAnchorPoint(0, 0);
				throwHuman[4].setRotation(90);
				
				IntervalAction rot = RotateBy.action(0.5f, -90);
				
				IntervalAction seq = Sequence.actions(drop, rot);
				throwHuman[4].runAction(seq);
				
				// The result panel is built at once, while the landing animation is still running.
				displayScore();
			}
		}
		else {
			// The first bounce enables tents in displayBg.
			m_nTowerFlag = 1;
			prevThrowID = throwID;
			// Bounce poses cycle 0 to 1 to 2 to 3 and back to 1, so pose 0 is used only for the
			// launch.
			switch(throwID)
			{
				case 0:
					throwID = 1;
					break;
				case 1:
					throwID = 2;
					break;
				case 2:
					throwID = 3;
					break;
				case 3:
					throwID = 1;
					break;
			}

			throwHuman[throwID].setVisible(true);
			throwHuman[prevThrowID].setVisible(false);
			throwHuman[throwID].setPosition(rOldX, GameConfig.M_LAND_HEIGHT);
			
			
			// The flier restarts just above the ground and slightly farther along.
			m_nHeight = (int) (5 * fy);
			m_nDistance += 5 * fx;
			
			displayBg(m_nDistance,m_nHeight);
			schedule("moveHuman", 0.016666668f);
		}
	}
	
	/**
	 * Ends the throw: it builds a result panel in a ParallaxNode with one row per scoring source,
	 * adds the total to UserInfo.nScore, and bounces the panel into view.
	 */
	public void displayScore(){
		
		m_nFinalFlag = 1;
		
		if (UserInfo.bMusic) {
				
			// A new player is created for each result and is not stored.
			MediaPlayer g_CoinPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.cointotal);
			g_CoinPlayer.start();
		}
		
		Sprite sprtResult = Sprite.sprite("gfx/result.png");
		sprtResult.setScaleX(main.scaled_width);
		sprtResult.setScaleY(main.scaled_height);
		
		ParallaxNode voidNode = ParallaxNode.node_2();
		
		int fontSize = (int) (36 * fy);
		
		// Children are added with parallax ratio 1, so they move with the node as a single panel.
		voidNode.addChild(sprtResult, -1, 1.0f, 1.0f, 0, 0);
		
		float nCurY = 200 * fy;
		
		Sprite icon_arrow = Sprite.sprite("gfx/icon_arrow.png");
		icon_arrow.setScaleX(main.scaled_width);
		icon_arrow.setScaleY(main.scaled_height);
		voidNode.addChild(icon_arrow, 0, 1.0f, 1.0f, M_ICON_X_POS, nCurY + 20 * fy);
		
		// Traveled distance
		Label lblDis1 = Label.label("Traveled distance", "Marker Felt", fontSize);
		Label lblDis = Label.label("Traveled distance", "Marker Felt", fontSize);
		voidNode.addChild(lblDis, 1, 1.0f, 1.0f, M_COMMENT_X_POS, nCurY);
		// Each text is drawn twice: the black copy sits one unit right and one unit down at a
		// lower z, which gives a drop shadow.
		voidNode.addChild(lblDis1, 0, 1.0f, 1.0f, M_COMMENT_X_POS + 1, nCurY - 1);
		lblDis1.setColor(new CCColor3B(0, 0, 0));
		
		// Distance pays one dollar per 13 units, truncated, so m_nDistance 13000 pays $1000.
		int nGainedMoney = (int)(m_nDistance / 13.0f);
		String strMoney = String.format("$%d", nGainedMoney);
		Label lblDisScore = Label.label(strMoney, "Marker Felt", fontSize);
		voidNode.addChild(lblDisScore, 1, 1.0f, 1.0f, M_COIN_X_POS, nCurY);
		lblDisScore.setColor(new CCColor3B(255, 255, 0));
		Label lblDisScore1 = Label.label(strMoney, "Marker Felt", fontSize);
		voidNode.addChild(lblDisScore1, 0, 1.0f, 1.0f, M_COIN_X_POS + 1, nCurY - 1);
		lblDisScore1.setColor(new CCColor3B(0, 0, 0));
		
		nCurY -= M_LINE_SPACING;
		
		// Camping
		if (m_nCampings > 0) {
			// Camping hits pay $100 each; a row is added only for a count above 0, and each row
			// moves the next one down by M_LINE_SPACING.
			Sprite icon_camping = Sprite.sprite("gfx/icon_camping.png");
			icon_camping.setScaleX(main.scaled_width);
			icon_camping.setScaleY(main.scaled_height);
			voidNode.addChild(icon_camping, 0, 1.0f, 1.0f, M_ICON_X_POS, nCurY + 20 * fy);
			
			String strCamping = String.format("Hit %d campings", m_nCampings);
			
			Label lblNoCamping = Label.label(strCamping, "Marker Felt", fontSize);
			voidNode.addChild(lblNoCamping, 1, 1.0f, 1.0f, M_COMMENT_X_POS, nCurY);
			
			Label lblNoCamping1 = Label.label(strCamping, "Marker Felt", fontSize);
			voidNode.addChild(lblNoCamping1, 0, 1.0f, 1.0f, M_COMMENT_X_POS + 1, nCurY - 1);
			lblNoCamping1.setColor(new CCColor3B(0, 0, 0));
			
			String strCampingScore = String.format("$%d", m_nCampings * 100);
			Label lblNoCampingScore = Label.label(strCampingScore, "Marker Felt", fontSize);
			voidNode.addChild(lblNoCampingScore, 1, 1.0f, 1.0f, M_COIN_X_POS, nCurY);
			lblNoCampingScore.setColor(new CCColor3B(255, 255, 0));
			
			Label lblNoCampingScore1 = Label.label(strCampingScore, "Marker Felt", fontSize);
			voidNode.addChild(lblNoCampingScore1, 0, 1.0f, 1.0f, M_COIN_X_POS + 1, nCurY - 1);
			lblNoCampingScore1.setColor(new CCColor3B(0, 0, 0));
			
			nGainedMoney += m_nCampings * 100;
			nCurY -= M_LINE_SPACING;
		}
		
		if (m_nHitBombs > 0) {
			// Bomb hits pay $50 each; this count covers all three bomb object types from
			// displayBg.
			Sprite icon_bomb = Sprite.sprite("gfx/icon_bomb.png");
			icon_bomb.setScaleX(main.scaled_width);
			icon_bomb.setScaleY(main.scaled_height);
			voidNode.addChild(icon_bomb, 0, 1.0f, 1.0f, M_ICON_X_POS, nCurY + 20 * fy);
			
			String strBombs = String.format("Hit %d bombs", m_nHitBombs);
			Label lblBomb = Label.label(strBombs, "Marker Felt", fontSize);
			voidNode.addChild(lblBomb, 1, 1.0f, 1.0f, M_COMMENT_X_POS, nCurY);
			
			Label lblBomb1 = Label.label(strBombs, "Marker Felt", fontSize);
			voidNode.addChild(lblBomb1, 0, 1.0f, 1.0f, M_COMMENT_X_POS + 1, nCurY - 1);
			lblBomb1.setColor(new CCColor3B(0, 0, 0));
			
			String strBombScore = String.format("$%d", m_nHitBombs * 50);
			Label lblBombScore = Label.label(strBombScore, "Marker Felt", fontSize);
			voidNode.addChild(lblBombScore, 1, 1.0f, 1.0f, M_COIN_X_POS, nCurY);
			lblBombScore.setColor(new CCColor3B(255, 255, 0));
			
			Label lblBombScore1 = Label.label(strBombScore, "Marker Felt", fontSize);
			voidNode.addChild(lblBombScore1, 0, 1.0f, 1.0f, M_COIN_X_POS + 1, nCurY - 1);
			lblBombScore1.setColor(new CCColor3B(0, 0, 0));
			
			nGainedMoney += m_nHitBombs * 50;
			nCurY -= M_LINE_SPACING;
		}
		
		if (m_nHitBirds > 0) {
			// Bird hits pay $50 each; as the last row, this one does not move nCurY.
			Sprite icon_bird = Sprite.sprite("gfx/icon_bird.png");
			icon_bird.setScaleX(main.scaled_width);
			icon_bird.setScaleY(main.scaled_height);
			voidNode.addChild(icon_bird, 0, 1.0f, 1.0f, M_ICON_X_POS, nCurY + 20 * fy);
			
			String strBird = String.format("Hit %d birds", m_nHitBirds);
			Label lblBird = Label.label(strBird, "Marker Felt", fontSize);
			voidNode.addChild(lblBird, 1, 1.0f, 1.0f, M_COMMENT_X_POS, nCurY);
			
			Label lblBird1 = Label.label(strBird, "Marker Felt", fontSize);
			voidNode.addChild(lblBird1, 0, 1.0f, 1.0f, M_COMMENT_X_POS + 1, nCurY - 1);
			lblBird1.setColor(new CCColor3B(0, 0, 0));
					
			String strBirdScore = String.format("$%d", m_nHitBirds * 50);
			Label lblBirdScore = Label.label(strBirdScore, "Marker Felt", fontSize);
			voidNode.addChild(lblBirdScore, 1, 1.0f, 1.0f, M_COIN_X_POS, nCurY);
			lblBirdScore.setColor(new CCColor3B(255, 255, 0));
			
			Label lblBirdScore1 = Label.label(strBirdScore, "Marker Felt", fontSize);
			voidNode.addChild(lblBirdScore1, 0, 1.0f, 1.0f, M_COIN_X_POS + 1, nCurY - 1);
			lblBirdScore1.setColor(new CCColor3B(0, 0, 0));
			
			nGainedMoney += m_nHitBirds * 50;
		}
		
		// Example: $1000 for distance plus 2 campings and 1 bird gives $1250.
		strMoney = String.format("$%d", nGainedMoney);
		Label lblGainedMoney = Label.label(strMoney, "Marker Felt", fontSize);
		voidNode.addChild(lblGainedMoney, 1, 1.0f, 1.0f, M_COMMENT_X_POS - 50 * fx, -120 * fy);
		lblGainedMoney.setColor(new CCColor3B(255, 255, 0));
		
		
		// The total is added to the stored score, which loadMenu compares against the face unlock
		// thresholds.
		UserInfo.nScore += nGainedMoney;
		
		strMoney = String.format("$%d", UserInfo.nScore);
		Label lblTotalMoney = Label.label(strMoney, "Marker Felt", fontSize);
		voidNode.addChild(lblTotalMoney, 1, 1.0f, 1.0f, M_COMMENT_X_POS + 120 * fx, -120 * fy);
		lblTotalMoney.setColor(new CCColor3B(255, 255, 0));
		
		
		// The Fire Again! item calls onRetry by name.
		MenuItemFont retry = MenuItemFont.item("Fire Again!", this, "onRetry");
		Menu menu = Menu.menu(retry);
		
		menu.setPosition(0, 0);
		voidNode.addChild(menu, -1, 1.0f, 1.0f, 10 * fx, -200 * fy);
		
		// The panel starts below the screen and moves through 600, 300, 400, 350 and 400 (times
		// fy), 0.5 s per step, ending at 400.
		voidNode.setPosition(GameConfig.M_X, -200 * fy);
		
		IntervalAction up = MoveTo.action(0.5f, GameConfig.M_X, 600 * fy);
		IntervalAction down = MoveTo.action(0.5f, GameConfig.M_X, 300 * fy);
		IntervalAction up1 = MoveTo.action(0.5f, GameConfig.M_X, 400 * fy);
		IntervalAction down1 = MoveTo.action(0.5f, GameConfig.M_X, 350 * fy);
		IntervalAction up2 = MoveTo.action(0.5f, GameConfig.M_X, 400 * fy);
		
		IntervalAction seq = Sequence.actions(up, down, up1, down1, up2);
		
		voidNode.runAction(seq);
	
		addChild(voidNode, 200);
	}
	
	/**
	 * Fills rt with a box centered on the sprite's position and sized by its texture times fx and
	 * fy, not by its own scale; a 40 by 60 sprite at (100, 200) with fx = fy = 1 gives origin (80,
	 * 170).
	 */
	public void MakeRect(CCRect rt, Sprite sprt) {
		rt.origin.x = sprt.getPositionX() - sprt.getWidth() / 2 * fx;
		rt.origin.y = sprt.getPositionY() - sprt.getHeight() / 2 * fy;
		
		rt.size.width = sprt.getWidth() * fx;
		rt.size.height = sprt.getHeight() * fy;
	}
		
	/**
	 * Refreshes the distance and height labels, scrolls the ground, and runs the spawning,
	 * movement and hit tests for tents and airborne objects; x and y are the distance and height
	 * to draw, and the tent and object code also reads m_nDistance directly.
	 */
	public void displayBg(int x, int y) {
		
		// The shown distance is x / DIS_SCALE, truncated, so 1300 shows as 1000.
		String strDistance = String.format("Distance %d", (int)(x / DIS_SCALE));
		lblDistance.setString(strDistance);
		
		// Negative heights count as 0 for the label and for everything after it in this method.
		if (y < 0)
			y = 0;
		String strHeight = String.format("Height %d", y);
		lblHeight.setString(strHeight);
		
		// Land
		float nOffsetX = x % (m_tileSize.width / 2);
		
		// The horizontal offset wraps at half the tile width: with tile width 960, x 1000 gives
		// 1000 % 480 = 40. Vertically, the ground starts 2.5 screen heights up and drops by y * fy
		// as the flier rises.
		land.setPosition(size_width - nOffsetX, (float) (size_height * 2.5 - y * fy));
		
		
		// Tents that have scrolled 1.5 screen widths past their spawn point are hidden, even
		// outside the tent band.
		if(m_nDur > size_width * 1.5f)
		{
			tent1[0].setVisible(false);
			tent1[1].setVisible(false);
		}
		
		// tent1
		if(y > 0 && y <= size_height && m_nDistance > 4500 && m_nTowerFlag==1)
		{
			
			if(m_nDur > size_width * 1.5f)
			{
				tent1[1].setVisible(false);
			}
			
			// Tents need a height above 0 and up to one screen, a distance over 4500 and a first
			// bounce. A new tent spawns once distance passes the last spawn plus the gap plus a
			// screen width, and only while no bonus runs; the next gap is 500 to 1499, or 4500 to
			// 5499 for manID 3.
			if (m_nDistance  > m_prevTentPos + m_nTentDur + size_width && bonusType == -1)
			{
				m_prevTentPos = m_nDistance;
				if(manID == 3)
					m_nTentDur = (int) (Math.random() * 1000) + 4500;
				else
					m_nTentDur = (int) (Math.random() * 1000) + 500;
				tent1[0].setVisible(true);
				tent1[1].setVisible(false);
				
			}
			
			// The tent enters 10 * fx past the right edge and moves left one unit per unit of
			// distance; its y is a quarter screen minus the height, so it sinks as the flier
			// climbs.
			m_nDur = m_nDistance - m_prevTentPos;
			tent1[0].setPosition((size_width + 10 * fx) - m_nDur, size_height * 0.25f - y);
			tent1[1].setPosition(tent1[0].getPositionX(), tent1[0].getPositionY());

			CCRect rtThrow = CCRect.make(0, 0, 0, 0);
			CCRect rtTent = CCRect.make(0, 0, 0, 0);

			MakeRect(rtThrow, throwHuman[throwID]);
			MakeRect(rtTent, tent1[0]);
			
			// The probe point is 5 * land_fy below the flier's position, and it is tested only
			// against the tent's box.
			CCPoint rtPoint = CCPoint.ccp(throwHuman[throwID].getPositionX(), throwHuman[throwID].getPositionY() - 5 * land_fy);
			
			if (CCRect.containsPoint(rtTent, rtPoint)) 
			{
				// A hit counts only on a visible, intact tent: it sets the height just above land,
				// switches to drop mode, swaps in the second tent frame and shows pose 1.
				if(tent1[0].isVisible())
				{
					
					if(UserInfo.bMusic && g_bouncePlayer != null)
						g_bouncePlayer.start();
					
					m_nHeight = (int) (GameConfig.M_LAND_HEIGHT + 30 * fy);
					m_nDistance += 5;
					
					bonusType = M_DROP_TYPE;
					
					tent1[0].setVisible(false);
					tent1[1].setVisible(true);
					
					throwHuman[throwID].setVisible(false);
					throwID = 1;
					throwHuman[throwID].setVisible(true);
				}
			}
		}
		
		// Bird
		if (y > size_height * 1.5f && y <= size_height * 2.5f && m_nDistance > 2500 && bonusType == -1) {
			// Airborne objects appear only when the height is between 1.5 and 2.5 screen heights,
			// the distance is over 2500 and no bonus runs; n_Num counts frames inside that band.
			n_Num++;
			int nDur = 0;
			if (nDur > size_width)
				effectType[m_nbirdType].setVisible(false);		
			
			// A new object spawns once the current one is hidden and distance has passed the last
			// spawn by the gap; the next gap is 2000 to 2999, or 4000 to 4999 for manID 3, and the
			// type is random from 0 to 4.
			if (m_nDistance  > m_prevBirdPos + m_nbirdDur && !effectType[m_nbirdType].isVisible()) {
				m_prevBirdPos = m_nDistance;

				if(manID == 3)
					m_nbirdDur = (int) (Math.random() * 1000) + 4000;
				else
					m_nbirdDur = (int) (Math.random() * 1000) + 2000;
				
				m_nbirdType = (int) (Math.random() * 5);
				
				effectType[m_nbirdType].setVisible(true);
				n_Num = 0;
			}
			
			int i = 0;
			
			if(effectType[m_nbirdType].isVisible())
			{
				i = m_nDistance - m_prevBirdPos;
			}
			
			// Each type enters 10 * fx past the right edge and moves 50 units left per frame, so
			// after 10 frames it is 500 units in. Type 0 stays at half height, type 1 climbs 3 per
			// frame from a third of the height, and types 2 to 4 climb 2 per frame from 0.4 of the
			// height.
			switch(m_nbirdType)
			{
			case 0:
				effectType[m_nbirdType].setPosition((size_width + 10 * fx) - n_Num * 50, size_height/2);
				break;
			case 1:
				effectType[m_nbirdType].setPosition((size_width + 10 * fx) - n_Num * 50, size_height/3 + n_Num * 3);
				break;
			case 2:
				effectType[m_nbirdType].setPosition((size_width + 10 * fx) - n_Num * 50, (float) (size_height*0.4 + n_Num*2));
				break;
			case 3:
				effectType[m_nbirdType].setPosition((size_width + 10 * fx) - n_Num * 50, (float) (size_height*0.4 + n_Num*2));
				break;	
			case 4:
				effectType[m_nbirdType].setPosition((size_width + 10 * fx) - n_Num * 50, (float) (size_height*0.4 + n_Num*2));
				break;
			}


			// Check Bird and Human				
			CCPoint rtPoint = CCPoint.ccp(effectType[m_nbirdType].getPositionX(), effectType[m_nbirdType]
					.getPositionY());

			// The object's position is tested against the flier's box, stretched to twice its
			// height around the same center, so it reaches one scaled flier height above and
			// below.
			CCRect rtThrow = CCRect.make(0, 0, 0, 0);
			CCRect rtTent = CCRect.make(0, 0, 0, 0);

			MakeRect(rtThrow, throwHuman[throwID]);
			MakeRect(rtTent, effectType[m_nbirdType]);
			rtThrow.origin.y -= (throwHuman[throwID].getHeight() / 2 * fy);
			rtThrow.size.height *= 2;
			
			// A hit on a visible object hides it, sets the spin mode M_WING_TYPE, and adds to the
			// count shown in displayScore: birds for type 0, campings for type 1, bombs for types
			// 2 to 4.
			if (CCRect.containsPoint(rtThrow, rtPoint)) {
				if(effectType[m_nbirdType].isVisible())
				{
					effectType[m_nbirdType].setVisible(false);
					if (UserInfo.bMusic) {
						if (g_bouncePlayer != null)
							g_bouncePlayer.start();
					}
					bonusType = M_WING_TYPE;
					switch (m_nbirdType) {
					case 0:
						m_nHitBirds++;
						break;
					case 1:
						m_nCampings++;
						break;
					case 2:
						m_nHitBombs++;
						break;
					case 3:
						m_nHitBombs++;
						break;
					case 4:
						m_nHitBombs++;
						break;
					default:
						break;
					}
				}
			}
		}
		else
		{
			// Outside the band, every object is hidden.
			effectType[0].setVisible(false);
			effectType[1].setVisible(false);
			effectType[2].setVisible(false);
			effectType[3].setVisible(false);
			effectType[4].setVisible(false);
		}
		
	}
	
	/**
	 * Creates the three media players this layer uses from raw resources, through the activity's
	 * application context.
	 */
	public void loadSound()
	{
		// The previous layer's music player is released before this layer makes its own.
		if (g_menuPlayer != null)
			g_menuPlayer.release();
		g_menuPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.catapult_level);
		g_bouncePlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bounce1);
		g_fartPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.fart);
	}
	
	/**
	 * Returns which bonus icon contains pt, using the bonusType codes 0 bean, 1 bomb, 2 wing and 3
	 * wine, or -1 if none. If a bonus is already running, it also restores the pose saved in
	 * prevThrowID before returning, whether or not the new bonus is accepted later.
	 */
	public int getBonusNum(CCPoint pt)
	{
		// Indexes past 3 leave rc as an empty box at the origin.
		for(int i = 0; i < GameConfig.M_BONUS_CNT; i++)
		{
			CCRect rc = CCRect.make(0, 0, 0, 0);
			switch(i)
			{
				case 0:
					MakeRect(rc, small_bean);
					break;
				case 1:
					MakeRect(rc, small_bomb);
					break;
				case 2:
					MakeRect(rc, small_wing);
					break;
				case 3:
					MakeRect(rc, small_wine);
					break;
			}
			
			if (!CCRect.containsPoint(rc, pt))
				continue;
			else
			{
				if(bonusType!=-1)
				{
					throwHuman[throwID].setVisible(false);
					throwID = prevThrowID;
					throwHuman[throwID].setVisible(true);
				}
				
				return i;
			}
		}
		return -1;
	}
	

	
	/**
	 * Starts a bonus when an icon is tapped after the flight has begun; the touch is consumed only
	 * when an icon was hit, distance is over 100 and the icon is fully opaque.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if(m_nMenuVisible == 1)
			return false;

		// Android reports touches from the top-left corner while cocos2d puts the origin at the
		// bottom-left, so y is flipped.
		CCPoint pt = CCPoint.ccp(event.getX(), size_height - event.getY());
		
		int nBonus = getBonusNum(pt);
		// A touch away from the icons leaves a running bonus alone.
		if (nBonus == -1)
			return false;
		// bonusType is set before the checks below, and each rejection puts it back to -1.
		bonusType = nBonus;
		if (m_nDistance > 100)
		{
			Sprite bonusTmp = small_bean;
			switch(bonusType)
			{
				case 0:
					bonusTmp = small_bean;
					break;
				case 1:
					bonusTmp = small_bomb;
					break;
				case 2:
					bonusTmp = small_wing;
					break;
				case 3:
					bonusTmp = small_wine;
					break;
			}
			
			// A dimmed icon means that bonus is used up.
			if(bonusTmp.getOpacity() < 255)
			{
				bonusType = -1;
				return false;
			}
			else
			{
				if (UserInfo.bMusic) {
					if (g_bouncePlayer != null)
						g_bouncePlayer.start();
				}
				if(bonusType == 0 && UserInfo.bIsBean)
				{
					// The bean swaps the visible sprite for the bean pose at the same spot,
					// remembers the current pose to return to, and clears UserInfo.bIsBean.
					prevThrowID = throwID;
					throwID = M_BEAN_TYPE;
					mBonusTime = 0;
					throwHuman[throwID].setPosition(throwHuman[prevThrowID].getPositionX(), throwHuman[prevThrowID].getPositionY());
					
					throwHuman[prevThrowID].setVisible(false);
					throwHuman[throwID].setVisible(true);
					
					throwHuman[throwID].setRotation(-45);
					
					UserInfo.bIsBean = false;
					bonusTmp.setOpacity(50);
				}
				else if(bonusType == 1 && UserInfo.nBomb!=0){
					// Bombs are counted: each use decrements UserInfo.nBomb, and the icon dims
					// only at zero.
					mBonusTime = 0;
					UserInfo.nBomb--;
					
					String str = String.format("%d", UserInfo.nBomb);
					lblBombNum.setString(str);
					
					if(UserInfo.nBomb == 0)
					{
						bonusTmp.setOpacity(50);
					}
				}
				else if(bonusType == 2 && UserInfo.bIsWing)
				{
					mBonusTime = 0;
					// Works like the bean, but uses the wing pose at -20 degrees.
					prevThrowID = throwID;
					
					throwID = M_WING_TYPE;
					
					throwHuman[throwID].setPosition(throwHuman[prevThrowID].getPositionX(), throwHuman[prevThrowID].getPositionY());
					throwHuman[prevThrowID].setVisible(false);
					throwHuman[throwID].setVisible(true);
					
					throwHuman[throwID].setRotation(-20);
					
					UserInfo.bIsWing = false;
					bonusTmp.setOpacity(50);
				}
				
				else if(bonusType == 3 && UserInfo.bIsWine)
				{
					// Wine changes no pose; throwingChar draws the spinning effect instead.
					mBonusTime = 0;
					UserInfo.bIsWine = false;
					bonusTmp.setOpacity(50);
				}
				
			}
			
			return true;
		}
		else
		{
			bonusType = -1;
			return false;
		}
	}
	
	/**
	 * Runs every frame. When UserInfo.m_nflag is 1, it clears the overlay flag and restarts
	 * moveHuman for a flight that was paused mid-air and is not finished; it then resets each
	 * bonus icon's opacity and the bomb count from UserInfo, so those fields decide what
	 * ccTouchesBegan accepts.
	 */
	@Override
	public void draw(GL10 gl){

		if(UserInfo.m_nflag == 1)
		{
			// The same condition as the pause in goFirstState, so only a flight stopped there is
			// resumed.
			if (m_nDistance > size_width && m_nFinalFlag == 0)
			{
				schedule("moveHuman", 0.016666668f);
			}
			m_nMenuVisible = 0;
			UserInfo.m_nflag = 0;
		}
		
		
		if(!UserInfo.bIsBean)
			small_bean.setOpacity(50);
		else
			small_bean.setOpacity(255);
		
		if(UserInfo.nBomb == 0)
			small_bomb.setOpacity(50);
		else
			small_bomb.setOpacity(255);
		
		if(!UserInfo.bIsWing)
			small_wing.setOpacity(50);
		else
			small_wing.setOpacity(255);
		
		if(!UserInfo.bIsWine)
			small_wine.setOpacity(50);
		else
			small_wine.setOpacity(255);
		
		String str = String.format("%d", UserInfo.nBomb);
		lblBombNum.setString(str);
	}
	
	
	/**
	 * Starts the next throw: it plays a sound, raises every g_nBonusVal by 30, may show a rating
	 * dialog, resets the level of each bonus that has run out, and replaces the scene with a new
	 * SelectManScene.
	 */
	public void onRetry() 
	{
		if (UserInfo.bMusic) {
			if (g_fartPlayer != null)
				g_fartPlayer.start();
		}
		
		for (int i = 0; i < GameConfig.M_EFFECT_CNT; i++) {
			GameConfig.g_nBonusVal[i] += 30;
		}
		
		
		m_nFinalFlag = 0;
		
		// A shown distance of 50000 means an m_nDistance of at least 65000.
		if (m_nDistance / DIS_SCALE >= 50000) {
			
			String pMessage = String.format("\t\t\t\t\tYou Won! \n   Would you like to rate Catapult.\n Madness and let the world know\n how awesome it is ?");
			new AlertDialog.Builder(Director.sharedDirector().getActivity()).setMessage(pMessage)
			.setPositiveButton("YES", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
				}
			}).setNegativeButton("NO", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{

				}
			}).show();			
		}
		
		// A used-up bean, wine or wing returns to level 1, and an empty bomb stock returns to
		// level 0.
		if(UserInfo.bIsBean == false)
			GameConfig.g_nBonusLevel[GameConfig.kEffectBean] = 1;
		
		if(UserInfo.nBomb == 0)
			GameConfig.g_nBonusLevel[GameConfig.kEffectBomb] = 0;
		
		if(UserInfo.bIsWine == false)
			GameConfig.g_nBonusLevel[GameConfig.kEffectWine] = 1;
		
		if(UserInfo.bIsWing == false)
			GameConfig.g_nBonusLevel[GameConfig.kEffectWing] = 1;
		
		// The pause must happen before the new layer is built a few lines below, because that
		// layer's loadSound releases and replaces this static player.
		if (g_menuPlayer != null) 
			g_menuPlayer.pause();
		
		
		Scene scene = Scene.node_2();	
		scene.removeAllChildren(true);
		
		System.gc();
		scene.addChild(new SelectManScene(), kMainLayer);
		// The removeAllChildren call below runs after the replacement is requested and affects
		// only the old layer.
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, scene));
		
		removeAllChildren(true);

	}
	
		
	/**
	 * Opens the settings overlay above everything else, disables the menu button and blocks bonus
	 * touches; a flight beyond the first screen is also paused.
	 */
	public void goFirstState(){
		menuButton.setIsEnabled(false);
		SettingScene settingLayer = new SettingScene();
		addChild(settingLayer, 200);
				
		m_nMenuVisible = 1;
		if (m_nDistance > size_width) {
			// Freezes the flight by storing the current vertical speed as the new launch speed.
			// When the overlay closes, the arc continues from the same state.
			m_preHeight = m_nHeight;
			// Example: m_rV0y 55 and m_rFlyTime 2 store 55 - 20 = 35 as the new upward speed from
			// the current height.
			m_rV0y = m_rV0y - m_rAy * m_rFlyTime;
			m_rFlyTime = 0;
			unschedule("moveHuman");
			
		}
	}
	
	
	/**
	 * Switches to the shop with a 0.5 s transition, then clears this layer's children; the music
	 * player is left as it is.
	 */
	public void selectupgrades(){
		
		System.gc();
		Scene scene = Scene.node_2();
		scene.addChild(new ShopScene(), kMainLayer);
		Director.sharedDirector().replaceScene(main.newScene(0.5f, scene));
		
		removeAllChildren(true);

	}
	
}
