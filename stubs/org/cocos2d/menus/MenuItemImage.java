// Stand-in for the cocos2d engine for Android: a button drawn from two images, normal and selected.
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;

public class MenuItemImage extends MenuItem {
	private final Sprite normalImage, selectedImage;

	protected MenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
		super(target, selector);
		this.normalImage = Sprite.sprite(normalImage);
		this.selectedImage = Sprite.sprite(selectedImage);
	}

	public static MenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new MenuItemImage(normalImage, selectedImage, target, selector);
	}

	public void setOpacity(int opacity) {
		normalImage.setOpacity(opacity);
		selectedImage.setOpacity(opacity);
	}
}
