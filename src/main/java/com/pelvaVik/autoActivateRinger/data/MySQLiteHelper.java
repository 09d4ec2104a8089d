/*
 * Defines the rules table's schema and column names, creates the table the first time the database
 * is opened, and seeds it with two default rules. SQLiteOpenHelper calls onCreate when no database
 * file exists yet, and onUpgrade when the stored version is below DATABASE_VERSION. An upgrade
 * drops the table and rebuilds it through onCreate, so every user rule is lost and only the two
 * seeded rows return.
 */
package com.pelvaVik.autoActivateRinger.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper
{

	public static final String RULES_TABLE = "RULES_TABLE";
	public static final String ID_COLUMN = "ID";
	public static final String TYPE_COLUMN = "TYPE";
	public static final String CONTACT_ID_COLUMN = "CONTACT_ID";
	public static final String CONTACT_NAME_COLUMN = "CONTACT_NAME";
	public static final String MSISDN_COLUMN = "MSISDN";
	public static final String NUMBER_OF_RETRIES_COLUMN = "NUMBER_OF_RETRIES";
	public static final String IS_SMS_CONTROL_ALLOW_COLUMN = "IS_SMS_CONTROL_ALLOW";
	public static final String IS_CALL_CONTROL_ALLOW_COLUMN = "IS_CALL_CONTROL_ALLOW";

	static final String DATABASE_NAME = "AUTO_ACTIVATE_RINGER_DATABASE.db";
	/**
	 * Raising this value makes the next open run onUpgrade, which wipes the table.
	 */
	static final int DATABASE_VERSION = 1;

	/**
	 * ID is an autoincrement integer key, so ids of deleted rows are not handed out again; the
	 * adapter reads it back as a String.
	 */
	static final String DATABASE_CREATE = "create table " + RULES_TABLE + " ( " +
	ID_COLUMN + " INTEGER primary key autoincrement," + TYPE_COLUMN + " integer, " + CONTACT_ID_COLUMN + " text, " + MSISDN_COLUMN + " text, " +
			CONTACT_NAME_COLUMN + " text, " + NUMBER_OF_RETRIES_COLUMN + " text," + IS_SMS_CONTROL_ALLOW_COLUMN + " integer, " + IS_CALL_CONTROL_ALLOW_COLUMN + " integer ); ";

	public MySQLiteHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(DATABASE_CREATE);

		// Default rules: any contact (call control allowed) and any number
		String query;
		RuleType __RuleType;
		__RuleType = RuleType.RT_CALLING_ANY_CONTACT;

		// Seeded rows leave contact id, number and name NULL and store retries 3, SMS control 0
		// and call control 1 for the any-contact rule.
		query = "INSERT INTO " + RULES_TABLE + " (" + TYPE_COLUMN + ", " + NUMBER_OF_RETRIES_COLUMN + ", " + IS_SMS_CONTROL_ALLOW_COLUMN + ", " + IS_CALL_CONTROL_ALLOW_COLUMN + ") VALUES (" + __RuleType.getValue()
				+ ", 3, 0, 1); ";
		db.execSQL(query);

		// The any-number rule gets the same values except call control 0.
		__RuleType = RuleType.RT_CALLING_ANY_NUMBER;

		query = "INSERT INTO " + RULES_TABLE + " (" + TYPE_COLUMN + ", " + NUMBER_OF_RETRIES_COLUMN + ", " + IS_SMS_CONTROL_ALLOW_COLUMN + ", " + IS_CALL_CONTROL_ALLOW_COLUMN + ") VALUES (" + __RuleType.getValue()
				+ ", 3, 0, 0); ";
		db.execSQL(query);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + RULES_TABLE);
		onCreate(db);

	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Downgrades keep the existing data untouched.
	}

}
