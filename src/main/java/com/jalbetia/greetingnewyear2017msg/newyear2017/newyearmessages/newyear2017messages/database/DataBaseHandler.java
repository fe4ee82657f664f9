/*
 * Builds the app's SQLite database once from an SQL script in the assets, and opens it on later
 * runs. On a first start createDataBase must come before openDataBase. getReadableDatabase creates
 * the file when it is missing, and once the file exists createDataBase skips the script. The whole
 * script runs in one transaction, so a failing statement undoes every row written before it.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's database. On the first run, createDataBase fills it from the SQL file shipped in
 * the assets; later runs keep what is there, so favorites, shares and visits last.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

	private static final String DB_NAME = "newyear2017messages.db";
	private static final int DB_VERSION = 1;
	// Statements end with a semicolon at the end of a line.
	private static final String DB_SQL = "newyear2017.sql";

	private final Context context;

	public DataBaseHandler(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	// Creates and fills the database if it is the first time the user runs the app
	public void createDataBase() throws IOException {
		if (context.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		// The script is read before the database file exists, so a read error leaves no empty
		// database behind.
		String[] statements = readSql().split(";\\s*\n");
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (String statement : statements) {
				if (!statement.trim().isEmpty()) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private String readSql() throws IOException {
		InputStream in = context.getAssets().open(DB_SQL);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			// Decoding only after all bytes are in keeps whole any multi-byte character that two
			// reads split.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public void openDataBase() throws SQLException {
		getReadableDatabase();
	}

	// The tables come from the SQL file in createDataBase.
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
