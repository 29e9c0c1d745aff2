package com.dravivik.util.swing;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell renderer that paints no background behind unselected
 * cells, so a non-opaque tree shows what lies beneath it.
 */
public class TransTreeCellRenderer extends DefaultTreeCellRenderer {

	/** Version UID */
	private static final long serialVersionUID = 4360148711457937012L;

	/**
	 * Construct a new renderer.
	 */
	public TransTreeCellRenderer() {
		super();

		// A fully transparent colour is filled as nothing. It is no UIResource, so updateUI keeps it.

		setBackgroundNonSelectionColor(new Color(0, 0, 0, 0));

	}

}
