/*
 * A sprite subclass built from a given texture, adding two integer fields.
 */
package org.sybeto;

import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;

public class ThrowHuman extends Sprite {
	int nWorkNum;
	int nType;
	
	protected ThrowHuman(Texture2D tex) {
		super(tex);
	}
	

}
