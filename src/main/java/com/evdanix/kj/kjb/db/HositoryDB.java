/*
 * Opens a local SQLite database through SQLiteOpenHelper at schema version VERSION, creating a
 * Calendar table and a PaperId table when the file is new. Every constructor ends in the
 * four-argument one, and the two shorter ones pass a null cursor factory and VERSION. When the
 * stored version is lower, onUpgrade adds the groupId column to Calendar.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class HositoryDB extends SQLiteOpenHelper {
	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file and calls
	 * onUpgrade when this one is higher, so raising it is how a schema change reaches installed
	 * copies.
	 */
	private final static int VERSION = 3;
	
	public HositoryDB(Context context, String name) {
		this(context, name, null, VERSION);
	}

	public HositoryDB(Context context, String name, CursorFactory factory) {
		this(context, name, null, VERSION);
	}

	public HositoryDB(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The if-not-exists guards keep these statements from failing when the tables are already
		// present.
		db.execSQL("create table if not exists Calendar(scheduleID integer primary key autoincrement,time integer,ifDoit integer,groupId integer)");
		db.execSQL("create table if not exists PaperId(mainId integer primary key autoincrement,paperId integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("ALTER TABLE Calendar ADD groupId integer");
	}

}
