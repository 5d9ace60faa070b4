package org.sybeto;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemFont;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Sprite;

/**
 * Overlay that toggles music and sound, resets saved flags, or resumes; it hides itself rather
 * than leaving the scene.
 */
public class SettingScene extends Layer {
	float fx = main.scaled_width; //global scale value of x
	float fy = main.scaled_height; //global scale value of y
	
	float size_width = main.camera_width; //camera size
	float size_height = main.camera_height; //camera size
	Menu menu;
	
	public SettingScene(){
		Sprite pSpr = Sprite.sprite("gfx/setting.png");
		pSpr.setPosition(size_width/2, size_height / 2);
		pSpr.setScaleX(fx);
    	pSpr.setScaleY(fy);
		addChild(pSpr, 0);
		
		// The font size is set before the items are created, because MenuItemFont reads the
		// current size at creation.
		int font_size = (int)(64.0f * GameConfig.fy);
		MenuItemFont.setFontName("Marker Felt");
		MenuItemFont.setFontSize(font_size);
		
		MenuItemToggle item1;
		// The first toggle state always shows the current setting, so index 0 is correct whichever
		// way the flag is set. The launch scene's music follows bSound, which changeSound pauses
		// and restarts, and its bounce, coin and fart sounds follow bMusic.
		if(!UserInfo.bSound)
		{
			item1 = MenuItemToggle.item(this, "changeSound", MenuItemFont.item("Music: Off"), MenuItemFont.item("Music: On"));
			
		}
		else 
		{
			item1 = MenuItemToggle.item(this, "changeSound", MenuItemFont.item("Music: On"), MenuItemFont.item("Music: Off"));
		}
		
		item1.setPosition(size_width / 2, 500 * GameConfig.fy);
		item1.setSelectedIndex(0);
		
		MenuItemToggle item2;
		if(!UserInfo.bMusic)
		{
			item2 = MenuItemToggle.item(this, "changeMusic", MenuItemFont.item("Sound: Off"), MenuItemFont.item("Sound: On"));
		}
		else 
		{
			item2 = MenuItemToggle.item(this, "changeMusic", MenuItemFont.item("Sound: On"), MenuItemFont.item("Sound: Off"));
		}
		item2.setPosition(size_width / 2, 400 * GameConfig.fy);
		item2.setSelectedIndex(0);
		 
		

		MenuItemFont item3 = MenuItemFont.item("Reset All Data", this, "ResetAllData");
		item3.setPosition(size_width / 2, 300 * GameConfig.fy);
		
		// The larger size applies only to items made after this line, so only Resume Game is
		// bigger.
		MenuItemFont.setFontSize((int)(80.0f * GameConfig.fy));
		MenuItemFont item4 = MenuItemFont.item("Resume Game", this, "ResumeGame");
		item4.setPosition(size_width / 2, 170 * GameConfig.fy);
		
		menu = Menu.menu(item1, item2, item3, item4);
		menu.setPosition(0, 0);
		addChild(menu, 1);
	}
	
	public void ResetAllData()
	{
		// Re-enables the menu button that was disabled while this overlay was shown.
		SelectManScene.menuButton.setIsEnabled(true);
		UserInfo.bMusic = true;
		UserInfo.bSound = true;
		UserInfo.bIsBean = false;
		UserInfo.bIsMagic = false;
		UserInfo.bIsWine = false;
		UserInfo.bIsWing = false;
		UserInfo.nBomb = 0;
		UserInfo.m_nflag = 1;
		// The music plays again if the Music toggle had paused it.
		SelectManScene.g_menuPlayer.setLooping(true);
		SelectManScene.g_menuPlayer.start();
		
		this.setVisible(false);
		// The menu is also moved off screen so its hidden items cannot catch touches.
		menu.setPosition(-500, -500);
	}
	
	public void ResumeGame()
	{
		SelectManScene.menuButton.setIsEnabled(true);
		UserInfo.m_nflag = 1;
		this.setVisible(false);
		menu.setPosition(-500, -500);
	}
	
	public void changeMusic()
	{
		if(UserInfo.bMusic)
			UserInfo.bMusic = false;
		else
			UserInfo.bMusic = true;
	}
	public void changeSound()
	{
		if(UserInfo.bSound)
		{
			UserInfo.bSound = false;
			// Pauses rather than stops, so start() can resume the same player.
			SelectManScene.g_menuPlayer.pause();
		}			
		else
		{
			UserInfo.bSound = true;
			// Looping is set again before each restart so the menu music keeps repeating after a
			// resume.
			SelectManScene.g_menuPlayer.setLooping(true);
			SelectManScene.g_menuPlayer.start();
		}
	}
}
