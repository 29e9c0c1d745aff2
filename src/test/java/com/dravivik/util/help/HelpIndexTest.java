package com.dravivik.util.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HelpIndexTest {

	@Test
	public void indexAddsFindsAndRemovesTopicsWithFreshKeys() {
		DefaultHelpIndex index = new DefaultHelpIndex();
		HelpNode a = index.createHelpNode("A", "a.html");
		HelpNode b = index.createHelpNode("B", "b.html");
		assertNotEquals(a.getKey(), b.getKey());
		assertNull(index.getHelpNode(a.getKey()));

		index.addHelpNode(a);
		index.addHelpNode(b);
		assertSame(a, index.getHelpNode(a.getKey()));
		index.removeHelpNode(a);
		assertNull(index.getHelpNode(a.getKey()));
		index.removeHelpNode(b.getKey());
		assertNull(index.getHelpNode(b.getKey()));

		index.addHelpNode(a);
		index.clear();
		assertNull(index.getHelpNode(a.getKey()));
		assertEquals("#root", index.getRoot().getKey());
	}

	@Test
	public void nodeKeepsChildKeysUniqueAndInOrder() {
		HelpNode node = new DefaultHelpNode("k", null, "");
		assertEquals(0, node.getChildCount());
		node.addChild("b");
		node.insertChildAt("a", 0);
		node.addChild("a");
		node.addChild(null);
		assertEquals(2, node.getChildCount());
		assertEquals("a", node.getChildAt(0));
		assertEquals("b", node.getChildAt(1));

		node.removeChildAt(0);
		node.removeChild("x");
		assertEquals(1, node.getChildCount());
		node.removeChild("b");
		assertEquals(0, node.getChildCount());
	}
}
