/*
 * Creates and versions the app's SQLite database of four tables: name days, user events, favourite
 * events and notifications. Dates, times and reminder dates are stored as text, and reminder ids
 * as integers.
 */
package pl.obmevik.codziennik.logic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes the framework call onUpgrade on existing installs, which discards
	 * all stored rows.
	 */
	private static final int DB_VERSION = 1;
	public static final String DB_NAME = "codziennik_database";
	
	private static final String CREATE_TABLE_FAVS = "create table if not exists FavouriteEvents (_id integer primary key, type text, image text, link text, video text, title text, descri text, time text, date text);";
	private static final String CREATE_TABLE_USER_EVENTS = "create table if not exists UserEvents (_id integer primary key, description text, date text, reminder_id integer, reminder_date text);";
	private static final String CREATE_TABLE_NAMEDAYS = "create table if not exists Namedays (_id integer primary key, Month integer, Day integer, Names text);";
	/**
	 * Repeats the FavouriteEvents columns and adds the same two reminder columns that UserEvents
	 * has.
	 */
	private static final String CREATE_TABLE_NOTIFICATIONS = "create table if not exists Notifications (_id integer primary key, type text, image text, link text, video text, title text, descri text, time text, date text, reminder_id integer, reminder_date text);";
	
    public DBHelper(Context context) {
       super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
       database.execSQL(CREATE_TABLE_NAMEDAYS);
       database.execSQL(CREATE_TABLE_USER_EVENTS);
       database.execSQL(CREATE_TABLE_FAVS);
       database.execSQL(CREATE_TABLE_NOTIFICATIONS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    	// Drops all tables and recreates them empty
    	db.execSQL("DROP TABLE IF EXISTS Namedays");
    	db.execSQL("DROP TABLE IF EXISTS UserEvents");
    	db.execSQL("DROP TABLE IF EXISTS FavouriteEvents");
    	db.execSQL("DROP TABLE IF EXISTS Notifications");
    	// Calls onCreate after the drops, so the schema after an upgrade is whatever the create
    	// strings define.
    	this.onCreate(db);
    }
}
