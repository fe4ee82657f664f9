/*
 * Wraps the app's SQLite database of posts and categories. The constructor has DataBaseHandler
 * create and open the database, open() fetches the handle that every query and update uses, and
 * closeDatabase() closes the handler. Query methods return cursors already moved to their first
 * row, and update methods return the number of rows changed. Callers must call open() before any
 * query or update, and they must close the cursors they receive.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DAO {

	private SQLiteDatabase database;
	private DataBaseHandler dbHandler;

	public DAO(Context context) {
		dbHandler = new DataBaseHandler(context);
		try {
			dbHandler.createDataBase();
		} catch (IOException e) {

			// An IOException during creation becomes an unchecked Error, which stops construction.
			throw new Error("Unable to create database");
		}
		try {
			dbHandler.openDataBase();
		} catch (SQLException sqle) {

			throw sqle;

		}
	}


	//retourner liste des favoris
	public Cursor getFavoritePosts() {

		String selectQuery = "SELECT * FROM posts JOIN categories ON po_category = _caid WHERE po_favorite = 1";
		Cursor c = database.rawQuery(selectQuery, null);
		// The cursor is positioned on the first row so callers can read at once. On an empty
		// result the move fails and getCount returns zero.
		c.moveToFirst();
		return c;
	}

	// retourner une liste de posts par category
	public Cursor getCategoryPosts(String key_ca_id) {
		String selectQuery = "SELECT * FROM posts JOIN categories ON po_category = _caid WHERE po_category = ?";
		Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(key_ca_id)});
		c.moveToFirst();
		return c;
	}

	// Marquer le post comme favoris ou non
	public int addOrRemoveFavorites(String key_po_id, String fav)
	{
		ContentValues values = new ContentValues();
		values.put(Variables.POST_FAVORITE, fav);
		// Only the row with the matching id is updated, so this returns 0 when no post has that
		// id. The share and visit updates below work the same way.
		return database.update(Variables.TABLE_POSTS, values, Variables.POST_ID+"=?", new String[]{key_po_id});
	}

	// Marquer le post comme partage ou non
	public int addShare(String key_po_id, String share)
	{
		ContentValues values = new ContentValues();
		values.put(Variables.POST_SHARE, share);
		return database.update(Variables.TABLE_POSTS, values, Variables.POST_ID+"=?", new String[]{key_po_id});
	}

	// Marquer le post comme visite 
	public int addVisit(String key_po_id, String visite)
	{
		ContentValues values = new ContentValues();
		values.put(Variables.POST_VISITS, visite);
		return database.update(Variables.TABLE_POSTS, values, Variables.POST_ID+"=?", new String[]{key_po_id});
	}

	// retourner une liste des categories
	public Cursor getAllCategories() {

		// The inner join leaves out categories that have no posts. Grouping by name gives one row
		// per distinct name, with its post count under the alias count, sorted alphabetically.
		String selectQuery = "SELECT *, COUNT(po_category) AS count FROM categories JOIN posts ON _caid = po_category " +
				"GROUP BY  ca_name ORDER BY  ca_name ASC";

		Cursor c1 = database.rawQuery(selectQuery, null);
		c1.moveToFirst();
		return c1;
	}

	public Integer getPostsCount()
	{
		// COUNT on a column skips NULLs, so posts with no description are not counted.
		String selectQuery = "SELECT COUNT(po_description) AS count FROM posts";
		Cursor c = database.rawQuery(selectQuery, null);
		c.moveToFirst();
		Integer count = c.getInt(c.getColumnIndex("count"));
		c.close();
		return count;
	}

	// ouvrir la base de données
	public void open() throws SQLException {
		// The database field stays null until this runs, so every query depends on it.
		database = dbHandler.getReadableDatabase();
	}

	// fermer la base de données
	public void closeDatabase() {
		dbHandler.close();
	}


}
