/*
 * A Swing panel that shows a help index as a tree beside a browser and loads the selected node's
 * URL into the browser. When the panel is editable, a popup menu adds, copies, pastes and removes
 * nodes. Updates are driven by the panel's own property events: setting helpIndex rebuilds the
 * tree model, a tree selection sets selectedHelp, which loads that node's URL, and runtimeContext
 * is passed on to the browser. One inner handler receives every action, mouse, property and
 * selection event and sends each by source to a connEtoC wrapper that logs any Throwable instead
 * of throwing it. Components are built lazily by their getters, and initialize adds the layout
 * before initConnections attaches the listeners.
 */
package com.dravivik.util.help;

import com.dravivik.util.Data;
import com.dravivik.util.RuntimeContext;
import com.dravivik.util.swing.SimpleWebBrowser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DefaultHelpManager extends JPanel {
	private static final long serialVersionUID = 822090078503292254L;
	private JScrollPane ivjJScrollPane1 = null;
	private JSplitPane ivjJSplitPane1 = null;
	private JTree ivjJTree1 = null;
	private SimpleWebBrowser ivjDefaultBrowser1 = null;
	/**
	 * Owns the HelpNode objects by key. Tree nodes hold a HelpNode as their user object, and child
	 * keys are resolved through this index when the tree is built.
	 */
	private HelpIndex fieldHelpIndex = null;
	/**
	 * The one listener registered on the panel, the tree, the browser, all four menu items and the
	 * mirrored selection model.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private HelpNode fieldSelectedHelp = null;
	/**
	 * Holds a reference to the copied node, not a snapshot, so paste reads the name and URL as
	 * they are at paste time.
	 */
	private HelpNode copiedHelp = null;
	/**
	 * Stops connPtoP1SetTarget and connPtoP1SetSource from re-entering each other. Setting the
	 * tree's selection model fires "selectionModel", which would otherwise call back into
	 * SetTarget.
	 */
	private boolean ivjConnPtoP1Aligning = false;
	/**
	 * Mirrors the tree's current selection model so the selection listener can be moved when the
	 * tree gets a new one.
	 */
	private TreeSelectionModel ivjselectionModel1 = null;
	private JMenuItem ivjAddMenuItem = null;
	private JMenuItem ivjRemoveMenuItem = null;
	private JMenuItem ivjCopyMenuItem = null;
	private JMenuItem ivjPasteMenuItem = null;
	private JPopupMenu ivjJPopupMenu1 = null;
	/**
	 * Starts false, so the four node actions return at once and browser navigation clears the
	 * selection until setEditable(true) is called.
	 */
	private boolean fieldEditable = false;
	private RuntimeContext fieldRuntimeContext = null;
	private static final Logger logger = Logger
			.getLogger(DefaultHelpManager.class.getName());

	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.MouseListener,
			java.beans.PropertyChangeListener,
			javax.swing.event.TreeSelectionListener {
		/**
		 * Sources are compared by identity. This holds because each getter builds its item once
		 * and returns that same instance afterwards.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == DefaultHelpManager.this.getAddMenuItem())
				connEtoC6(e);
			if (e.getSource() == DefaultHelpManager.this.getCopyMenuItem())
				connEtoC8(e);
			if (e.getSource() == DefaultHelpManager.this.getPasteMenuItem())
				connEtoC9(e);
			if (e.getSource() == DefaultHelpManager.this.getRemoveMenuItem())
				connEtoC10(e);
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == DefaultHelpManager.this.getJTree1())
				connEtoC5(e);
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == DefaultHelpManager.this.getJTree1())
				connEtoC5(e);
		}

		/**
		 * The helpIndex, selectedHelp and runtimeContext events come from this panel's own setters
		 * below.
		 */
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getSource() == DefaultHelpManager.this
					&& (evt.getPropertyName().equals("helpIndex")))
				connEtoC2(evt);
			if (evt.getSource() == DefaultHelpManager.this
					&& (evt.getPropertyName().equals("selectedHelp")))
				connEtoC3(evt);
			// When the tree replaces its selection model, the mirror is updated so that selection
			// events keep arriving.
			if (evt.getSource() == DefaultHelpManager.this.getJTree1()
					&& (evt.getPropertyName().equals("selectionModel")))
				connPtoP1SetTarget();
			// A "url" change from the browser means the page changed; connEtoC7 then either stores
			// the URL or clears the selection.
			if (evt.getSource() == DefaultHelpManager.this.getDefaultBrowser1()
					&& (evt.getPropertyName().equals("url")))
				connEtoC7(evt);
			if (evt.getSource() == DefaultHelpManager.this
					&& (evt.getPropertyName().equals("runtimeContext")))
				connPtoP2SetTarget();
		}

		public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
			if (e.getSource() == DefaultHelpManager.this.getselectionModel1())
				connEtoC4(e);
		}
	};

	public DefaultHelpManager() {
		super();
		initialize();
	}

	/**
	 * Inserts a node named "New help" with an empty URL under the selected node, or under the
	 * model root when nothing is selected.
	 */
	private void action_Node_Add() {
		if (getEditable() == false)
			return;
		createHelpNode("New help", "");
		// The rebuilt model holds new DefaultMutableTreeNode objects, so TreePaths taken before
		// this call no longer refer to nodes in the tree.
		refreshTree();
	}

	private void action_Node_Copy() {
		if (getEditable() == false)
			return;
		// Null when nothing is selected, and a null copy makes paste do nothing.
		copiedHelp = getHelpNode(getJTree1().getLastSelectedPathComponent());
	}

	private void action_Node_Paste() {
		if (getEditable() == false)
			return;
		if (copiedHelp == null)
			return;
		// Only a single node is created with the copied name and URL, under the current selection;
		// the copied node's children are not duplicated.
		createHelpNode(copiedHelp.getName(), copiedHelp.getURL());
		refreshTree();
	}

	private void action_Node_Remove() {
		if (getEditable() == false)
			return;
		// The parent is found through the tree, because a loaded node has no parent key. The
		// hidden root has no parent path and is never removed.
		TreePath path = getJTree1().getSelectionPath();
		if (path == null || path.getParentPath() == null)
			return;
		// First unlinks the node's key from its parent. Then a breadth-first walk removes the node
		// and every descendant from the index: for A with child B and grandchild C, the order is
		// A, B, C.
		DefaultMutableTreeNode mutable = (DefaultMutableTreeNode) path.getLastPathComponent();
		getHelpNode(path.getParentPath().getLastPathComponent()).removeChild(
				getHelpNode(mutable).getKey());
		for (java.util.Enumeration e = mutable.breadthFirstEnumeration(); e.hasMoreElements();)
			getHelpIndex().removeHelpNode(getHelpNode(e.nextElement()));
		refreshTree();
	}

	/**
	 * Each connEtoC wrapper runs one handler and logs any Throwable through handleException, so a
	 * failing handler never propagates into Swing's event dispatch.
	 */
	private void connEtoC1() {
		try {
			defaultHelpManager_Initialize();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(java.awt.event.ActionEvent event) {
		try {
			action_Node_Remove();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reads the field instead of the event's new value; these are the same because the setter
	 * stores the field before it fires.
	 */
	private void connEtoC2(java.beans.PropertyChangeEvent arg1) {
		try {
			defaultHelpManager_HelpIndex(getHelpIndex());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.beans.PropertyChangeEvent arg1) {
		try {
			defaultHelpManager_SelectedHelp(getSelectedHelp());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(javax.swing.event.TreeSelectionEvent event) {
		try {
			selectionModel1_ValueChanged(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.MouseEvent event) {
		try {
			jTree1_MouseReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.ActionEvent event) {
		try {
			action_Node_Add();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reads the URL back from the browser rather than from the event.
	 */
	private void connEtoC7(java.beans.PropertyChangeEvent arg1) {
		try {
			defaultBrowser1_Url(getDefaultBrowser1().getUrl());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.ActionEvent event) {
		try {
			action_Node_Copy();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.ActionEvent event) {
		try {
			action_Node_Paste();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Pushes the mirrored model into the tree. The flag is set around the call so the tree's
	 * "selectionModel" event does not run SetTarget again.
	 */
	private void connPtoP1SetSource() {
		try {
			if (ivjConnPtoP1Aligning == false) {
				ivjConnPtoP1Aligning = true;
				if (getselectionModel1() != null) {
					getJTree1().setSelectionModel(getselectionModel1());
				}
				ivjConnPtoP1Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			ivjConnPtoP1Aligning = false;
			handleException(ivjExc);
		}
	}

	/**
	 * Copies the tree's model into the mirror, both at startup and whenever the tree fires
	 * "selectionModel".
	 */
	private void connPtoP1SetTarget() {
		try {
			if (ivjConnPtoP1Aligning == false) {
				ivjConnPtoP1Aligning = true;
				setselectionModel1(getJTree1().getSelectionModel());
				ivjConnPtoP1Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			ivjConnPtoP1Aligning = false;
			handleException(ivjExc);
		}
	}

	/**
	 * Also runs once from initConnections, so the browser receives the field's current value,
	 * which is null at construction.
	 */
	private void connPtoP2SetTarget() {
		try {
			getDefaultBrowser1().setRuntimeContext(getRuntimeContext());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * A null index makes getRoot throw. connEtoC2 logs that exception, and the tree keeps its old
	 * model.
	 */
	protected DefaultTreeModel createHelpIndexTreeModel(HelpIndex helpIndex) {
		DefaultMutableTreeNode root = createHelpIndexTreeNode(helpIndex,
				helpIndex.getRoot());
		DefaultTreeModel model = new DefaultTreeModel(root);
		return model;
	}

	/**
	 * Builds the tree depth-first from child keys. A key missing from the index is skipped
	 * together with its subtree: keys [a, x, b] with x unknown give the children a and b.
	 */
	protected DefaultMutableTreeNode createHelpIndexTreeNode(HelpIndex index,
			HelpNode help) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(help);
		int count = help.getChildCount();
		for (int c = 0; c < count; c++) {
			String childKey = help.getChildAt(c);
			HelpNode childNode = index.getHelpNode(childKey);
			if (childNode != null) {
				node.add(createHelpIndexTreeNode(index, childNode));
			}
		}
		return node;
	}

	/**
	 * Links the new node in both directions, with the parent key on the child and the child key on
	 * the parent, before adding it to the index. Returns null only when the model has no root.
	 */
	protected HelpNode createHelpNode(String name, String url) {
		TreePath path = getJTree1().getSelectionPath();
		DefaultMutableTreeNode mutable = (path == null) ? null
				: (DefaultMutableTreeNode) path.getLastPathComponent();
		if (mutable == null) {
			mutable = (DefaultMutableTreeNode) getJTree1().getModel().getRoot();
		}
		if (mutable == null)
			return null;
		HelpNode parent = (HelpNode) mutable.getUserObject();
		HelpNode newNode = getHelpIndex().createHelpNode(name, url);
		newNode.setParent(parent.getKey());
		parent.addChild(newNode.getKey());
		getHelpIndex().addHelpNode(newNode);
		return newNode;
	}

	/**
	 * Stores the browser's URL in the single selected help node when
	 * editable; otherwise clears the tree selection.
	 * 
	 * @param url
	 *            java.lang.String
	 */
	private void defaultBrowser1_Url(String url) {
		// In editable mode a browser URL change is stored in the node only when exactly one node
		// is selected. In view mode any URL change clears the selection, and selectedHelp is reset
		// without an event, so the browser keeps its page and selecting the same node again shows
		// the node's page.
		if (getEditable()) {
			// The paths array is used rather than a single path so that a multiple selection is
			// detected and ignored.
			TreePath[] paths = getJTree1().getSelectionPaths();
			if (paths == null || paths.length != 1)
				return;
			Object node = paths[0].getLastPathComponent();
			HelpNode helpNode = getHelpNode(node);
			if (helpNode != null) {
				helpNode.setURL((url == null) ? "" : url);
			}
		} else {
			getJTree1().clearSelection();
			fieldSelectedHelp = null;
		}
	}

	private void defaultHelpManager_HelpIndex(HelpIndex helpIndex) {
		DefaultTreeModel model = createHelpIndexTreeModel(helpIndex);
		getJTree1().setModel(model);
	}

	private void defaultHelpManager_Initialize() {
		// Hiding the root makes the index root's children the top-level entries, and root handles
		// let those entries still be expanded.
		getJTree1().setCellRenderer(new DefaultHelpTreeCellRenderer());
		getJTree1().setRootVisible(false);
		getJTree1().setShowsRootHandles(true);
	}

	private void defaultHelpManager_SelectedHelp(HelpNode selectedHelp)
			throws Exception {
		try {
			// The listener is detached while the URL is set, so the browser's own "url" event does
			// not come back into defaultBrowser1_Url. That event would clear the selection just
			// made in view mode, or rewrite the node's URL in edit mode. The finally block
			// reattaches the listener even if setURL throws.
			getDefaultBrowser1().removePropertyChangeListener(ivjEventHandler);
			getDefaultBrowser1().setURL(
					(selectedHelp == null) ? ""
							: "" + selectedHelp.getURL());
		} finally {
			getDefaultBrowser1().addPropertyChangeListener(ivjEventHandler);
		}
	}

	private SimpleWebBrowser getDefaultBrowser1() {
		if (ivjDefaultBrowser1 == null) {
			try {
				ivjDefaultBrowser1 = new SimpleWebBrowser();
				ivjDefaultBrowser1.setName("DefaultBrowser1");
				ivjDefaultBrowser1.setOpaque(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDefaultBrowser1;
	}

	public boolean getEditable() {
		return fieldEditable;
	}

	public HelpIndex getHelpIndex() {
		return fieldHelpIndex;
	}

	/**
	 * Returns null for null, for any object that is not a DefaultMutableTreeNode, and for a node
	 * whose user object is not a HelpNode.
	 */
	public static HelpNode getHelpNode(Object treeNode) {
		if (treeNode != null && treeNode instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode mutable = (DefaultMutableTreeNode) treeNode;
			Object help = mutable.getUserObject();
			if (help != null && help instanceof HelpNode) {
				return (HelpNode) help;
			}
		}
		return null;
	}

	/**
	 * Return the AddMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getAddMenuItem() {
		// Built once and then shared by the popup menu and by the handler's identity checks.
		if (ivjAddMenuItem == null) {
			try {
				ivjAddMenuItem = new javax.swing.JMenuItem();
				ivjAddMenuItem.setName("JMenuItem1");
				ivjAddMenuItem.setIcon(new ImageIcon(getClass().getResource(
						"/com/dravivik/util/help/icons/insert.gif")));
				ivjAddMenuItem.setText("Add");
				ivjAddMenuItem.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddMenuItem;
	}

	/**
	 * Return the RemoveMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getRemoveMenuItem() {
		if (ivjRemoveMenuItem == null) {
			try {
				ivjRemoveMenuItem = new javax.swing.JMenuItem();
				ivjRemoveMenuItem.setName("JMenuItem11");
				ivjRemoveMenuItem.setIcon(new ImageIcon(getClass().getResource(
						"/com/dravivik/util/help/icons/delete.gif")));
				ivjRemoveMenuItem.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjRemoveMenuItem.setText("Remove");
				ivjRemoveMenuItem.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemoveMenuItem;
	}

	/**
	 * Return the CopyMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getCopyMenuItem() {
		if (ivjCopyMenuItem == null) {
			try {
				ivjCopyMenuItem = new javax.swing.JMenuItem();
				ivjCopyMenuItem.setName("JMenuItem12");
				ivjCopyMenuItem.setIcon(new ImageIcon(getClass().getResource(
						"/com/dravivik/util/help/icons/copy.gif")));
				ivjCopyMenuItem.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjCopyMenuItem.setText("Copy");
				ivjCopyMenuItem.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCopyMenuItem;
	}

	/**
	 * Return the PasteMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getPasteMenuItem() {
		if (ivjPasteMenuItem == null) {
			try {
				ivjPasteMenuItem = new javax.swing.JMenuItem();
				ivjPasteMenuItem.setName("JMenuItem121");
				ivjPasteMenuItem.setIcon(new ImageIcon(getClass().getResource(
						"/com/dravivik/util/help/icons/paste.gif")));
				ivjPasteMenuItem.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjPasteMenuItem.setText("Paste");
				ivjPasteMenuItem.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPasteMenuItem;
	}

	/**
	 * Only the Copy item's visibility follows editable. Add, Paste and Remove stay visible, but
	 * their actions return early when the panel is not editable.
	 */
	protected JPopupMenu getJPopupMenu(HelpNode helpNode) {
		getCopyMenuItem().setVisible(getEditable());

		return getJPopupMenu1();
	}

	/**
	 * Return the JPopupMenu1 property value.
	 * 
	 * @return javax.swing.JPopupMenu
	 */
	private JPopupMenu getJPopupMenu1() {
		if (ivjJPopupMenu1 == null) {
			try {
				ivjJPopupMenu1 = new javax.swing.JPopupMenu();
				ivjJPopupMenu1.setName("JPopupMenu1");
				ivjJPopupMenu1.add(getAddMenuItem());
				ivjJPopupMenu1.add(getCopyMenuItem());
				ivjJPopupMenu1.add(getPasteMenuItem());
				ivjJPopupMenu1.add(getRemoveMenuItem());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPopupMenu1;
	}

	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// The field is already assigned at this point, so this nested getter call returns
				// the same pane without building another.
				getJScrollPane1().setViewportView(getJTree1());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	private JSplitPane getJSplitPane1() {
		if (ivjJSplitPane1 == null) {
			try {
				ivjJSplitPane1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
				ivjJSplitPane1.setName("JSplitPane1");
				ivjJSplitPane1.setOpaque(false);
				// "left" and "right" are JSplitPane constraint strings that put the tree and the
				// browser on each side.
				getJSplitPane1().add(getJScrollPane1(), "left");
				getJSplitPane1().add(getDefaultBrowser1(), "right");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSplitPane1;
	}

	private JTree getJTree1() {
		if (ivjJTree1 == null) {
			try {
				ivjJTree1 = new javax.swing.JTree();
				ivjJTree1.setName("JTree1");
				ivjJTree1.setOpaque(false);
				ivjJTree1.setBounds(0, 0, 78, 72);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTree1;
	}

	public RuntimeContext getRuntimeContext() {
		return fieldRuntimeContext;
	}

	public HelpNode getSelectedHelp() {
		return fieldSelectedHelp;
	}

	private javax.swing.tree.TreeSelectionModel getselectionModel1() {
		return ivjselectionModel1;
	}

	/**
	 * Logs a marker line at FINE, then the exception with its stack trace at SEVERE. Callers carry
	 * on after logging.
	 */
	private void handleException(java.lang.Throwable exception) {
		logger.fine("--------- UNCAUGHT EXCEPTION ---------");

		logger.log(Level.SEVERE, exception.getMessage(), exception);
	}

	/**
	 * The listeners are attached first. SetTarget then mirrors the tree's initial selection model
	 * and registers the selection listener on it.
	 */
	private void initConnections() throws java.lang.Exception {
		this.addPropertyChangeListener(ivjEventHandler);
		getJTree1().addPropertyChangeListener(ivjEventHandler);
		getJTree1().addMouseListener(ivjEventHandler);
		getAddMenuItem().addActionListener(ivjEventHandler);
		getDefaultBrowser1().addPropertyChangeListener(ivjEventHandler);
		getCopyMenuItem().addActionListener(ivjEventHandler);
		getPasteMenuItem().addActionListener(ivjEventHandler);
		getRemoveMenuItem().addActionListener(ivjEventHandler);
		connPtoP1SetTarget();
		connPtoP2SetTarget();
	}

	private void initialize() {
		try {
			setName("DefaultHelpManager");
			// The split pane gets weights of 1.0 and fills both directions, so it takes the whole
			// panel. The 498x312 size is used by main to size its frame.
			setLayout(new GridBagLayout());
			setSize(498, 312);

			GridBagConstraints constraintsJSplitPane1 = new GridBagConstraints();
			constraintsJSplitPane1.gridx = 0;
			constraintsJSplitPane1.gridy = 0;
			constraintsJSplitPane1.fill = GridBagConstraints.BOTH;
			constraintsJSplitPane1.weightx = 1.0;
			constraintsJSplitPane1.weighty = 1.0;
			add(getJSplitPane1(), constraintsJSplitPane1);
			initConnections();
			connEtoC1();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Shows the node popup menu for the selected node, or the root if
	 * nothing is selected, when the press or release is a popup trigger.
	 */
	private void jTree1_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
		// Both the press and the release come here, because platforms signal the popup trigger on
		// one or the other.
		if (mouseEvent.isPopupTrigger() == false) {
			return;
		}
		// The menu targets the selected node, not the node under the pointer, and falls back to
		// the hidden root when nothing is selected.
		TreePath path = getJTree1().getSelectionPath();
		Object node = (path == null) ? null : path.getLastPathComponent();
		if (node == null) {
			node = getJTree1().getModel().getRoot();
		}
		HelpNode helpNode = getHelpNode(node);
		if (helpNode != null) {
			JPopupMenu menu = getJPopupMenu(helpNode);
			menu.show(getJTree1(), mouseEvent.getX(), mouseEvent.getY());
		}
	}

	/**
	 * Shows the panel on its own in a frame, with no help index set.
	 */
	public static void main(java.lang.String[] args) {
		try {

			javax.swing.JFrame frame = new javax.swing.JFrame();
			DefaultHelpManager aDefaultHelpManager = new DefaultHelpManager();
			frame.setContentPane(aDefaultHelpManager);
			frame.setSize(aDefaultHelpManager.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
			// Insets are known only once the frame is shown. Adding them afterwards makes the
			// content area match the panel's size rather than the outer frame.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JPanel");

			logger.log(Level.SEVERE, exception.getMessage(), exception);
		}
	}

	/**
	 * Rebuilds the tree from the current index. Callers need this after changing the index in
	 * place, because setHelpIndex with the same object fires no event.
	 */
	public void refreshTree() {
		defaultHelpManager_HelpIndex(getHelpIndex());
	}

	private void selectionModel1_ValueChanged(
			javax.swing.event.TreeSelectionEvent treeSelectionEvent) {
		TreePath path = getJTree1().getSelectionPath();
		// A cleared selection has a null path and leaves selectedHelp unchanged. A node without a
		// HelpNode sets it to null, which empties the browser.
		if (path != null) {
			Object node = path.getLastPathComponent();
			HelpNode helpNode = getHelpNode(node);
			setSelectedHelp(helpNode);
		}
	}

	public void setEditable(boolean editable) {
		boolean oldValue = fieldEditable;
		fieldEditable = editable;
		// No listener in this class handles "editable". The actions read getEditable each time
		// they run.
		firePropertyChange("editable", Data.toBoolean(oldValue), Data.toBoolean(editable));
	}

	public void setHelpIndex(HelpIndex helpIndex) {
		HelpIndex oldValue = fieldHelpIndex;
		fieldHelpIndex = helpIndex;
		// PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
		// so passing the same index again does not rebuild the tree.
		firePropertyChange("helpIndex", oldValue,
				helpIndex);
	}

	public void setRuntimeContext(RuntimeContext runtimeContext) {
		RuntimeContext oldValue = fieldRuntimeContext;
		fieldRuntimeContext = runtimeContext;
		firePropertyChange("runtimeContext", oldValue,
				runtimeContext);
	}

	public void setSelectedHelp(HelpNode selectedHelp) {
		HelpNode oldValue = fieldSelectedHelp;
		fieldSelectedHelp = selectedHelp;
		// The event loads the node's URL into the browser. Setting a node equal to the current one
		// fires nothing.
		firePropertyChange("selectedHelp",
				oldValue, selectedHelp);
	}

	/**
	 * Replaces the tracked tree selection model, moving the selection
	 * listener over and pushing the model back to the tree.
	 * 
	 * @param newValue
	 *            javax.swing.tree.TreeSelectionModel
	 */
	private void setselectionModel1(javax.swing.tree.TreeSelectionModel newValue) {
		// The identity check keeps the handler from being added twice to the same model.
		if (ivjselectionModel1 != newValue) {
			try {
				if (ivjselectionModel1 != null) {
					ivjselectionModel1
							.removeTreeSelectionListener(ivjEventHandler);
				}
				ivjselectionModel1 = newValue;
				if (ivjselectionModel1 != null) {
					ivjselectionModel1.addTreeSelectionListener(ivjEventHandler);
				}
				// Pushes the new model back to the tree. When this call comes from SetTarget, the
				// aligning flag makes it a no-op.
				connPtoP1SetSource();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}
}
