package com.dravivik.util;

/**
 * Conversions between primitive values and their wrapper objects.
 */
public class Data {

	/**
	 * Convert an int to an Integer.
	 */
	public static Integer toInteger(int value) {
		return Integer.valueOf(value);
	}

	/**
	 * Convert a boolean to a Boolean.
	 */
	public static Boolean toBoolean(boolean value) {
		return Boolean.valueOf(value);
	}

}
