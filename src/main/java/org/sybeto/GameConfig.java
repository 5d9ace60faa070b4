/*
 * Shared game settings kept as static fields: tag and effect numbers, bonus arrays, and positions
 * laid out on a 1024 by 768 design grid and scaled to the camera size through fx and fy. Scenes
 * read these directly, for example M_ICON_X, fx and fy in the help pages and TRANSITION_DURATION
 * on every scene change.
 */
package org.sybeto;

import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.JumpZoomTransition;
import org.cocos2d.transitions.MoveInBTransition;
import org.cocos2d.transitions.MoveInLTransition;
import org.cocos2d.transitions.MoveInRTransition;
import org.cocos2d.transitions.MoveInTTransition;
import org.cocos2d.transitions.RotoZoomTransition;
import org.cocos2d.transitions.ShrinkGrowTransition;
import org.cocos2d.transitions.SlideInBTransition;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.transitions.SlideInTTransition;
import org.cocos2d.transitions.SplitColsTransition;
import org.cocos2d.transitions.TurnOffTilesTransition;

public class GameConfig {

	public static final int kTagBean	=	0;
	public static final int kTagBomb	=	1;
	public static final int kTagWing	=	2;
	public static final int kTagMagic	=	3;
	public static final int kTagTent	=	4;
	public static final int kTagBird	=   5;
	
	public static final int kEffectMagic	 =	0;
	public static final int kEffectBean      =	1;
	public static final int kEffectBomb	     =	2;
	public static final int kEffectMachine	 =	3;
	public static final int kEffectWine      =	4;
	public static final int kEffectWing      =	5;
	
	public static int[] g_nBonusVal;
	static int m_nScore;
	public static int[] g_nBonusLevel;
	static int nBonusFlag;
	
	static float TRANSITION_DURATION = 1.2f;
	/**
	 * These are read once, when the class is first loaded, so main.camera_width and camera_height
	 * must already hold the screen size by then; with a width of 800, fx is 800 / 1024 = 0.78125.
	 * Static fields initialise in textual order, so every scaled field below relies on fx and fy
	 * being declared above it.
	 */
	static float fx = main.camera_width / 1024.0f;
	static float fy = main.camera_height / 768.0f;

	static int kGameAutorotationNone = 0;
	static int kGameAutorotationCCDirector = 1;
	static int kGameAutorotationUIViewController = 2;
	
	/**
	 * Matches the six kEffect values, 0 to 5.
	 */
	static int M_EFFECT_CNT = 6;//bean, bomb, wing, magic, wine, machine
	static int M_BONUS_CNT = 4;
	
	/**
	 * Shared x of the help-page icons; with fx at 0.78125 it is 230 * 0.78125 = 179.6875.
	 */
	static float M_ICON_X = 230.0f * fx;
	
	static float M_MENU_BTN_X = 90.0f * fx;
	static float M_MENU_BTN_Y = 720.0f * fy;
	
	static float M_UPDATE_BTN_X = 100.0f * fx;
	static float M_UPDATE_BTN_Y = 150.0f * fy;
	
	/**
	 * Power runs from -130 to 130 in steps of 5, giving 53 settings; the angle range below gives
	 * 49.
	 */
	static int M_MIN_POWER = -130;
	static int M_MAX_POWER = 130;
	static int M_POWER_UNIT = 5;
	
	static int M_MIN_ANGLE = -120;
	static int M_MAX_ANGLE = 120;
	static int M_ANGLE_UNIT = 5;
	
	static float M_GEGI_X = 770.0f * fx;
	static float M_GEGI_Y = 570.0f * fy;
	static int M_GEGI_UNIT = 4;
	
	static float M_GOURD_X = 310.0f * fx;
	static float M_GOURD_Y = 390.0f * fy;
	
	static int M_MAX_SKY_LEVEL = 4;
	static int M_MAX_THROW_TYPE = 7;
	static int M_CHAR_CNT = 4;
	static float M_FACE_Y = 515.0f * fy;
	
	static float M_LABEL_Y = 20.0f * fy;
	
	static int M_UNUSED_OPACITY = 80;
	
	static float M_LAND_HEIGHT = 200.0f * fy;
	
	static float M_X = 750.0f * fx;
	
	/**
	 * Fourteen transition classes, held as Class objects rather than instances.
	 */
	static Class<?>[] transitions = new Class[]{
		  SplitColsTransition.class,
          JumpZoomTransition.class,
          FadeTransition.class,
          TurnOffTilesTransition.class,
          ShrinkGrowTransition.class,
          RotoZoomTransition.class,
          MoveInLTransition.class,
          MoveInRTransition.class,
          MoveInTTransition.class,
          MoveInBTransition.class,
          SlideInLTransition.class,
          SlideInRTransition.class,
          SlideInTTransition.class,
          SlideInBTransition.class,
	};
}
