package org.sybeto;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Sprite;

/**
 * Layer that only shows the settings background image, without scaling or buttons.
 */
public class MenuScene extends Layer {
	float fx = main.scaled_width; //global scale value of x
	float fy = main.scaled_height; //global scale value of y
	
	float size_width = main.camera_width; //camera size
	float size_height = main.camera_height; //camera size
	
	public MenuScene(){
		
		super();
		
		Sprite pSpr = Sprite.sprite("gfx/setting.png");
		pSpr.setPosition(size_width/2, size_height / 2);
		addChild(pSpr);
	}
}
