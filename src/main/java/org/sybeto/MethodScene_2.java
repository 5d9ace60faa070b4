/*
 * Second help page, with a description image, three more item icons and only prev and close
 * buttons, so there is no further page. prev returns to MethodScene_1 and close opens ShopScene.
 * Each builds a new Scene around one layer, sets main.nSceneIdx and replaces the running scene
 * using the shared transition duration.
 */
package org.sybeto;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;

public class MethodScene_2 extends Layer {
	float fx = main.scaled_width; //global scale value of x
	float fy = main.scaled_height; //global scale value of y
	float size_width = main.camera_width; //camera size
	float size_height = main.camera_height; //camera size
	public MethodScene_2(){
		//add background
        Sprite bgSp = Sprite.sprite("gfx/main_menu_next.png");
        bgSp.setPosition(size_width / 2, size_height / 2);
        // Adding the sprite before scaling it still leaves the background scaled, since the scale
        // is set on the same sprite object the layer holds.
        addChild(bgSp);
		bgSp.setScaleX(fx);
		bgSp.setScaleY(fy);
		
		//description sprite
		Sprite welcome = Sprite.sprite("gfx/help3.png");
		// Placed 50 design units right of centre; with a 1024-wide camera that is 512 + 50 = 562.
		welcome.setPosition(size_width / 2 + 50.0f * GameConfig.fx, 400.0f * GameConfig.fy);
		welcome.setScaleX(fx);
		welcome.setScaleY(fy);
		addChild(welcome);
		
		//add button
		MenuItem itemClose =  MenuItemImage.item("gfx/close.png", "gfx/close.png", this, "close");
		itemClose.setScaleX(fx);
		itemClose.setScaleY(fy);
		MenuItem itemPrev =  MenuItemImage.item("gfx/prev_1.png", "gfx/prev_2.png", this, "prev");
		itemPrev.setScaleX(fx);
		itemPrev.setScaleY(fy);
	
		//add menu body
		Menu pMenu = Menu.menu(itemClose, itemPrev);
		// The menu sits at the origin, so prev sits at (150, size_height / 2 - 22) and close at
		// (820, 110), with the design values scaled.
		pMenu.setPosition(0, 0);
		itemPrev.setPosition(150.0f * GameConfig.fx, size_height / 2 - 22.0f * GameConfig.fy);
		itemClose.setPosition(820.0f * GameConfig.fx, 110.0f * GameConfig.fy);
		addChild(pMenu);
		
		// The icons stack at M_ICON_X with y at 460, 330 and 200, the same slots MethodScene_1
		// uses.
		Sprite wine = Sprite.sprite("gfx/small-sulbyong.png");
		wine.setPosition(GameConfig.M_ICON_X, 460.0f * GameConfig.fy);
		wine.setScaleX(fx);
		wine.setScaleY(fy);
		addChild(wine);
		
		Sprite machine = Sprite.sprite("gfx/small-mechine.png");
		machine.setPosition(GameConfig.M_ICON_X, 330.0f * GameConfig.fy);
		machine.setScaleX(fx);
		machine.setScaleY(fy);
		addChild(machine);
		
		Sprite glider = Sprite.sprite("gfx/small-glider.png");
		glider.setPosition(GameConfig.M_ICON_X, 200.0f * GameConfig.fy);
		glider.setScaleX(fx);
		glider.setScaleY(fy);
		addChild(glider);
	}
	
	public void prev()
	{
		Scene pScene = Scene.node_2();
		pScene.addChild(new MethodScene_1(), 0);
		main.nSceneIdx = 6;
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, pScene));
	}
	
	public void close()
	{
		Scene pScene = Scene.node_2();
		
		pScene.addChild(new ShopScene(), 0);
		main.nSceneIdx = 7;
		Director.sharedDirector().replaceScene(main.newScene(GameConfig.TRANSITION_DURATION, pScene));
	}
}
