// Stand-in for the cocos2d engine for Android: a rectangle from its lower-left corner.
package org.cocos2d.types;

public class CCRect {
	public CCPoint origin;
	public CCSize size;

	public static CCRect make(float x, float y, float width, float height) {
		CCRect rect = new CCRect();
		rect.origin = CCPoint.ccp(x, y);
		rect.size = CCSize.make(width, height);
		return rect;
	}

	public static boolean containsPoint(CCRect rect, CCPoint point) {
		return point.x >= rect.origin.x && point.x <= rect.origin.x + rect.size.width
				&& point.y >= rect.origin.y && point.y <= rect.origin.y + rect.size.height;
	}
}
