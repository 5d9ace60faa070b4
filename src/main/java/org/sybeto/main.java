/*
 * Android activity that hosts the cocos2d game. onCreate sets up a full-screen GL surface; onStart
 * measures the screen into the static scale fields, attaches the Director, resets the shared
 * GameConfig and UserInfo state and runs a scene holding MainMenuLayer. onPause and onDestroy stop
 * the menu music players, onPause pauses the Director and onResume resumes it. newScene builds a
 * transition by reflection from GameConfig.transitions, indexed by nSceneIdx.
 */
package org.sybeto;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.TransitionScene;

public class main extends Activity {

	/**
	 * Index into GameConfig.transitions used by newScene; onStart resets it to 0.
	 */
	public static int nSceneIdx = 0;
	private CCGLSurfaceView mGLSurfaceView;

	private Scene scene;
	
	/**
	 * Screen size in pixels and its ratio to a 480x320 design size, shared statically with the
	 * layers that place their nodes from them.
	 */
	public static float camera_width = 0;
	public static float camera_height = 0;
	public static float scaled_width = 0;
	public static float scaled_height = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Turn off the title-bar and go full-screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(this.mGLSurfaceView);
	}

	@Override
	public void onStart(){
		super.onStart();		
		// Must run before any layer is built, since layers read the scale fields in their
		// constructors.
		getScaledCoordinate();
		
		Director.sharedDirector().attachInView(this.mGLSurfaceView);
		// The state is rebuilt on every onStart, so returning to the activity resets levels,
		// costs, score and bombs, and turns music and sound on.
		GameConfig.g_nBonusLevel = new int[GameConfig.M_EFFECT_CNT];
		GameConfig.g_nBonusVal = new int[GameConfig.M_EFFECT_CNT];
		UserInfo.bIsBean = false;
		UserInfo.bIsWine = false;
		UserInfo.bIsWing = false;
		UserInfo.bIsMachine = false;
		UserInfo.bIsMachine = false;
		UserInfo.nBomb = 0;
		UserInfo.nScore = 0;
		UserInfo.bMusic = true;
		UserInfo.bSound = true;
		
		// The starting costs are 100 each, with the wing at 130, the bean at 150 and the wine at
		// 110.
		for(int i = 0; i < GameConfig.M_EFFECT_CNT; i++)
			GameConfig.g_nBonusVal[i] = 100;
		GameConfig.g_nBonusVal[GameConfig.kEffectWing] += 30;
		GameConfig.g_nBonusVal[GameConfig.kEffectBean] += 50;
		GameConfig.g_nBonusVal[GameConfig.kEffectWine] += 10;
		for(int i = 0; i < GameConfig.M_EFFECT_CNT; i++)
			GameConfig.g_nBonusLevel[i] = 1;
		// The bomb starts at level 0 while the rest start at 1.
		GameConfig.g_nBonusLevel[GameConfig.kEffectBomb] = 0;
		nSceneIdx = 0;
		this.scene = Scene.node_2();
		this.scene.addChild(new MainMenuLayer());
		Director.sharedDirector().runWithScene(this.scene);	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The launch-scene player exists only once that scene has been built.
		if (SelectManScene.g_menuPlayer != null && SelectManScene.g_menuPlayer.isPlaying()) SelectManScene.g_menuPlayer.stop();
		if (MainMenuLayer.g_firstPlayer.isPlaying()) MainMenuLayer.g_firstPlayer.stop();
        
		System.gc();
		Director.sharedDirector().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Director.sharedDirector().resume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ActionManager.sharedManager().removeAllActions();
		TextureManager.sharedTextureManager().removeAllTextures();
		if (SelectManScene.g_menuPlayer != null && SelectManScene.g_menuPlayer.isPlaying()) SelectManScene.g_menuPlayer.stop();
		if (MainMenuLayer.g_firstPlayer.isPlaying()) MainMenuLayer.g_firstPlayer.stop();
		
		System.gc();
	}

	/**
	 * Instantiates GameConfig.transitions[nSceneIdx] with duration and nextScene. getConstructor
	 * matches parameter types exactly, so the class needs a public constructor declared with float
	 * and nextScene's own runtime class; if lookup or construction throws, the exception is
	 * dropped and null is returned.
	 */
	static TransitionScene newScene(float duration, Scene nextScene) {
		TransitionScene scene = null;
		try {
			Class c = GameConfig.transitions[nSceneIdx];
			Class[] partypes = new Class[]{float.class, nextScene.getClass()};
			Constructor ctor = c.getConstructor(partypes);
			// duration is boxed to Float here and unboxed by newInstance for the float parameter.
			Object[] arglist = new Object[]{duration, nextScene };
			scene = (TransitionScene)ctor.newInstance(arglist);
		} catch (Exception e) {
		}

		return scene;
	}
	
	private void getScaledCoordinate(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        camera_width = dm.widthPixels;
		camera_height = dm.heightPixels;
		
		// An 800x480 display gives 1.667 and 1.5; the metrics follow the current orientation.
		scaled_width = camera_width / 480.0f;
		scaled_height = camera_height / 320.0f;
	}
	
	
}
