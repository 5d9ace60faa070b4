// Stand-in for the cocos2d engine for Android: an image's pixel size, with no pixels.
package org.cocos2d.opengl;

public class Texture2D {
	private final int width, height;

	public Texture2D(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
