package com.dravivik.util.help;

import java.awt.Component;
import java.util.Observer;
import java.util.Vector;

/**
 * Tracks the registered ContextHelpPane objects and reports the component picked in
 * contextual-help mode to a single Observer.
 */
public class ContextHelpManager {

    // ---------------------------------------------------------------------- ContextHelpManager Constructors

    /**
     * Creates a new context-help manager object.
     */
    public ContextHelpManager() {
        super();
    }

    /**
     * Adds the specified context-help-pane object to the context-help pane list.
     */
    public void addContextHelpPane(ContextHelpPane pane) {
        if (pane == null) return;
        // Duplicates are ignored, so each pane is closed once per closeContextHelp call.
        if (panes.contains(pane)) return;
        panes.addElement(pane);
    }

    /**
     * Removes the currently displayed context-help pane from the parent container, if any.
     */
    public void closeContextHelp() {
        // The count is read once; ContextHelpPane.closeContextHelp only detaches the pane from its
        // parent and leaves this list unchanged.
        final int count = panes.size();
        for (int c = 0; c < count; c++) {
            final ContextHelpPane pane = (ContextHelpPane) panes.get(c);
            pane.closeContextHelp();
        }
    }

    /**
     * Closes the currently displayed context-help windows, if any, and notifies to a
     * context-component-observer the occurence of the event <code>contextComponentSelected</code>.
     *
     * @param component
     *            is the component selected by the user in contextual-help mode, if any.
     */
    public void contextHelpStopped(Component component) {
        // Panes are closed before notifying, so the observer runs with the overlays already
        // removed.
        closeContextHelp();

        // Notifying observer
        final Observer observer = getContextComponentObserver();
        // The Observable argument is always null. component is null when help mode was cancelled
        // by a popup trigger or the click hit no component.
        if (observer != null) observer.update(null, component);
    }

    /**
     * Returns the observer to which to inform the occurrence of the <code>contextComponentSelected</code> event.
     */
    public Observer getContextComponentObserver() {
        return contextComponentObserver;
    }

    /**
     * Removes the specified context-help-pane object from the context-help pane list.
     */
    public void removeContextHelpPane(ContextHelpPane pane) {
        if (pane == null) return;
        panes.removeElement(pane);
    }

    /**
     * Sets the observer to which to inform the occurrence of the <code>contextComponentSelected</code> event.
     *
     * @param newContextComponentObserver
     *            is the new context-component observer.
     */
    public void setContextComponentObserver(Observer newContextComponentObserver) {
        contextComponentObserver = newContextComponentObserver;
    }

    // ---------------------------------------------------------------------- ContextHelpManager Members

    /**
     * The observer notified when the user selects a component in contextual-help mode.
     */
    private Observer contextComponentObserver;

    /**
     * The list of the available context-help pane objects.
     */
    private Vector panes = new Vector();

}
