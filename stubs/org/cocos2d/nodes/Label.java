// Stand-in for the cocos2d engine for Android: a text node; it keeps its text and colour.
package org.cocos2d.nodes;

import org.cocos2d.types.CCColor3B;

public class Label extends CocosNode {
	private String text;
	private CCColor3B color;

	/**
	 * Font name and size are ignored here, unlike the real Label, which renders the text with
	 * them.
	 */
	public static Label label(String text, String fontName, float fontSize) {
		Label label = new Label();
		label.text = text;
		return label;
	}

	public void setString(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}

	public void setColor(CCColor3B color) {
		this.color = color;
	}
}
