package com.dravivik.util.help;

import java.io.Externalizable;

/**
 * Help node. 
 * 
 */
public interface HelpNode extends Externalizable {


	/**
	 * Add a new child.
	 */
	public void addChild(String child);

	/**
	 * Get child at position.
	 */
	public String getChildAt(int index);

	/**
	 * Get number of children.
	 */
	public int getChildCount();

	/**
	 * Get key.
	 */
	public String getKey();

	/**
	 * Get friendly name, if any. May return null.
	 */
	public String getName();

	/**
	 * Get parent, if any.
	 */
	public String getParent();

	/**
	 * Get URL.
	 */
	public String getURL();

	/**
	 * Insert a child at position. If child
	 * already exists, then nothing happens. Duplicate
	 * children are not accepted.
	 * 
	 * @param child child key.
	 * @param index index.
	 */
	public void insertChildAt(String child, int index);

	/**
	 * Remove child with specified key. If child
	 * doesn't exist, then nothing happens.
	 */
	public void removeChild(String child);

	/**
	 * Remove child at position.
	 */
	public void removeChildAt(int index);

	/**
	 * Set friendly name of index node.
	 */
	public void setName(String newName);

	/**
	 * Set parent of node.
	 */
	public void setParent(String newParent);

	/**
	 * Set URL of HTML page associated with node.
	 */
	public void setURL(String newUrl);

}
