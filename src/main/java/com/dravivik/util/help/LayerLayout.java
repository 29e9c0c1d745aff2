package com.dravivik.util.help;

import com.dravivik.util.Data;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

/**
 * Layout manager for layered panes and root panes that 
 * ensures a background component fills the entire pane.
 * Example use : 
 * <code>
 * <pre>
 * JRootPane rootPane = new JRootPane();
 * JLabel pane = new JLabel();
 * pane.setIcon(backIcon);
 * LayerLayout.installRootComponent(rootPane,LayerLayout.LAYER_BACKGROUND,pane);
 * </pre>
 * </code>
 */
public class LayerLayout
	implements LayoutManager {

	/**
	 * Background layer.
	 */
	public static final int LAYER_BACKGROUND;

	/**
	 * Foreground layer.
	 */
	public static final int LAYER_FOREGROUND;

	// ================================================================
	// Initialiser.
	// ================================================================

	static {

		// With FRAME_CONTENT_LAYER at -30000, the background is -30001, below the content pane and
		// menu bar. The foreground is -29990, above them but still below DEFAULT_LAYER (0).
		int contentLayer = JLayeredPane.FRAME_CONTENT_LAYER.intValue();
		LAYER_BACKGROUND = contentLayer - 1;
		LAYER_FOREGROUND = contentLayer + 10;

	}

	/**
	 * Background pane.
	 */
	private Component backPane;

	/**
	 * Parent layout, if any.
	 */
	private LayoutManager parentLayout;

	// ================================================================
	// Constructor.
	// ================================================================

	/**
	 * Construct a new layout for a layered component such
	 * as {@link JRootPane} or {@link JLayeredPane}.
	 * 
	 * @param parent original layout. May be null.
	 * @param background background component to fill entire layered pane.
	 */
	public LayerLayout(
		LayoutManager parent,
		Component background) {
		parentLayout = parent;
		backPane = background;
	}

	/**
	 * Chained. Add layout component.
	 */
	public void addLayoutComponent(
		String name,
		Component component) {
		if (parentLayout != null) {
			parentLayout.addLayoutComponent(name, component);
		}
	}

	/**
	 * Install component on layered pane and set layout. Same as calling :<br>
	 * <pre>
	 * layeredPane.add(component,Data.toInteger(layer));
	 * layeredPane.setLayout(new LayerLayout(layeredPane.getLayout(),component));
	 * </pre>
	 * @param layeredPane layered pane. 
	 * @param layer layer.
	 * @param component component.
	 */
	public static void installLayeredComponent(
			JLayeredPane layeredPane,int layer,Component component) {

		// validate.

		if (layeredPane == null)
			return;
		// A null pane or component leaves the pane and its layout untouched.
		if (component == null)
			return;

		// add to pane.

		layeredPane.add(component,Data.toInteger(layer));

		// install layout.

		LayoutManager layout = layeredPane.getLayout();
		// The existing layout is wrapped, not replaced, so it still places the other children.
		// Each further install wraps the chain again.
		layeredPane.setLayout(new LayerLayout(layout,component));

	}

	/**
	 * Install component on root pane and set layout. Same as calling :<br>
	 * <pre>
	 * rootPane.add(component,Data.toInteger(layer));
	 * rootPane.setLayout(new LayerLayout(rootPane.getLayout(),component));
	 * </pre>
	 * @param rootPane root pane. 
	 * @param layer layer.
	 * @param component component.
	 */
	public static void installRootComponent(
			JRootPane rootPane,int layer,Component component) {

		// validate.

		if (rootPane == null)
			return;
		if (component == null)
			return;

		// add to pane.

		rootPane.add(component,Data.toInteger(layer));

		// install layout.

		LayoutManager layout = rootPane.getLayout();
		rootPane.setLayout(new LayerLayout(layout,component));

	}

	/**
	 * Chained. Layout components in container.
	 */
	public void layoutContainer(Container parent) {

		// The parent layout runs first so the background's bounds set below are not overwritten by
		// it.
		if (parentLayout != null) {
			parentLayout.layoutContainer(parent);
		}

		Rectangle bounds = parent.getBounds();
		if (backPane != null) {
			// The background covers the whole pane from its own origin, whatever the parent layout
			// did.
			backPane.setBounds(0, 0, bounds.width, bounds.height);
		}

	}

	/**
	 * Get minimum layout size.
	 */
	public Dimension minimumLayoutSize(Container container) {
		// With no parent layout, sizes come only from the background. This needs a non-null
		// background, which the install methods always supply.
		if (parentLayout == null) {
			return backPane.getMinimumSize();
		}
		return parentLayout.minimumLayoutSize(container);
	}

	/**
	 * Get preferred layout size.
	 */
	public Dimension preferredLayoutSize(Container container) {
		if (parentLayout == null) {
			return backPane.getPreferredSize();
		}
		return parentLayout.preferredLayoutSize(container);
	}

	/**
	 * Chained. Remove component from layout.
	 */
	public void removeLayoutComponent(Component component) {
		if (parentLayout != null) {
			parentLayout.removeLayoutComponent(component);
		}
	}

}
