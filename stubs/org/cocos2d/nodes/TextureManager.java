// Stand-in for the cocos2d engine for Android: loads each image asset once and keeps its pixel size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.Texture2D;

public class TextureManager {
	private static TextureManager shared;
	private final Map<String, Texture2D> textures = new HashMap<String, Texture2D>();

	public static TextureManager sharedTextureManager() {
		if (shared == null)
			shared = new TextureManager();
		return shared;
	}

	public Texture2D addImage(String path) {
		Texture2D texture = textures.get(path);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the image bounds are read, so no pixels are decoded, unlike cocos2d, which
			// loads the image into a texture.
			options.inJustDecodeBounds = true;
			try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("no image " + path, e);
			}
			texture = new Texture2D(options.outWidth, options.outHeight);
			textures.put(path, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
