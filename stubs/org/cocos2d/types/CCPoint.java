// Stand-in for the cocos2d engine for Android: a point.
package org.cocos2d.types;

public class CCPoint {
	public float x, y;

	public static CCPoint ccp(float x, float y) {
		CCPoint point = new CCPoint();
		point.x = x;
		point.y = y;
		return point;
	}
}
