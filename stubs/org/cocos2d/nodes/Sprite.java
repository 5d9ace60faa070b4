// Stand-in for the cocos2d engine for Android: an image node with its texture's pixel size.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

public class Sprite extends CocosNode {
	private final Texture2D texture;
	private int opacity = 255;

	public static Sprite sprite(String filepath) {
		return new Sprite(TextureManager.sharedTextureManager().addImage(filepath));
	}

	protected Sprite(Texture2D texture) {
		this.texture = texture;
	}

	public float getWidth() {
		return texture.getWidth();
	}

	public float getHeight() {
		return texture.getHeight();
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}
}
