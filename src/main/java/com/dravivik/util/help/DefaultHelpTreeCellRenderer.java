package com.dravivik.util.help;

import com.dravivik.util.help.icons.Resources;
import com.dravivik.util.swing.TransTreeCellRenderer;

import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree Cell Renderer for a tree of help nodes. Nodes whose user object
 * is a {@link HelpNode} are displayed by their friendly name.
 */
public class DefaultHelpTreeCellRenderer
	extends TransTreeCellRenderer {

	/** Version UID */
	private static final long serialVersionUID = -6307259913843038702L;

	/**
	 * Logger instance
	 */
	private static final Logger logger = 
		Logger.getLogger(DefaultHelpTreeCellRenderer.class.getName());

	/**
	 * Construct a new renderer.
	 */
	public DefaultHelpTreeCellRenderer() {
		super();

		// createHelpIcon runs from this constructor, so an override runs before the subclass's own
		// fields are set. Leaf, open and closed nodes all share one icon, which may be null.
		Icon helpIcon = createHelpIcon();
		setLeafIcon(helpIcon);
		setOpenIcon(helpIcon);
		setClosedIcon(helpIcon);

	}

	/**
	 * Overridden for a more friendly display name
	 * than what is provided by default
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		// mutable.

		if (value != null && value instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode mutable =
				(DefaultMutableTreeNode)value;
			Object help = mutable.getUserObject();
			if (help != null && help instanceof HelpNode) {
				// The superclass then renders the friendly name instead of the node's toString. A
				// null name is passed on as is.
				value = ((HelpNode)help).getName();
			}
		}

		// chain.

		Component rc = super.getTreeCellRendererComponent(
				tree, value, sel, expanded,
				leaf, row, hasFocus);

		// finished.

		return rc;

	}

	/**
	 * Create an icon for the cell renderer. Here, an info icon is returned.
	 * Override and return another icon instead if required.
	 * @return an icon. Null if none.
	 */
	protected Icon createHelpIcon() {
		try {
			// A missing resource gives a null URL, which ImageIcon rejects. The catch turns that
			// into a logged error and a null icon.
			return new ImageIcon(getClass().getResource(Resources.INFO3_GIF));
		} catch (Exception e) {
			logger.log(Level.SEVERE,e.getMessage(),e);
			return null;
		}
	}

}
