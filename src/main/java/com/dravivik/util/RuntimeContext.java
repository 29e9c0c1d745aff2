package com.dravivik.util;

import java.net.URL;

/**
 * What the running application tells its components. Here, the base
 * URL against which relative addresses are resolved.
 */
public class RuntimeContext {

	/**
	 * Base URL, may be null.
	 */
	private URL baseURL;

	/**
	 * Construct a new runtime context.
	 * 
	 * @param baseURL base URL of relative addresses. May be null.
	 */
	public RuntimeContext(URL baseURL) {
		this.baseURL = baseURL;
	}

	/**
	 * Get base URL. May return null.
	 */
	public URL getBaseURL() {
		return baseURL;
	}

}
