/*
 * Indexes context-help entries so they can be found by any context name or context type they
 * carry. Entries are kept in an ordered list, and two hash tables map each non-empty name and each
 * non-empty type to a vector of the entries that hold it. Inserting updates the list and both
 * tables under the index's lock, and removing undoes each table addition, dropping vectors that
 * become empty. Only the list is written out; reading rebuilds both tables by adding each entry
 * again.
 */
package com.dravivik.util.help;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class ContextHelpIndex implements Externalizable {

    // ---------------------------------------------------------------------- ContextHelpIndex Methods

    public void addContextHelp(ContextHelp h) {
        // Appends at the end, since the insertion index equals the current count.
        insertContextHelpAt(h, getContextHelpCount());
    }

    public ContextHelp getContextHelpAt(int index) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside zero to count
        // minus one.
        return (ContextHelp) help.get(index);
    }

    public int getContextHelpCount() {
        return help.size();
    }

    /**
     * Adds to the caller's collection, leaving it unchanged for a null or unindexed name; an entry
     * listed twice under the name is added twice.
     */
    public void getContextHelpsByName(String name, Collection dstContextHelps) {
        if (name == null) return;
        final Vector v = getNameVector(name);
        if (v != null) dstContextHelps.addAll(v);
    }

    public void getContextHelpsByType(String type, Collection dstContextHelps) {
        if (type == null) return;
        final Vector v = getTypeVector(type);
        if (v != null) dstContextHelps.addAll(v);
    }

    protected Vector getNameVector(String name) {
        return (Vector) hashByName.get(name);
    }

    protected Vector getTypeVector(String type) {
        return (Vector) hashByType.get(type);
    }

    /**
     * The index must lie between zero and the count. Otherwise Vector.insertElementAt throws
     * before either table is touched. A null entry is ignored.
     */
    public synchronized void insertContextHelpAt(ContextHelp h, int index) {
        if (h != null) {
            help.insertElementAt(h, index);

            final int count = h.getContextCount();
            for (int c = 0; c < count; c++) {
                // Add to *Name* index
                final String name = h.getContextName(c);
                // Null and empty names are never indexed, so such contexts cannot be found by
                // name.
                if ((name != null) && (name.length() > 0)) {
                    Vector v = getNameVector(name);
                    if (v == null) {
                        v = new Vector();
                        hashByName.put(name, v);
                    }
                    // One append per matching context, so an entry with the name in two contexts
                    // is listed twice under it.
                    v.addElement(h);
                }

                // Add to *Type* index
                final String type = h.getContextType(c);
                // Same rule as for names. An entry built from nested components of one class lists
                // itself once per nesting level here.
                if ((type != null) && (type.length() > 0)) {
                    Vector v = getTypeVector(type);
                    if (v == null) {
                        v = new Vector();
                        hashByType.put(type, v);
                    }
                    v.addElement(h);
                }
            }
        }
    }

    // ---------------------------------------------------------------------- Externalizable Methods

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The version byte, the count and each entry, as writeExternal writes them. Each entry
        // reads its contexts from the stream, and adding it builds the name and type tables again.
        in.readByte();
        final int count = in.readInt();
        for (int c = 0; c < count; c++) {
            final DefaultContextHelp h = new DefaultContextHelp();
            h.readExternal(in);
            // Appends to any entries the index already holds; nothing is cleared before reading.
            addContextHelp(h);
        }
    }

    public synchronized void removeContextHelp(ContextHelp h) {
        if (h != null) {
            // The tables are walked even when the entry was not in the list.
            help.removeElement(h);

            final int count = h.getContextCount();
            for (int c = 0; c < count; c++) {
                // Remove from *Name* index
                final String name = h.getContextName(c);
                if ((name != null) && (name.length() > 0)) {
                    Vector v = getNameVector(name);
                    if (v != null) {
                        // Removes one occurrence per matching context, which balances the one
                        // append per context made on insertion.
                        v.removeElement(h);

                        // Drop empty vector
                        if (v.isEmpty()) hashByName.remove(name);
                    }
                }

                // Remove from *Type* index
                final String type = h.getContextType(c);
                if ((type != null) && (type.length() > 0)) {
                    Vector v = getTypeVector(type);
                    if (v != null) {
                        v.removeElement(h);

                        // Drop empty vector
                        if (v.isEmpty()) hashByType.remove(type);
                    }
                }
            }
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // A version byte, read and ignored by readExternal.
        out.writeByte(0);
        final int count = getContextHelpCount();
        out.writeInt(count);
        for (int c = 0; c < count; c++) {
            // readExternal rebuilds every entry as a DefaultContextHelp, so each entry written
            // here must follow that class's stream layout.
            getContextHelpAt(c).writeExternal(out);
        }
    }

    // ---------------------------------------------------------------------- Members

    private Vector help = new Vector();

    /**
     * Maps a context name to a Vector of the entries carrying it.
     */
    private Hashtable hashByName = new Hashtable();

    /**
     * Maps a context type to a Vector of the entries carrying it.
     */
    private Hashtable hashByType = new Hashtable();
}
