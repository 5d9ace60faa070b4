/*
 * Shows a help page over the menu background, with next, previous and close buttons. Each button
 * switches scenes through main.newScene with GameConfig.TRANSITION_DURATION, after recording a
 * scene index on main: 6 for next, 7 for previous, 8 for close.
 */
package org.sybeto;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class WelcomeScene  extends Layer{
	float fx = main.scaled_width;
	float fy = main.scaled_height;
	
	float size_width = main.camera_width;
	float size_height = main.camera_height;

	/**
	 * Created as a field initializer, so it already exists when the constructor body positions and
	 * scales it.
	 */
	Sprite bgSprite = Sprite.sprite("gfx/main_menu_next.png"); 
	
	Sprite welcome;

	public WelcomeScene() {
		
		//background image
		bgSprite.setPosition(size_width/2, size_height/2);
		bgSprite.setScaleX(fx);
		bgSprite.setScaleY(fy);
		addChild(bgSprite, 0);
		
		
		//Welcome Sprite
		welcome= Sprite.sprite("gfx/help1.png");
		welcome.setPosition(size_width/2,380*GameConfig.fy);
		welcome.setScaleX(fx);
		welcome.setScaleY(fy);
		addChild(welcome, 1);
		
				
		//NextButton
		MenuItem next = MenuItemImage.item("gfx/next_1.png", "gfx/next_2.png", this, "next");
		next.setScaleX(fx);
		next.setScaleY(fy);
		
		// Close Button
		MenuItem close = MenuItemImage.item("gfx/close.png", "gfx/close.png", this, "close");
		close.setScaleX(fx);
		close.setScaleY(fy);
		
		//Previous Button
		MenuItem prev = MenuItemImage.item("gfx/prev_1.png", "gfx/prev_2.png", this, "prev");
		prev.setScaleX(fx);
		prev.setScaleY(fy);
		
		// The menu sits at the origin so the button positions set below are layer coordinates; z 2
		// keeps it above the help image (1) and the background (0).
		Menu menu=Menu.menu(next, close, prev);
		menu.setPosition(0, 0);
		
		next.setPosition(880*GameConfig.fx, size_height/2 - 30*GameConfig.fy);
		prev.setPosition(150*GameConfig.fx, size_height/2 - 30*GameConfig.fy);
		close.setPosition(820*GameConfig.fx, 110*GameConfig.fy);
		
		addChild(menu, 2);
		
		this.isTouchEnabled_ = true;
		
	}
	
	/**
	 * Each handler builds a fresh scene holding a new layer, so the destination starts from its
	 * constructor state.
	 */
	public void next()
	{
		Scene scene = Scene.node_2();
		scene.addChild(new MethodScene_1(), 0);
		main.nSceneIdx = 6;
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, scene));
		
	}
	public void prev()
	{
		Scene scene = Scene.node_2();
		scene.addChild(new MainMenuLayer(), 0);
		main.nSceneIdx = 7;
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, scene));
		
	}
	
	
	/**
	 * Close goes to the shop; a new ShopScene resets the bonus flag and the selected bonus.
	 */
	public void close()
	{
		Scene scene = Scene.node_2();
		main.nSceneIdx = 8;
		scene.addChild(new ShopScene(), 0);
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, scene));
	}
	


}
