/*
 * Builds a help entry from a component by recording the name and class name of the component and
 * of each of its ancestors, innermost first. The names and the types are kept in two parallel
 * vectors that addContext always grows together, so one index reads both halves of a context. A
 * help key is stored apart from the contexts. The entry writes and reads a version byte, the key,
 * a count and each name and type pair in that order.
 */
package com.dravivik.util.help;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;
import java.util.logging.Logger;

public class DefaultContextHelp implements ContextHelp {

    // ---------------------------------------------------------------------- DefaultContextHelp Constructors

    public DefaultContextHelp(Component component) {
        // Filling contexts' list
        Component comp = component;
        // Walks up getParent to the top. Example: an unnamed panel directly inside a frame named
        // "main" yields the pairs ("", panel class) and ("main", frame class).
        while (comp != null) {
            addContext(comp.getName(), comp.getClass().getName());
            comp = comp.getParent();
        }
    }

    /**
     * Creates an entry with no contexts, for readExternal to fill.
     */
    public DefaultContextHelp() {
        // A null component skips the walk, leaving no contexts.
        this(null);
    }

    // ---------------------------------------------------------------------- DefaultContextHelp Methods

    protected synchronized void addContext(String name, String type) {
        // Nulls become empty strings, so writeUTF never receives null and ContextHelpIndex skips
        // these contexts when indexing.
        contextNames.addElement(name == null ? "" : name);
        contextTypes.addElement(type == null ? "" : type);
    }

    /**
     * Recursing before logging prints the outermost ancestor first and the given component last,
     * at FINE level.
     */
    public void dumpComponent(Component comp) {
        final Component parent = comp.getParent();
        if (parent != null) dumpComponent(parent);

        logger.fine(" - " + comp.getClass().getName() + " => " + comp.getName());
    }

    public int getContextCount() {
        return contextNames.size();
    }

    public String getContextName(int index) {
        return (String) contextNames.get(index);
    }

    public String getContextType(int index) {
        return (String) contextTypes.get(index);
    }

    public String getHelpKey() {
        return helpKey;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The version byte, the help key, the count and each name and type, as writeExternal
        // writes them.
        in.readByte();
        // readObject restores a null key as null.
        setHelpKey((String) in.readObject());
        final int count = in.readInt();
        for (int c = 0; c < count; c++) {
            // The name is read before the type, matching the write order; contexts are appended to
            // any already present.
            final String name = in.readUTF();
            addContext(name, in.readUTF());
        }
    }

    public void setHelpKey(String newHelpKey) {
        helpKey = newHelpKey;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        // writeObject keeps a null help key null.
        out.writeObject(getHelpKey());
        final int count = getContextCount();
        out.writeInt(count);
        for (int c = 0; c < count; c++) {
            out.writeUTF(getContextName(c));
            out.writeUTF(getContextType(c));
        }
    }

    // ---------------------------------------------------------------------- DefaultContextHelp Members

    private Vector contextNames = new Vector();

    /**
     * Always the same size as contextNames.
     */
    private Vector contextTypes = new Vector();

    private String helpKey;

    private static final Logger logger = Logger.getLogger(DefaultContextHelp.class.getName());
}
