/*
 * Holds the names of the two tables, their columns and the map keys in one place, so the DAO
 * queries, the activity and the adapters all use the same strings.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database;

public class Variables {


	//posts table name
	public static final String TABLE_POSTS = "posts";

	//categories table name
	public static final String TABLE_CATEGORIES = "categories";

	// Poststables columns
	public static final String POST_ID = "_poid";
	public static final String POST_NAME = "po_name";
	public static final String POST_CATEGORY = "po_category";
	public static final String POST_LANGUAGE = "po_language";
	public static final String POST_DESCRIPTION = "po_description";
	public static final String POST_IMAGE = "po_image";
	public static final String POST_NOTE = "po_note";
	public static final String POST_SHARE ="po_share";
	public static final String POST_FAVORITE="po_favorite";
	public static final String POST_VISITS = "po_visits";

	// categories table columns
	public static final String CATEGORY_ID = "_caid";
	public static final String CATEGORY_NAME = "ca_name";
	public static final String CATEGORY_DESCRIPTION = "ca_description";
	public static final String CATEGORY_IMAGE= "ca_image";

	// required variabales
	public static final String KEY_COUNT = "count";
	/**
	 * Not a column: it is the map key under which MainAct stores a category's post count for the
	 * adapter.
	 */
	public static final String KEY_POSTS_NUM = "posts_num";

}
