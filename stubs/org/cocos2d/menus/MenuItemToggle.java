// Stand-in for the cocos2d engine for Android: a button that steps through its items on each tap.
package org.cocos2d.menus;

import org.cocos2d.types.CCColor3B;

public class MenuItemToggle extends MenuItem {
	private final MenuItem[] items;
	private int selectedIndex;
	private CCColor3B color;

	protected MenuItemToggle(Object target, String selector, MenuItem... items) {
		super(target, selector);
		this.items = items;
	}

	public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
		return new MenuItemToggle(target, selector, items);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public void setColor(CCColor3B color) {
		this.color = color;
	}

	@Override
	public void activate() {
		if (isEnabled())
			selectedIndex = (selectedIndex + 1) % items.length;
		super.activate();
	}
}
