/*
 * Answers content queries under the contacts authority from an in-memory list, so tests decide
 * which names, numbers and photos the app finds. Tests call register to install it, then add rows
 * before the code under test queries. query picks the cursor shape from the last path segment: a
 * photo request returns one blob column, and any other request returns id, display name and
 * number. Inserts, updates and deletes report nothing done.
 */
package com.pelvaVik.autoActivateRinger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper playing the device's contacts provider: phone lookups by number, phone rows by
 * contact id and contact photos.
 */
public class FakeContacts extends ContentProvider {

	/**
	 * Each entry is {id, name, number, photo} in that order; query reads the fields by index 0 to
	 * 3, so add must keep this layout.
	 */
	private final List<Object[]> contacts = new ArrayList<Object[]>();

	public static FakeContacts register() {
		return Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
	}

	public void add(long id, String name, String number, byte[] photo) {
		contacts.add(new Object[] { id, name, number, photo });
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		// A path ending in the photo directory segment selects the photo branch; for example,
		// segments contacts, 7, photo give path.get(1) = "7", so only contact 7's photo is
		// returned.
		boolean photo = path.get(path.size() - 1).equals(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
		MatrixCursor cursor = new MatrixCursor(photo ? new String[] { ContactsContract.Contacts.Photo.PHOTO }
				: new String[] { ContactsContract.Data._ID, ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER });
		for (Object[] contact : contacts) {
			// A contact without a photo yields an empty photo cursor. Other queries match on the
			// number for a phone_lookup path and otherwise on the id passed as the first selection
			// argument, which must then be present.
			if (photo && path.get(1).equals(String.valueOf(contact[0])) && contact[3] != null)
				cursor.addRow(new Object[] { contact[3] });
			else if (!photo && (path.get(0).equals("phone_lookup") ? path.get(1).equals(contact[2])
					: selectionArgs[0].equals(String.valueOf(contact[0]))))
				cursor.addRow(new Object[] { contact[0], contact[1], contact[2] });
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
