package com.dravivik.util.help;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Default help node.
 * 
 */
public class DefaultHelpNode implements HelpNode {

	/**
	 * Parent is held as a key only and is not part of the written form, so it is lost after
	 * writeExternal and readExternal.
	 */
	private String parent;
	private String key;
	private String url;
	private String name;
	/**
	 * Child keys, created on the first insert; null means no children. insertChildAt keeps the
	 * entries unique.
	 */
	private Vector children;

	/**
	 * Construct an empty node for readExternal to fill.
	 */
	public DefaultHelpNode() {
	}

	/**
	 * Construct a new index node.
	 * 
	 * @param key key of node. Mustn't be null.
	 * @param name	friendly name, may be null.
	 * @param url URL of HTML page associated with node. Mustn't be null.
	 */
	public DefaultHelpNode(String key, String name, String url) {

		// validate.

		if (key == null || url == null)
			throw new NullPointerException("null is not allowed");

		// set.

		setKey(key);
		setName(name);
		setUrl(url);

	}

	/**
	 * Add a new child.
	 */
	public void addChild(String child) {

		// insert at end.

		insertChildAt(child, getChildCount());

	}

	/**
	 * Get child at position.
	 */
	public String getChildAt(int index) {
		// Until a child has been added the vector is null, so any index throws here. An index past
		// the end throws ArrayIndexOutOfBoundsException.
		return (String) children.get(index);
	}

	/**
	 * Get number of children.
	 */
	public int getChildCount() {
		return children == null ? 0 : children.size();
	}

	/**
	 * Get key.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Get friendly name, if any. May return null.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get parent, if any.
	 */
	public String getParent() {
		return parent;
	}

	/**
	 * Get URL.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Get URL.
	 */
	public String getURL() {
		return getUrl();
	}

	/**
	 * Insert a child at position. If child
	 * already exists, then nothing happens. Duplicate
	 * children are not accepted.
	 * 
	 * @param child child key.
	 * @param index index.
	 */
	public void insertChildAt(String child, int index) {

		// validate.

		if (child == null)
			return;

		// initialize if needed.

		if (children == null)
			children = new Vector();

		// existing child ?

		if (children.contains(child))
			return;

		// add.

		children.insertElementAt(child, index);

	}

	/**
	 * Called to read data
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

		// version.

		int ver = in.readByte();

		// fields.

		setKey(in.readUTF());
		// The read order must match writeExternal: version byte, key, name, url, count, then each
		// child key.
		setName(in.readUTF());
		setUrl(in.readUTF());

		// children.

		int count = in.readInt();
		// addChild skips null and duplicate keys, so fewer children than count may be kept.
		for (int c = 0; c < count; c++)
			addChild(in.readUTF());

		// version 0 ends here.

		if (ver < 1)
			return;

	}

	/**
	 * Remove child with specified key.
	 */
	public void removeChild(String child) {

		// children ?

		if (children == null)
			return;

		// child ?

		if (child == null)
			return;

		// remove.

		children.removeElement(child);

	}

	/**
	 * Remove child at position.
	 */
	public void removeChildAt(int index) {

		// children ?

		if (children == null)
			return;

		// child ?

		String child = getChildAt(index);

		// remove.

		removeChild(child);

	}

	/**
	 * Set key.
	 * 
	 * @param newKey key, may not be null.
	 */
	protected void setKey(String newKey) {
		key = newKey;
	}

	/**
	 * Set friendly name of index node.
	 */
	public void setName(String newName) {
		name = newName;
	}

	/**
	 * Set parent of node.
	 */
	public void setParent(String newParent) {
		parent = newParent;
	}

	/**
	 * Set URL of HTML page associated with node.
	 */
	public void setUrl(String newUrl) {
		url = newUrl;
	}

	/**
	 * Set URL of HTML page associated with node.
	 */
	public void setURL(String newUrl) {
		setUrl(newUrl);
	}

	/**
	 * Called to write data.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {

		// version.

		out.writeByte(0);

		// fields.

		out.writeUTF(getKey());
		// A null name is written as an empty one, which the tree shows the same way.
		out.writeUTF(getName() == null ? "" : getName());
		out.writeUTF(getUrl());

		// children.

		int count = getChildCount();
		// The count goes before the keys so readExternal knows how many strings follow.
		out.writeInt(count);
		for (int c = 0; c < count; c++)
			out.writeUTF(getChildAt(c));

		// version 0 ends here.

	}

}
