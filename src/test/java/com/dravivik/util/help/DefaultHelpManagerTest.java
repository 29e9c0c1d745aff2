/*
 * Tests DefaultHelpManager as a panel: a tree of a DefaultHelpIndex's topics left of a
 * SimpleWebBrowser in a split pane, plus the popup menu that edits topics. setUp writes two real
 * HTML files into a temporary folder, adds two topics under the index root with relative
 * addresses, and gives the folder as the runtime context's base URL before setting the index, so
 * "a.html" resolves to pageA. Components are reached by walking the container tree with find.
 */
package com.dravivik.util.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dravivik.util.RuntimeContext;
import com.dravivik.util.swing.SimpleWebBrowser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultHelpManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	DefaultHelpManager manager = new DefaultHelpManager();
	DefaultHelpIndex index = new DefaultHelpIndex();
	HelpNode first;
	HelpNode second;
	URL pageA;
	URL pageB;

	@Before
	public void setUp() throws IOException {
		pageA = page("a.html");
		pageB = page("b.html");
		first = topic("First", "a.html");
		second = topic("Second", "b.html");
		// With the folder as base URL, a topic address such as "b.html" resolves to the file that
		// page wrote.
		manager.setRuntimeContext(new RuntimeContext(folder.getRoot().toURI().toURL()));
		manager.setHelpIndex(index);
	}

	/**
	 * Writes a small page named after its file and returns its file URL, which tests compare with
	 * the editor's loaded page.
	 */
	URL page(String name) throws IOException {
		File file = folder.newFile(name);
		try (FileWriter out = new FileWriter(file)) {
			out.write("<html><body>" + name + "</body></html>");
		}
		return file.toURI().toURL();
	}

	/**
	 * A topic shows in the tree only once its key is a child of the root and the node is in the
	 * index, so both steps are done.
	 */
	HelpNode topic(String name, String url) {
		HelpNode node = index.createHelpNode(name, url);
		index.getRoot().addChild(node.getKey());
		index.addHelpNode(node);
		return node;
	}

	<T> T find(Class<T> type) {
		return find(manager, type);
	}

	/**
	 * Depth-first search in component order: a child's subtree is searched before the next
	 * sibling, and null comes back when no component matches.
	 */
	static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	DefaultMutableTreeNode treeRoot() {
		return (DefaultMutableTreeNode) find(JTree.class).getModel().getRoot();
	}

	URL shownPage() {
		return find(JEditorPane.class).getPage();
	}

	@Test
	public void startShowsTreeLeftOfBrowser() {
		// The manager has this size straight after construction, before any layout.
		assertEquals(new Dimension(498, 312), manager.getSize());
		JSplitPane split = find(JSplitPane.class);
		assertSame(find(JTree.class), ((JScrollPane) split.getLeftComponent()).getViewport().getView());
		assertSame(find(SimpleWebBrowser.class), split.getRightComponent());
	}

	@Test
	public void browseShowsTopicsByNameAndTheSelectedPage() {
		JTree tree = find(JTree.class);
		// The root stays hidden, so rows 0 and 1 are First and Second.
		assertFalse(tree.isRootVisible());
		assertSame(index.getRoot(), treeRoot().getUserObject());
		assertEquals(2, treeRoot().getChildCount());
		JLabel cell = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
				treeRoot().getChildAt(1), false, false, true, 1, false);
		assertEquals("Second", cell.getText());
		assertNotNull(cell.getIcon());

		// Selecting a row selects its topic and loads its page; setSelectedHelp drives the same
		// path from the other side.
		tree.setSelectionRow(1);
		assertSame(second, manager.getSelectedHelp());
		assertEquals(pageB, shownPage());
		manager.setSelectedHelp(first);
		assertEquals(pageA, shownPage());

		// The tree does not follow the index by itself; refreshTree rebuilds it from the root's
		// child keys.
		index.getRoot().removeChild(second.getKey());
		manager.refreshTree();
		assertEquals(1, treeRoot().getChildCount());
	}

	@Test
	public void navigationIsStoredWhenEditableAndClearsSelectionInViewMode() {
		JTree tree = find(JTree.class);
		JTextField address = find(JTextField.class);
		manager.setEditable(true);
		tree.setSelectionRow(0);
		// In edit mode an address typed while First is selected becomes First's stored URL as well
		// as the shown page.
		address.setText("b.html");
		address.postActionEvent();
		assertEquals("b.html", first.getURL());
		assertEquals(pageB, shownPage());

		manager.setEditable(false);
		JEditorPane editor = find(JEditorPane.class);
		// An activated hyperlink goes through the browser's setURL; in view mode it shows the
		// page, clears the tree selection and leaves First's URL at "b.html", which reselecting
		// row 0 loads again.
		editor.fireHyperlinkUpdate(new HyperlinkEvent(editor, HyperlinkEvent.EventType.ACTIVATED, pageA));
		assertEquals(pageA, shownPage());
		assertNull(tree.getSelectionPath());
		assertEquals("b.html", first.getURL());
		tree.setSelectionRow(0);
		assertEquals(pageB, shownPage());
	}

	/**
	 * Finds a popup item by its label in the menu built for the index root; each component there
	 * is cast to JMenuItem.
	 */
	JMenuItem item(String text) {
		for (Component c : manager.getJPopupMenu(index.getRoot()).getComponents())
			if (((JMenuItem) c).getText().equals(text))
				return (JMenuItem) c;
		return null;
	}

	HelpNode topicAt(DefaultMutableTreeNode parent, int index) {
		return DefaultHelpManager.getHelpNode(parent.getChildAt(index));
	}

	@Test
	public void popupActionsEditTopicsOnlyWhenEditable() {
		JTree tree = find(JTree.class);
		manager.setEditable(true);
		tree.setSelectionRow(1);
		// Copies Second in edit mode; the later paste still yields Second, so the view-mode Copy
		// on First had no effect.
		item("Copy").doClick();

		manager.setEditable(false);
		assertFalse(item("Copy").isVisible());
		tree.setSelectionRow(0);
		item("Copy").doClick();
		item("Add").doClick();
		item("Paste").doClick();
		item("Remove").doClick();
		// In view mode the clicks change nothing: the root keeps two topics and First gains no
		// child.
		assertEquals(2, treeRoot().getChildCount());
		assertEquals(0, ((DefaultMutableTreeNode) treeRoot().getChildAt(0)).getChildCount());

		manager.setEditable(true);
		// Paste under the selected First adds a new node with Second's name and address, not the
		// copied object itself.
		item("Paste").doClick();
		HelpNode pasted = topicAt((DefaultMutableTreeNode) treeRoot().getChildAt(0), 0);
		assertEquals("Second", pasted.getName());
		assertEquals("b.html", pasted.getURL());
		assertNotSame(second, pasted);
		item("Add").doClick();
		assertEquals("New help", topicAt(treeRoot(), 2).getName());

		tree.setSelectionRow(0);
		// Removing First also drops its pasted child from the index, leaving Second first and "New
		// help" after it.
		item("Remove").doClick();
		assertEquals(2, treeRoot().getChildCount());
		assertSame(second, topicAt(treeRoot(), 0));
		assertNull(index.getHelpNode(first.getKey()));
		assertNull(index.getHelpNode(pasted.getKey()));
	}

	@Test
	public void popupTriggerPressOnTheTreeShowsTheMenu() {
		Vector asked = new Vector();
		// Overrides getJPopupMenu to record the node asked for and returns a menu whose show
		// records its invoker instead of opening, so no window is needed.
		manager = new DefaultHelpManager() {
			protected JPopupMenu getJPopupMenu(HelpNode helpNode) {
				asked.add(helpNode);
				return new JPopupMenu() {
					public void show(Component invoker, int x, int y) {
						asked.add(invoker);
					}
				};
			}
		};
		manager.setHelpIndex(index);
		JTree tree = find(JTree.class);
		// A right-button press flagged as popup trigger; the menu is asked for the index root and
		// shown on the tree.
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
		assertEquals(Arrays.asList(index.getRoot(), tree), asked);
	}

	@Test
	public void pageThatCannotBeOpenedLeavesBlankPage() {
		manager.setSelectedHelp(second);
		assertEquals(pageB, shownPage());
		// missing.html was never written, so opening it fails and the browser falls back to a new
		// blank document with no page URL.
		manager.setSelectedHelp(topic("Missing", "missing.html"));
		assertNull(shownPage());
	}
}
