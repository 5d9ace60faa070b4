// Stand-in for the cocos2d engine for Android: the root node of a screen.
package org.cocos2d.nodes;

public class Scene extends CocosNode {
	public static Scene node_2() {
		return new Scene();
	}
}
