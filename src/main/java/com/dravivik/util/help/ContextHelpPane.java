package com.dravivik.util.help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Overlay installed in a layered pane: it outlines the component under the cursor and reports the
 * clicked component to its manager.
 */
public class ContextHelpPane extends JComponent implements MouseListener, MouseMotionListener {

    private static final long serialVersionUID = -397160481307990091L;

    // ---------------------------------------------------------------------- ContextHelpPane Constructors

    public ContextHelpPane() {
        this.initContextHelpPane();
    }

    // ---------------------------------------------------------------------- ContextHelpPane Methods

    /**
     * Removes the current component from the parent container, if any.
     */
    public void closeContextHelp() {
        final Container parent = getParent();
        if (parent != null) {
            parent.remove(this);
            parent.validate();
            parent.repaint();
        }
    }

    /**
     * x and y are read in the parent's coordinate space; the mouse handlers pass the pane's own
     * event coordinates unchanged.
     */
    public Component getContextComponentAt(int x, int y) {
        final Container parent = getParent();
        if (parent == null) return null;

        final Component[] comps = parent.getComponents();
        if (comps != null) {
            for (int c = 0; c < comps.length; c++) {
                Component comp = comps[c];
                // The overlay itself would always contain the point, so it is skipped.
                if (comp == this) continue;

                if (comp.getBounds().contains(x, y)) {
                    // Descends until getComponentAt returns null or the same component, giving the
                    // deepest hit. For example, point (50, 40) over a child at (10, 10) is tested
                    // at (40, 30) inside it.
                    for (;;) {
                        // Translating coordinates to child comp coordinate system
                        x -= comp.getX();
                        y -= comp.getY();

                        //On selectionne le composant le plus interne
                        final Component rc = comp.getComponentAt(x, y);
                        if (rc == null || rc == comp) return comp;
                        comp = rc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds the offsets of c and its ancestors up to this pane's parent. For example, a button at
     * (5, 5) in a panel at (20, 30) maps to (25, 35). If that parent is not an ancestor, the sum
     * runs to the top-level container.
     */
    public Point getContextComponentLocation(Component c) {
        int x = c.getX();
        int y = c.getY();
        final Container thisParent = getParent();
        Container p = c.getParent();
        while (p != null && p != thisParent) {
            x += p.getX();
            y += p.getY();
            p = p.getParent();
        }
        return new Point(x, y);
    }

    public ContextHelpIndex getContextHelpIndex() {
        return contextHelpIndex;
    }

    public ContextHelpManager getManager() {
        return manager;
    }

    public Rectangle getMarkRect() {
        return markRect;
    }

    protected void initContextHelpPane() {
        addMouseListener(this);
        addMouseMotionListener(this);
        // The hand cursor shows that help mode is active while the pointer is over the overlay.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Returns <code>true</code> if the component is installed at design time.
     */
    public boolean isDesignTime() {
        return designTime;
    }

    // ---------------------------------------------------------------------- ContextHelpPane Events

    // ---------------------------------------------------------------------- Interface Java.Awt.Event.MouseListener

    @Override
    public void mouseClicked(MouseEvent e) {
        // comp is null when no component is under the click; the manager still closes help and
        // notifies.
        final Component comp = getContextComponentAt(e.getX(), e.getY());

        final ContextHelpManager man = getManager();
        if (man != null) man.contextHelpStopped(comp);
    }

    // ---------------------------------------------------------------------- Interface Java.Awt.Event.MouseMotionListener

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        final Component comp = getContextComponentAt(e.getX(), e.getY());
        Rectangle rect = null;
        if (comp != null) {
            // Finding absolute location for the component
            final Point p = getContextComponentLocation(comp);
            rect = new Rectangle(p.x, p.y, comp.getWidth(), comp.getHeight());
        }
        // A null rectangle clears the outline when no component is under the cursor.
        setMarkRect(rect);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        mouseReleased(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // A popup trigger, reported on press or on release as the platform does, cancels help mode
        // and reports no component.
        if (!e.isPopupTrigger()) return;

        final ContextHelpManager man = getManager();
        if (man != null) man.contextHelpStopped(null);
    }

    /**
     * Paints the rectangle surronding the selected component.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        final Rectangle rect = getMarkRect();
        if (rect != null) {
            g.setColor(Color.black);
            // drawRect covers width + 1 by height + 1 pixels, so the right and bottom edges fall
            // one pixel outside the component.
            g.drawRect(rect.x, rect.y, rect.width, rect.height);
        }
    }

    protected void repaintMarkRect(Rectangle rect) {
        if (rect == null) return;
        // One pixel more each way takes in the right and bottom edges that drawRect adds.
        repaint(rect.x, rect.y, rect.width + 1, rect.height + 1);
    }

    public void setContextHelpIndex(ContextHelpIndex newContextHelpIndex) {
        contextHelpIndex = newContextHelpIndex;
    }

    /**
     * Sets whether the component is installed at design-time.
     */
    public void setDesignTime(boolean newDesignTime) {
        designTime = newDesignTime;
    }

    public void setManager(ContextHelpManager newManager) {
        manager = newManager;
    }

    public void setMarkRect(Rectangle newMarkRect) {
        // The old area is repainted so the previous outline is erased, then the new area so the
        // new one is drawn.
        if (markRect != null) repaintMarkRect(markRect);
        markRect = newMarkRect;
        if (markRect != null) repaintMarkRect(markRect);
    }

    public void showContextHelp(JLayeredPane layeredPane) {
        // Layer 1000 is above every standard JLayeredPane layer (the highest, DRAG_LAYER, is 400),
        // so the overlay sits over the application's components.
        final int layer = 1000;
        LayerLayout.installLayeredComponent(layeredPane, layer, this);
        layeredPane.validate();
        layeredPane.repaint();
    }

    // ---------------------------------------------------------------------- ContextHelpPane Members

    /**
     * The rectangle which marks the current selection with the cursor in contextual-help mode.
     */
    private Rectangle markRect;

    private ContextHelpManager manager;

    /**
     * True if the component is placed at design-time.
     */
    private boolean designTime;

    private ContextHelpIndex contextHelpIndex;
}
