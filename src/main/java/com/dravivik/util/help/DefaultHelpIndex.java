/*
 * Holds help nodes in a hash table keyed by each node's key, with a root node kept separately and
 * not stored in the table. New nodes get keys made from the current time and a random double,
 * retried until no stored node uses them. Writing puts out a version byte, the root, the table
 * size and each table node; reading replaces the root and adds every node read. The constructor
 * installs a default root.
 */
package com.dravivik.util.help;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class DefaultHelpIndex implements HelpIndex, Externalizable {

    // ---------------------------------------------------------------------- DefaultHelpIndex Constructors

    public DefaultHelpIndex() {
        super();
        initDefaultHelpIndex();
    }

    // ---------------------------------------------------------------------- DefaultHelpIndex Methods

    @Override
    public synchronized void addHelpNode(HelpNode h) {
        // A node whose key is already present replaces the earlier one; Hashtable.put throws
        // NullPointerException for a null key or node.
        help.put(h.getKey(), h);
    }

    @Override
    public synchronized void clear() {
        // Empties only the table; the root stays.
        help.clear();
    }

    protected synchronized String createHelpKey() {
        String key = null;
        do {
            // Concatenates the two values as text; for instance a time of 1000 and a double of 0.5
            // give the key "10000.5".
            key = "" + System.currentTimeMillis() + random.nextDouble();
        } while (getHelpNode(key) != null);

        return key;
    }

    @Override
    public HelpNode createHelpNode(String name, String url) {
        // The node is not stored; the caller must pass it to addHelpNode to make it findable.
        return new DefaultHelpNode(createHelpKey(), name, url);
    }

    @Override
    public HelpNode getHelpNode(String key) {
        return (HelpNode) help.get(key);
    }

    @Override
    public HelpNode getRoot() {
        return root;
    }

    protected void initDefaultHelpIndex() {
        // The root is outside the table, so getHelpNode("#root") returns null unless a node with
        // that key was added.
        setRoot(new DefaultHelpNode("#root", "Root", ""));
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The version byte, then the root, the count and each node, as writeExternal writes them.
        in.readByte();
        // The root comes first in the stream, before the count.
        HelpNode node = new DefaultHelpNode();
        node.readExternal(in);
        setRoot(node);
        final int count = in.readInt();
        for (int c = 0; c < count; c++) {
            node = new DefaultHelpNode();
            node.readExternal(in);
            // Nodes already present stay, except those replaced by a node with the same key.
            addHelpNode(node);
        }
    }

    @Override
    public synchronized void removeHelpNode(HelpNode h) {
        help.remove(h.getKey());
    }

    @Override
    public synchronized void removeHelpNode(String helpKey) {
        help.remove(helpKey);
    }

    protected void setRoot(HelpNode newRoot) {
        root = newRoot;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        getRoot().writeExternal(out);
        // The count covers table nodes only, not the root.
        out.writeInt(help.size());
        // Hashtable enumeration order is unspecified, so nodes may be read back in a different
        // order.
        for (Enumeration e = help.elements(); e.hasMoreElements();) {
            ((HelpNode) e.nextElement()).writeExternal(out);
        }
    }

    // ---------------------------------------------------------------------- DefaultHelpIndex Members

    /**
     * Main help root node
     */
    private HelpNode root;

    /**
     * Maps a node key to its HelpNode.
     */
    private Hashtable help = new Hashtable();

    private Random random = new Random();
}
