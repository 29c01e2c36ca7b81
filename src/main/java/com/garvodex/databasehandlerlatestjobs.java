package com.garvodex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local copy of the latest jobs list, written after each successful page and read back when
 * offline (Latestjobslist). getAllData returns the seven columns in insert order, from index 0. A
 * job is kept once: inserting it again replaces the earlier row. databasehandlerappln keeps the
 * same table in its own database.
 */
public class databasehandlerlatestjobs {
	private static final String TABLE_NAME = "jobs";
	private static final String[] COLUMNS = { "id", "Title", "JobCategory", "JobDescription", "SalaryType",
			"JobRequirements", "activation_date" };
	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public databasehandlerlatestjobs(Context context) {
		this(context, "latestjobs.db");
	}

	databasehandlerlatestjobs(Context context, String databaseName) {
		helper = new DatabaseHelper(context, databaseName);
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public void insert(String id, String Title, String JobCategory, String JobDescription, String SalaryType,
			String JobRequirements, String activation_date) {
		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], id);
		values.put(COLUMNS[1], Title);
		values.put(COLUMNS[2], JobCategory);
		values.put(COLUMNS[3], JobDescription);
		values.put(COLUMNS[4], SalaryType);
		values.put(COLUMNS[5], JobRequirements);
		values.put(COLUMNS[6], activation_date);
		db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public Cursor getAllData() {
		return db.query(TABLE_NAME, COLUMNS, null, null, null, null, "rowid");
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context, String databaseName) {
			super(context, databaseName, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (id TEXT PRIMARY KEY, Title TEXT, JobCategory TEXT,"
					+ " JobDescription TEXT, SalaryType TEXT, JobRequirements TEXT, activation_date TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
