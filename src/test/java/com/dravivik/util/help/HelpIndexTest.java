/*
 * Tests DefaultHelpIndex and DefaultHelpNode: createHelpNode hands out distinct keys but stores
 * nothing until addHelpNode, topics go by node or by key, and clear keeps the "#root" root. A
 * node's child list holds keys in order without duplicates or null. roundTrip serializes through
 * Java object streams and is shared with ContextHelpTest; the last test also builds a
 * DefaultHelpManager tree from a loaded index.
 */
package com.dravivik.util.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class HelpIndexTest {

	@Test
	public void indexAddsFindsAndRemovesTopicsWithFreshKeys() {
		DefaultHelpIndex index = new DefaultHelpIndex();
		HelpNode a = index.createHelpNode("A", "a.html");
		HelpNode b = index.createHelpNode("B", "b.html");
		assertNotEquals(a.getKey(), b.getKey());
		// A created node is not in the index until it is added.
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
		// "b" first, then "a" inserted before it; the second "a" and the null are ignored, leaving
		// a then b.
		node.addChild("b");
		node.insertChildAt("a", 0);
		node.addChild("a");
		node.addChild(null);
		assertEquals(2, node.getChildCount());
		assertEquals("a", node.getChildAt(0));
		assertEquals("b", node.getChildAt(1));

		node.removeChildAt(0);
		// Removing an absent key such as "x" changes nothing.
		node.removeChild("x");
		assertEquals(1, node.getChildCount());
		node.removeChild("b");
		assertEquals(0, node.getChildCount());
	}

	/**
	 * Writes the object into a byte array and reads it back, yielding a separate copy of the whole
	 * object graph.
	 */
	static Object roundTrip(Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void indexComesBackWithRootTopicsAndChildren() throws Exception {
		DefaultHelpIndex index = new DefaultHelpIndex();
		HelpNode a = index.createHelpNode("A", "a.html");
		// A topic with a null name still round-trips; only its address is checked.
		HelpNode b = index.createHelpNode(null, "b.html");
		a.addChild(b.getKey());
		index.getRoot().addChild(a.getKey());
		index.addHelpNode(a);
		index.addHelpNode(b);

		DefaultHelpIndex loaded = (DefaultHelpIndex) roundTrip(index);
		assertEquals("Root", loaded.getRoot().getName());
		assertEquals(a.getKey(), loaded.getRoot().getChildAt(0));
		HelpNode loadedA = loaded.getHelpNode(a.getKey());
		assertEquals("A", loadedA.getName());
		assertEquals("a.html", loadedA.getURL());
		assertEquals(b.getKey(), loadedA.getChildAt(0));
		assertEquals("b.html", loaded.getHelpNode(b.getKey()).getURL());
		// A node serialized alone keeps its child keys, not the child nodes.
		HelpNode loneA = (HelpNode) roundTrip(a);
		assertEquals("A", loneA.getName());
		assertEquals(b.getKey(), loneA.getChildAt(0));

		// The manager builds its tree by following child keys from the loaded root: A under the
		// root, and B under A.
		DefaultHelpManager manager = new DefaultHelpManager();
		manager.setHelpIndex(loaded);
		JTree tree = DefaultHelpManagerTest.find(manager, JTree.class);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		assertEquals(1, root.getChildCount());
		assertSame(loadedA, ((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject());
		assertEquals(1, root.getChildAt(0).getChildCount());
	}
}
