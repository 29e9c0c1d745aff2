package com.dravivik.util.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dravivik.util.RuntimeContext;
import com.dravivik.util.swing.SimpleWebBrowser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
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
		manager.setRuntimeContext(new RuntimeContext(folder.getRoot().toURI().toURL()));
		manager.setHelpIndex(index);
	}

	URL page(String name) throws IOException {
		File file = folder.newFile(name);
		try (FileWriter out = new FileWriter(file)) {
			out.write("<html><body>" + name + "</body></html>");
		}
		return file.toURI().toURL();
	}

	HelpNode topic(String name, String url) {
		HelpNode node = index.createHelpNode(name, url);
		index.getRoot().addChild(node.getKey());
		index.addHelpNode(node);
		return node;
	}

	<T> T find(Class<T> type) {
		return find(manager, type);
	}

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
		assertEquals(new Dimension(498, 312), manager.getSize());
		JSplitPane split = find(JSplitPane.class);
		assertSame(find(JTree.class), ((JScrollPane) split.getLeftComponent()).getViewport().getView());
		assertSame(find(SimpleWebBrowser.class), split.getRightComponent());
	}

	@Test
	public void browseShowsTopicsByNameAndTheSelectedPage() {
		JTree tree = find(JTree.class);
		assertFalse(tree.isRootVisible());
		assertSame(index.getRoot(), treeRoot().getUserObject());
		assertEquals(2, treeRoot().getChildCount());
		JLabel cell = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
				treeRoot().getChildAt(1), false, false, true, 1, false);
		assertEquals("Second", cell.getText());
		assertNotNull(cell.getIcon());

		tree.setSelectionRow(1);
		assertSame(second, manager.getSelectedHelp());
		assertEquals(pageB, shownPage());
		manager.setSelectedHelp(first);
		assertEquals(pageA, shownPage());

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
		address.setText("b.html");
		address.postActionEvent();
		assertEquals("b.html", first.getURL());
		assertEquals(pageB, shownPage());

		manager.setEditable(false);
		JEditorPane editor = find(JEditorPane.class);
		editor.fireHyperlinkUpdate(new HyperlinkEvent(editor, HyperlinkEvent.EventType.ACTIVATED, pageA));
		assertEquals(pageA, shownPage());
		assertNull(tree.getSelectionPath());
		assertEquals("b.html", first.getURL());
	}

	@Test
	public void pageThatCannotBeOpenedLeavesBlankPage() {
		manager.setSelectedHelp(second);
		assertEquals(pageB, shownPage());
		manager.setSelectedHelp(topic("Missing", "missing.html"));
		assertNull(shownPage());
	}
}
