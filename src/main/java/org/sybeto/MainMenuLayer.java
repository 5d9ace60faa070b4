package org.sybeto;

import android.media.MediaPlayer;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

/**
 * Title layer that plays the intro sound and opens the welcome scene.
 */
public class MainMenuLayer extends Layer {
	Sprite m_loadingImage;
	/**
	 * Static so play() can stop the player this layer started.
	 */
	public static MediaPlayer g_firstPlayer = null;
	
	float fx = main.scaled_width; //global scale value of x
	float fy = main.scaled_height; //global scale value of y
	
	float size_width = main.camera_width; //camera size
	float size_height = main.camera_height; //camera size
	
	public MainMenuLayer(){
		isTouchEnabled_ = true;
       	//add main background image
		
    	Sprite sp = Sprite.sprite("gfx/main_menu.png");
    	sp.setScaleX(fx);
    	sp.setScaleY(fy);
		sp.setPosition(size_width/2, size_height/2); 
		addChild(sp, -1);
		
		//add play button near screen center
		MenuItem playButton =  MenuItemImage.item("gfx/play_1.png", "gfx/play_2.png", this, "play");
		playButton.setScaleX(fx);
		playButton.setScaleY(fy);
		Menu pMenu = Menu.menu(playButton);
		// The menu sits at the origin so item positions are camera coordinates.
		pMenu.setPosition(0, 0);
		playButton.setPosition(size_width/2, size_height * 0.55f);
		addChild(pMenu, 1);
		
		//load game intro sound
		loadSound();
    }
	
	//load game intro sound from resourse
	public void loadSound()
	{
		// A new player is created each time this layer is built, and the previous static reference
		// is overwritten without being stopped.
		g_firstPlayer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.menu_sound);
		g_firstPlayer.start();
	}
	
	//when user press play button, open welcome scene
	public void play()
	{
		Scene pScene = Scene.node_2();
		pScene.addChild(new WelcomeScene(), 0);
		
		main.nSceneIdx = 5;
		//stop menu sound
		MainMenuLayer.g_firstPlayer.stop();
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, pScene));
	}
}
