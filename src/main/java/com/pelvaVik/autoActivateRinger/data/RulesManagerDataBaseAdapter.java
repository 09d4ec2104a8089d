/*
 * Converts between RuleModel objects and rows of the rules table through insert, delete, update
 * and lookup methods. The constructor builds the helper, but db stays null until open() is called,
 * so every data method needs open() first. Lookups build a RuleModel column by column from a
 * cursor, and the single-row lookups return null when no row matches. Writes copy every field from
 * the model, so null fields are stored as NULL.
 */
package com.pelvaVik.autoActivateRinger.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RulesManagerDataBaseAdapter
{

	private MySQLiteHelper dbHelper;
	private final Context context;
	/**
	 * Set only by open(); callers can also reach it through getDatabaseInstance.
	 */
	public SQLiteDatabase db;

	public RulesManagerDataBaseAdapter(Context _context)
	{
		context = _context;
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException
	{
		db = dbHelper.getWritableDatabase();
	}

	public void close()
	{
		// Closes the database that open() obtained, but db keeps the closed reference, so open()
		// must run again before further calls.
		dbHelper.close();
	}

	public SQLiteDatabase getDatabaseInstance()
	{
		return db;
	}

	public boolean insertEntry(RuleModel ruleToInsert)
	{
		boolean result = false;
		ContentValues newValues = new ContentValues();

		// Needs a non-null type on the model, since this line sits outside the try block and would
		// throw on null.
		newValues.put(MySQLiteHelper.TYPE_COLUMN, ruleToInsert.getTYPE().getValue());
		newValues.put(MySQLiteHelper.CONTACT_ID_COLUMN, ruleToInsert.getCONTACT_ID());
		newValues.put(MySQLiteHelper.MSISDN_COLUMN, ruleToInsert.getMSISDN());
		newValues.put(MySQLiteHelper.CONTACT_NAME_COLUMN, ruleToInsert.getCONTACT_NAME());
		newValues.put(MySQLiteHelper.NUMBER_OF_RETRIES_COLUMN, ruleToInsert.getNUMBER_OF_RETRIES());
		// SQLite binds these booleans as 1 or 0 in the integer columns, matching the above-zero
		// test used when reading.
		newValues.put(MySQLiteHelper.IS_SMS_CONTROL_ALLOW_COLUMN, ruleToInsert.isALLOW_SMS_CONTROL());
		newValues.put(MySQLiteHelper.IS_CALL_CONTROL_ALLOW_COLUMN, ruleToInsert.isALLOW_CALL_CONTROL());

		// Insert the row into your table
		try {
			// A thrown exception or the row id -1 that insert returns on failure leaves result false.
			result = db.insert(MySQLiteHelper.RULES_TABLE, null, newValues) != -1;
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Deletes by primary key and returns the number of rows removed, 0 when no row has that id.
	 */
	public int deleteEntry(int ID)
	{
		String where = MySQLiteHelper.ID_COLUMN + "=?";
		int numberOFEntriesDeleted = db.delete(MySQLiteHelper.RULES_TABLE, where, new String[] { String.valueOf(ID) });

		return numberOFEntriesDeleted;
	}

	public List<RuleModel> getAllEntries()
	{
		List<RuleModel> allRules = new ArrayList<RuleModel>();

		// Rows come ordered by TYPE descending, so with the seeded types 3 and 2 the any-number
		// rule comes before the any-contact rule; rules of equal type have no set order.
		Cursor cursor = db.query(MySQLiteHelper.RULES_TABLE, null, null, null, null, null, MySQLiteHelper.TYPE_COLUMN + " DESC");

		if (cursor != null)
		{

			// An empty table yields an empty list, not null.
			if (cursor.getCount() != 0)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						RuleModel rule = new RuleModel();

						rule.setID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.ID_COLUMN)));
						// A stored type number with no enum constant leaves the model's type null.
						rule.setTYPE(RuleType.getRuleType(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.TYPE_COLUMN))));
						rule.setCONTACT_ID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_ID_COLUMN)));
						rule.setCONTACT_NAME(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_NAME_COLUMN)));
						rule.setMSISDN(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.MSISDN_COLUMN)));
						// The seeded retries value 3 is read back with getInt, giving 3.
						rule.setNUMBER_OF_RETRIES(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.NUMBER_OF_RETRIES_COLUMN)));
						// Any stored value above 0 means allowed; 0 reads as false.
						rule.setALLOW_SMS_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_SMS_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);
						rule.setALLOW_CALL_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_CALL_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);

						allRules.add(rule);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
		}

		return allRules;
	}

	/**
	 * Looks up by primary key and returns null when no row matches, otherwise a model built from
	 * that single row.
	 */
	public RuleModel getSinlgeEntry(int ID)
	{

		RuleModel rule = new RuleModel();
		String where = MySQLiteHelper.ID_COLUMN + "=?";
		Cursor cursor = db.query(MySQLiteHelper.RULES_TABLE, null, where, new String[] { String.valueOf(ID) }, null, null, null);

		// The count is checked first because on an empty cursor moveToFirst() finds no row to
		// read.
		if (cursor.getCount() == 0)
		{
			cursor.close();
			return null;
		}
		cursor.moveToFirst();

		rule.setID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.ID_COLUMN)));
		rule.setTYPE(RuleType.getRuleType(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.TYPE_COLUMN))));
		rule.setCONTACT_ID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_ID_COLUMN)));
		rule.setMSISDN(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.MSISDN_COLUMN)));
		rule.setCONTACT_NAME(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_NAME_COLUMN)));
		rule.setNUMBER_OF_RETRIES(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.NUMBER_OF_RETRIES_COLUMN)));
		rule.setALLOW_SMS_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_SMS_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);
		rule.setALLOW_CALL_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_CALL_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);

		cursor.close();
		return rule;
	}

	/**
	 * Returns the first row stored with this type, or null; the type must be non-null, and when
	 * several rules share a type the query does not fix which one comes first.
	 */
	public RuleModel getSinlgeEntry(RuleType type)
	{

		RuleModel rule = new RuleModel();
		String where = MySQLiteHelper.TYPE_COLUMN + "=?";
		Cursor cursor = db.query(MySQLiteHelper.RULES_TABLE, null, where, new String[] { String.valueOf(type.getValue()) }, null, null, null);

		if (cursor.getCount() == 0)
		{
			cursor.close();
			return null;
		}

		cursor.moveToFirst();

		rule.setID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.ID_COLUMN)));
		rule.setTYPE(RuleType.getRuleType(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.TYPE_COLUMN))));
		rule.setCONTACT_ID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_ID_COLUMN)));
		rule.setMSISDN(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.MSISDN_COLUMN)));
		rule.setCONTACT_NAME(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_NAME_COLUMN)));
		rule.setNUMBER_OF_RETRIES(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.NUMBER_OF_RETRIES_COLUMN)));
		rule.setALLOW_SMS_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_SMS_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);
		rule.setALLOW_CALL_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_CALL_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);

		cursor.close();

		return rule;
	}

	/**
	 * Matches on the contact id column; if several rules share the contact, only the first row
	 * returned is used.
	 */
	public RuleModel getSinlgeEntry(String ContactId)
	{

		RuleModel rule = new RuleModel();
		String where = MySQLiteHelper.CONTACT_ID_COLUMN + "=?";
		Cursor cursor = db.query(MySQLiteHelper.RULES_TABLE, null, where, new String[] { ContactId }, null, null, null);

		if (cursor.getCount() == 0)
		{
			cursor.close();
			return null;
		}

		cursor.moveToFirst();

		rule.setID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.ID_COLUMN)));
		rule.setTYPE(RuleType.getRuleType(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.TYPE_COLUMN))));
		rule.setCONTACT_ID(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_ID_COLUMN)));
		rule.setMSISDN(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.MSISDN_COLUMN)));
		rule.setCONTACT_NAME(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.CONTACT_NAME_COLUMN)));
		rule.setNUMBER_OF_RETRIES(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.NUMBER_OF_RETRIES_COLUMN)));
		rule.setALLOW_SMS_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_SMS_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);
		rule.setALLOW_CALL_CONTROL((cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.IS_CALL_CONTROL_ALLOW_COLUMN)) > 0) ? true : false);

		cursor.close();
		return rule;
	}

	/**
	 * Overwrites every column of the row whose ID equals the model's ID; the count that update
	 * returns is dropped, so an id with no row changes nothing and reports nothing.
	 */
	public void updateEntryById(RuleModel ruleToUpdate)
	{
		String where = MySQLiteHelper.ID_COLUMN + "=?";
		ContentValues newValues = new ContentValues();

		newValues.put(MySQLiteHelper.TYPE_COLUMN, ruleToUpdate.getTYPE().getValue());
		newValues.put(MySQLiteHelper.CONTACT_ID_COLUMN, ruleToUpdate.getCONTACT_ID());
		newValues.put(MySQLiteHelper.MSISDN_COLUMN, ruleToUpdate.getMSISDN());
		newValues.put(MySQLiteHelper.CONTACT_NAME_COLUMN, ruleToUpdate.getCONTACT_NAME());
		newValues.put(MySQLiteHelper.NUMBER_OF_RETRIES_COLUMN, ruleToUpdate.getNUMBER_OF_RETRIES());
		newValues.put(MySQLiteHelper.IS_SMS_CONTROL_ALLOW_COLUMN, ruleToUpdate.isALLOW_SMS_CONTROL());
		newValues.put(MySQLiteHelper.IS_CALL_CONTROL_ALLOW_COLUMN, ruleToUpdate.isALLOW_CALL_CONTROL());

		db.update(MySQLiteHelper.RULES_TABLE, newValues, where, new String[] { ruleToUpdate.getID() });
	}

}
