package com.dravivik.util.help;

/**
 * Help index. Holds information about help items.
 */
public interface HelpIndex {

	/**
	 * Add node to index.
	 * @param node node to add.
	 */
	public void addHelpNode(HelpNode node);

	/**
	 * Clear index. All nodes are removed.
	 *
	 */
	public void clear();

	/**
	 * Create a help node.
	 * @param name friendly name of node.
	 * @param url URL of HTML page associated with node.
	 * @return a new node.
	 */
	public HelpNode createHelpNode(String name, String url);

	/**
	 * Get node from index.
	 * 
	 * @param key node key.
	 * @return node.
	 */
	public HelpNode getHelpNode(String key);

	/**
	 * Get index's root node.
	 */
	public HelpNode getRoot();

	/**
	 * Remove node from index.
	 * @param node node to remove.
	 */
	public void removeHelpNode(HelpNode node);

	/**
	 * Remove node from index.
	 * 
	 * @param key node key.
	 */
	public void removeHelpNode(String key);

}
