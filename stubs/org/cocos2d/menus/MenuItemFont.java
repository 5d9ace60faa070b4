// Stand-in for the cocos2d engine for Android: a button drawn as text, in the font name and size
// set when it is made.
package org.cocos2d.menus;

import org.cocos2d.nodes.Label;

public class MenuItemFont extends MenuItem {
	private static String fontName = "Marker Felt";
	private static int fontSize = 32;
	private final Label label;

	protected MenuItemFont(String value, Object target, String selector) {
		super(target, selector);
		label = Label.label(value, fontName, fontSize);
	}

	public static MenuItemFont item(String value) {
		return new MenuItemFont(value, null, null);
	}

	public static MenuItemFont item(String value, Object target, String selector) {
		return new MenuItemFont(value, target, selector);
	}

	public static void setFontName(String name) {
		fontName = name;
	}

	public static void setFontSize(int size) {
		fontSize = size;
	}
}
