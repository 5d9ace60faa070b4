// Stand-in for the cocos2d engine for Android: a node holding menu items.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

public class Menu extends CocosNode {
	public static Menu menu(MenuItem... items) {
		Menu menu = new Menu();
		for (MenuItem item : items)
			menu.addChild(item);
		return menu;
	}
}
