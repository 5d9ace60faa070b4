// Stand-in for the cocos2d engine for Android: a node whose children sit at offsets from it.
package org.cocos2d.nodes;

public class ParallaxNode extends CocosNode {
	public static ParallaxNode node_2() {
		return new ParallaxNode();
	}

	/**
	 * The ratios are ignored here; the real node moves each child by its ratio of the parent's
	 * movement.
	 */
	public void addChild(CocosNode node, int z, float ratioX, float ratioY, float offsetX, float offsetY) {
		node.setPosition(offsetX, offsetY);
		addChild(node, z);
	}
}
