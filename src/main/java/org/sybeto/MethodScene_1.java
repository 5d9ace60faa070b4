/*
 * First help page, showing a description image, three item icons and next, prev and close buttons.
 * Each button handler builds a new Scene holding one layer, records a number in main.nSceneIdx and
 * hands the scene to the Director with the shared transition duration. next opens MethodScene_2,
 * prev opens ShopScene and close opens WelcomeScene.
 */
package org.sybeto;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class MethodScene_1 extends Layer {
	float fx = main.scaled_width; //global scale value of x
	float fy = main.scaled_height; //global scale value of y
	float size_width = main.camera_width; //camera size
	float size_height = main.camera_height; //camera size
	public MethodScene_1(){
		isTouchEnabled_ = true;
		
		//add background
        Sprite bgSp = Sprite.sprite("gfx/main_menu_next.png");
        bgSp.setPosition(size_width / 2, size_height / 2);
		bgSp.setScaleX(fx);
		bgSp.setScaleY(fy);
		addChild(bgSp);
		
		//description sprite
		Sprite welcome = Sprite.sprite("gfx/help2.png");
		welcome.setPosition(550.0f * GameConfig.fx, 400.0f * GameConfig.fy);
		welcome.setScaleX(fx);
		welcome.setScaleY(fy);
		addChild(welcome);
		
		//add button
		MenuItem itemNext =  MenuItemImage.item("gfx/next_1.png", "gfx/next_2.png", this, "next");
		itemNext.setScaleX(fx);
		itemNext.setScaleY(fy);
		MenuItem itemClose =  MenuItemImage.item("gfx/close.png", "gfx/close.png", this, "close");
		itemClose.setScaleX(fx);
		itemClose.setScaleY(fy);
		MenuItem itemPrev =  MenuItemImage.item("gfx/prev_1.png", "gfx/prev_2.png", this, "prev");
		itemPrev.setScaleX(fx);
		itemPrev.setScaleY(fy);
	
		//add body menu
		Menu pMenu = Menu.menu(itemNext, itemClose, itemPrev);
		// The menu sits at the origin, so the item positions below are in layer coordinates; with
		// a 1024 by 768 camera, next lands at (880, 384 - 22 = 362) and prev at (150, 362).
		pMenu.setPosition(0, 0);
		itemNext.setPosition(880.0f * GameConfig.fx, size_height / 2 - 22.0f * GameConfig.fy);
		itemPrev.setPosition(150.0f * GameConfig.fx, size_height / 2 - 22.0f * GameConfig.fy);
		itemClose.setPosition(820 * fx, 110.0f * GameConfig.fy);
		addChild(pMenu);
		
		// The three icons share x M_ICON_X and step down 130 design units, from 460 to 330 to 200.
		Sprite dosa = Sprite.sprite("gfx/small-dosa.png");
		dosa.setPosition(GameConfig.M_ICON_X, 460.0f * GameConfig.fy);
		dosa.setScaleX(fx);
		dosa.setScaleY(fy);
		addChild(dosa);
		
		Sprite box = Sprite.sprite("gfx/small-box.png");
		box.setPosition(GameConfig.M_ICON_X, 330.0f * GameConfig.fy);
		box.setScaleX(fx);
		box.setScaleY(fy);
		addChild(box);
		
		Sprite animal = Sprite.sprite("gfx/small-animal.png");
		animal.setPosition(GameConfig.M_ICON_X, 200.0f * GameConfig.fy);
		animal.setScaleX(fx);
		animal.setScaleY(fy);
		addChild(animal);
	}
	/**
	 * Sets main.nSceneIdx to 6 before replacing the scene; MethodScene_2.prev uses the same
	 * number.
	 */
	public void next()
	{
		Scene pScene = Scene.node_2();
		pScene.addChild(new MethodScene_2(), 0);
		main.nSceneIdx = 6;
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, pScene));
	}
	
	public void prev()
	{
		Scene pScene = Scene.node_2();
		// Uses 7 here, the same number MethodScene_2.close sets when it opens ShopScene.
		main.nSceneIdx = 7;
		pScene.addChild(new ShopScene(), 0);			
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, pScene));
	}
	
	public void close()
	{
		Scene pScene = Scene.node_2();
		// Records 8, a value no other handler shown sets.
		main.nSceneIdx = 8;
		pScene.addChild(new WelcomeScene(), 0);			
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, pScene));
	}
}
