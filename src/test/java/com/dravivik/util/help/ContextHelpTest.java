/*
 * Exercises the "What's this?" pieces on one fixed layout: a ContextHelpPane shown over a
 * JLayeredPane holding a form with an OK button, the ContextHelpManager that hands the picked
 * component to an observer, DefaultContextHelp chains of ancestors, ContextHelpIndex lookups and
 * LayerLayout. setUp links pane and manager in both directions and has the observer collect its
 * argument in picked, which the help-mode tests inspect.
 */
package com.dravivik.util.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RepaintManager;

import org.junit.Before;
import org.junit.Test;

public class ContextHelpTest {

	JLayeredPane layered = new JLayeredPane();
	JPanel form = new JPanel(null);
	JButton ok = new JButton("OK");
	/**
	 * Each value the observer receives, in order; a null entry stands for a cancelled pick.
	 */
	Vector picked = new Vector();
	ContextHelpManager manager = new ContextHelpManager();
	ContextHelpPane pane = new ContextHelpPane();

	@Before
	public void setUp() {
		form.setName("form");
		form.setBounds(20, 30, 100, 50);
		ok.setName("ok");
		// The button sits at (5,5) inside the form at (20,30), so in layered-pane coordinates it
		// spans (25,35) to (65,55); the mouse positions below are chosen against these bounds.
		ok.setBounds(5, 5, 40, 20);
		form.add(ok);
		layered.add(form, JLayeredPane.DEFAULT_LAYER);
		layered.setSize(200, 100);
		manager.setContextComponentObserver((o, component) -> picked.add(component));
		pane.setManager(manager);
		manager.addContextHelpPane(pane);
	}

	/**
	 * Dispatches a synthetic event, one click and no modifiers, straight to the pane, so no window
	 * or real pointer is needed.
	 */
	void send(int id, int x, int y, boolean popupTrigger) {
		pane.dispatchEvent(new MouseEvent(pane, id, 0, 0, x, y, 1, popupTrigger));
	}

	@Test
	public void helpModeOutlinesAndReportsTheDeepestComponent() {
		// A second pane on the same manager, shown elsewhere, so the end of the test can check
		// that one pick removes both.
		ContextHelpPane other = new ContextHelpPane();
		manager.addContextHelpPane(other);
		other.showContextHelp(new JLayeredPane());
		pane.showContextHelp(layered);
		layered.doLayout();
		assertEquals(new Rectangle(0, 0, 200, 100), pane.getBounds());

		// The point (30,40) lies in both the form and the button; the mark takes the button's
		// bounds, the deeper component.
		send(MouseEvent.MOUSE_MOVED, 30, 40, false);
		assertEquals(new Rectangle(25, 35, 40, 20), pane.getMarkRect());
		Vector dirty = new Vector();
		// Records the dirty regions while the mark moves off; setting null afterwards drops this
		// recording manager.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				dirty.add(new Rectangle(x, y, w, h));
			}
		});
		// (150,90) lies past the form, which ends at (120,80), so nothing is marked; the first
		// dirty area is the old 40 by 20 mark grown to 41 by 21.
		send(MouseEvent.MOUSE_MOVED, 150, 90, false);
		RepaintManager.setCurrentManager(null);
		assertNull(pane.getMarkRect());
		// The outline's right and bottom edges are erased too.
		assertEquals(new Rectangle(25, 35, 41, 21), dirty.get(0));

		send(MouseEvent.MOUSE_CLICKED, 30, 40, false);
		assertEquals(1, picked.size());
		assertSame(ok, picked.get(0));
		assertNull(pane.getParent());
		assertNull(other.getParent());
	}

	@Test
	public void popupTriggerPressCancelsHelpMode() {
		pane.showContextHelp(layered);
		// A press flagged as popup trigger ends help mode with a null pick instead of a component.
		send(MouseEvent.MOUSE_PRESSED, 30, 40, true);
		assertEquals(1, picked.size());
		assertNull(picked.get(0));
		assertNull(pane.getParent());
	}

	@Test
	public void contextHelpListsNamesAndTypesInnermostFirst() {
		DefaultContextHelp help = new DefaultContextHelp(ok);
		// The chain runs from the button through the form to the unnamed layered pane, whose name
		// reads as the empty string.
		assertEquals(3, help.getContextCount());
		assertEquals("ok", help.getContextName(0));
		assertEquals(JButton.class.getName(), help.getContextType(0));
		assertEquals("form", help.getContextName(1));
		assertEquals("", help.getContextName(2));
		assertEquals(JLayeredPane.class.getName(), help.getContextType(2));

		Vector logged = new Vector();
		Logger logger = Logger.getLogger(DefaultContextHelp.class.getName());
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// FINE lets dumpComponent's records reach the handler, which is removed right after so it
		// collects nothing from other tests.
		logger.setLevel(Level.FINE);
		logger.addHandler(handler);
		help.dumpComponent(ok);
		logger.removeHandler(handler);
		assertEquals(" - javax.swing.JButton => ok", logged.lastElement());
		assertEquals(3, logged.size());
	}

	@Test
	public void indexFindsByNameAndTypeAndForgetsRemovedEntries() {
		ContextHelpIndex index = new ContextHelpIndex();
		DefaultContextHelp okHelp = new DefaultContextHelp(ok);
		DefaultContextHelp formHelp = new DefaultContextHelp(form);
		index.addContextHelp(okHelp);
		index.insertContextHelpAt(formHelp, 0);
		assertSame(formHelp, index.getContextHelpAt(0));

		Vector found = new Vector();
		// All three lookups append to the same vector, so the expected array lists their hits one
		// call after another.
		index.getContextHelpsByName("form", found);
		index.getContextHelpsByName("", found);
		index.getContextHelpsByType(JButton.class.getName(), found);
		assertArrayEquals(new Object[] { okHelp, formHelp, okHelp }, found.toArray());

		index.removeContextHelp(okHelp);
		assertEquals(1, index.getContextHelpCount());
		// A name or type table whose last entry is removed returns null, not an empty vector,
		// while the form's name keeps its own entry.
		assertNull(index.getNameVector("ok"));
		assertNull(index.getTypeVector(JButton.class.getName()));
		assertEquals(1, index.getNameVector("form").size());
	}

	@Test
	public void indexComesBackFindingTheSameEntries() throws Exception {
		ContextHelpIndex index = new ContextHelpIndex();
		DefaultContextHelp okHelp = new DefaultContextHelp(ok);
		okHelp.setHelpKey("ok-key");
		index.addContextHelp(okHelp);
		index.addContextHelp(new DefaultContextHelp(form));

		ContextHelpIndex loaded = (ContextHelpIndex) HelpIndexTest.roundTrip(index);
		Vector found = new Vector();
		loaded.getContextHelpsByName("ok", found);
		loaded.getContextHelpsByType(JPanel.class.getName(), found);
		assertEquals(3, found.size());
		ContextHelp loadedOk = (ContextHelp) found.get(0);
		// The button's name hit and type hit are one object, so the loaded tables still share
		// entries; the third hit has no key, so it is the form's entry.
		assertSame(loadedOk, found.get(1));
		assertEquals("ok-key", loadedOk.getHelpKey());
		assertEquals("form", loadedOk.getContextName(1));
		assertEquals(JLayeredPane.class.getName(), loadedOk.getContextType(2));
		assertNull(((ContextHelp) found.get(2)).getHelpKey());
		assertEquals("ok-key", ((ContextHelp) HelpIndexTest.roundTrip(okHelp)).getHelpKey());
	}

	@Test
	public void layerLayoutFillsThePaneAndKeepsTheOldLayout() {
		JRootPane root = new JRootPane();
		JLabel background = new JLabel();
		// After layout the background and the layered pane both fill the 200 by 100 root, so the
		// root pane's own layout still runs.
		LayerLayout.installRootComponent(root, LayerLayout.LAYER_BACKGROUND, background);
		root.setSize(200, 100);
		root.doLayout();
		assertEquals(new Rectangle(0, 0, 200, 100), background.getBounds());
		assertEquals(new Rectangle(0, 0, 200, 100), root.getLayeredPane().getBounds());
	}
}
