package com.garvodex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the job seeker's applications, written after each successful load and read back
 * when offline (JobseekerViewApplicantion). getAllData returns the four columns in insert order,
 * from index 0. A listing is kept once: inserting it again replaces the earlier row.
 */
public class databasehandler {
	private static final String DATABASE_NAME = "applications.db";
	private static final String TABLE_NAME = "applications";
	private static final String[] COLUMNS = { "listing_id", "listing_title", "date", "status" };
	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public databasehandler(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public void insert(String listing_id, String listing_title, String date, String status) {
		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], listing_id);
		values.put(COLUMNS[1], listing_title);
		values.put(COLUMNS[2], date);
		values.put(COLUMNS[3], status);
		db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public Cursor getAllData() {
		return db.query(TABLE_NAME, COLUMNS, null, null, null, null, "rowid");
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (listing_id TEXT PRIMARY KEY, listing_title TEXT, date TEXT, status TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
