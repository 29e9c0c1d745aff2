/*
 * Holds classpath locations of the help icon images, each formed by appending a file name to one
 * shared package directory, so callers such as the help tree renderer can load them with
 * getResource.
 */
package com.dravivik.util.help.icons;

public class Resources {
	
	/**
	 * The leading slash makes Class.getResource resolve these paths from the classpath root rather
	 * than relative to the calling class's package.
	 */
	private static final String PATH = "/com/dravivik/util/help/icons/";
	
	public static final String LOCATIONSERVICEDAEMON_GIF = PATH + "LocationServiceDaemon.gif";
	public static final String BKWARD_NAV_GIF = PATH + "bkward_nav.gif";
	public static final String COPY_GIF = PATH + "copy.gif";
	public static final String DELETE_GIF = PATH + "delete.gif";
	public static final String FORWARD_NAV_GIF = PATH + "forward_nav.gif";
	public static final String HELP_GIF = PATH + "help.gif";
	public static final String HELP3_GIF = PATH + "help3.gif";
	public static final String HELP_ICON_JPEG = PATH + "help_icon.jpeg";
	public static final String HELP_ICON_JPG = PATH + "help_icon.jpg";
	public static final String INFO3_GIF = PATH + "info3.gif";
	public static final String INSERT_GIF = PATH + "insert.gif";
	public static final String NAV_REFRESH_GIF = PATH + "nav_refresh.gif";
	public static final String NAV_STOP_GIF = PATH + "nav_stop.gif";
	public static final String PASTE_GIF = PATH + "paste.gif";
}
