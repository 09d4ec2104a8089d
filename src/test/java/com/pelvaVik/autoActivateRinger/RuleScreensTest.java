/*
 * Tests the rule-editing screens against the real rules database and a fake contacts provider. It
 * covers adding a contact rule through the contact picker, listing the enabled rules and deleting
 * one, and the settings screen that edits the two general rules. Contacts 7 and 8 are registered
 * before each test and AsyncTask work runs inline, so loads finish within the click that starts
 * them. Helpers open and close the database around each read or write, and they read results from
 * toasts, dialogs and views. The last test checks the input filter that keeps missed-call counts
 * within 1..10.
 */
package com.pelvaVik.autoActivateRinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.SpannedString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RuleType;
import com.pelvaVik.autoActivateRinger.data.RulesManagerDataBaseAdapter;
import com.pelvaVik.autoActivateRinger.ui.AddRulesActivity;
import com.pelvaVik.autoActivateRinger.ui.AllRulesActivity;
import com.pelvaVik.autoActivateRinger.ui.InputFilterMinMax;
import com.pelvaVik.autoActivateRinger.ui.MainAppActivity;
import com.pelvaVik.autoActivateRinger.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Adding a contact rule, listing and deleting rules, settings; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class RuleScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Not opened here; each helper opens and closes it around a single call.
	 */
	private final RulesManagerDataBaseAdapter db = new RulesManagerDataBaseAdapter(app);

	@Before
	public void setUp() {
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// Encodes a 4x4 bitmap as PNG, so Alice has a photo that decodes into a BitmapDrawable;
		// Bob has none.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
		FakeContacts contacts = FakeContacts.register();
		contacts.add(7, "Alice", "5551234", photo.toByteArray());
		contacts.add(8, "Bob", "5559876", null);
		// Runs AsyncTask work on the calling thread, so contact loads and list fills complete
		// synchronously.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private AddRulesActivity openAddRule(Intent intent) {
		return Robolectric.buildActivity(AddRulesActivity.class, intent).setup().get();
	}

	/**
	 * Clicks the contact button, takes the picker request and feeds back an OK result whose data
	 * is the contact URI for the given id, as a system picker would. Returns the picker intent so
	 * the caller can check it.
	 */
	private Intent pick(AddRulesActivity activity, long contactId) {
		activity.findViewById(R.id.SelectContactbutton3).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)));
		return picker;
	}

	/**
	 * Types the count, presses add and returns the latest toast, which carries the success message
	 * or the reason for refusal.
	 */
	private String save(AddRulesActivity activity, String count) {
		((EditText) activity.findViewById(R.id.Activity_Add_rule_Number_Of_Mised_Call_editText1)).setText(count);
		activity.findViewById(R.id.AddRuleButton).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private RuleModel rule(RuleType type) {
		db.open();
		RuleModel rule = db.getSinlgeEntry(type);
		db.close();
		return rule;
	}

	private void store(RuleModel rule) {
		db.open();
		db.updateEntryById(rule);
		db.close();
	}

	/**
	 * Idles the main looper after setup so the list adapter is filled before it is read.
	 */
	private ListView openAllRules() {
		AllRulesActivity activity = Robolectric.buildActivity(AllRulesActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.AllRules_listView);
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void pickedContactIsSavedAndAnotherRuleOffered() {
		MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
		main.findViewById(R.id.button1).performClick();
		AddRulesActivity activity = openAddRule(shadowOf(main).getNextStartedActivity());

		Intent picker = pick(activity, 7);
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals("Alice", text(activity.getWindow().getDecorView(), R.id.activity_AddRule_name_of_calling_number_textView));
		assertEquals("5551234", text(activity.getWindow().getDecorView(), R.id.activity_AddRule_MSISDN_of_calling_number_textView));
		// Alice's PNG is loaded into the photo view.
		assertTrue(((ImageView) activity.findViewById(R.id.activity_AddRule_Photo_of_calling_number)).getDrawable() instanceof BitmapDrawable);

		assertEquals(app.getString(R.string.Success_Add_ruls), save(activity, "3"));
		db.open();
		// Contact rules are looked up by contact id string here, and general rules by RuleType.
		RuleModel saved = db.getSinlgeEntry("7");
		db.close();
		assertEquals(RuleType.RT_CALLING_CONTACT, saved.getTYPE());
		assertEquals(3, saved.getNUMBER_OF_RETRIES());
		assertEquals("Alice", saved.getCONTACT_NAME());

		// After a save, a dialog offers another rule. Item 0 finishes this screen and starts a new
		// AddRulesActivity that opens the picker at once; item 1 also finishes the screen but
		// starts a pick action directly.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(activity.isFinishing());
		AddRulesActivity again = openAddRule(shadowOf(activity).getNextStartedActivity());
		assertEquals(Intent.ACTION_PICK, shadowOf(again).getNextStartedActivityForResult().intent.getAction());

		pick(again, 8);
		save(again, "2");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(again.isFinishing());
		assertEquals(Intent.ACTION_PICK, shadowOf(again).getNextStartedActivity().getAction());
	}

	@Test
	public void addRuleRefusesMissingContactBadCountsAndDuplicates() {
		AddRulesActivity activity = openAddRule(null);
		// Saving with no picked contact is refused with a toast.
		assertEquals(app.getString(R.string.Please_Select_Contact_First), save(activity, "3"));

		pick(activity, 7);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.AddRuleButton).getVisibility());
		// Empty and non-numeric counts get one message, and 11, which is out of range, gets
		// another; none of them opens the follow-up dialog.
		assertEquals(app.getString(R.string.Please_Select_Number_of_Missed_CallFirst), save(activity, ""));
		assertEquals(app.getString(R.string.Please_Select_Number_of_Missed_CallFirst), save(activity, "x"));
		assertEquals(app.getString(R.string.Please_Select_Number_of_Missed_Call_Applicable), save(activity, "11"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Cancel returns the screen to its pick state: the pick button shows and the add button
		// hides, so saving is refused again.
		activity.findViewById(R.id.cancelButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.SelectContactbutton3).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.AddRuleButton).getVisibility());
		assertEquals(app.getString(R.string.Please_Select_Contact_First), save(activity, "3"));

		pick(activity, 7);
		// The save menu item saves like the add button, using the count 3 still in the field.
		shadowOf(activity).clickMenuItem(R.id.SaveRuleAction);
		assertEquals(app.getString(R.string.Success_Add_ruls), ShadowToast.getTextOfLatestToast());

		AddRulesActivity second = openAddRule(null);
		// Picking a contact that already has a rule is refused at pick time with a toast, and the
		// pick button stays visible.
		pick(second, 7);
		assertEquals(app.getString(R.string.Already_Exist_Add_ruls), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, second.findViewById(R.id.SelectContactbutton3).getVisibility());
		// The cancel menu item hides the cancel button.
		shadowOf(second).clickMenuItem(R.id.CancelRuleAction);
		assertEquals(View.INVISIBLE, second.findViewById(R.id.cancelButton).getVisibility());
	}

	@Test
	public void allRulesListsEnabledRulesAndDeletesContactRule() {
		AddRulesActivity add = openAddRule(null);
		pick(add, 7);
		save(add, "4");

		ListView list = openAllRules();
		// The list holds the enabled default any-contact rule and Alice's rule; the default row
		// has no delete button.
		assertEquals(2, list.getAdapter().getCount());
		View anyContact = list.getAdapter().getView(0, null, list);
		assertEquals(app.getString(R.string.FromAnyContact), text(anyContact, R.id.activity_AllRulesList_name_of_calling_number_textView));
		assertEquals(View.GONE, anyContact.findViewById(R.id.activity_AllRulesList_deleteRule_button).getVisibility());
		View alice = list.getAdapter().getView(1, null, list);
		assertEquals("Alice", text(alice, R.id.activity_AllRulesList_name_of_calling_number_textView));
		assertEquals(app.getString(R.string.AfterMissedCall, 4), text(alice, R.id.activity_AllRulesList_MSISDN_of_calling_number_textView));

		// Delete asks for confirmation, and here it is the negative button that deletes; the list
		// shrinks once the looper idles.
		alice.findViewById(R.id.activity_AllRulesList_deleteRule_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		db.open();
		assertNull(db.getSinlgeEntry("7"));
		db.close();

		// The list's context is the AllRulesActivity itself, which is used here to reach its menu.
		Activity activity = (Activity) list.getContext();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void allRulesShowsNoRuleRowWhenNoneIsEnabled() {
		// Disabling the only enabled default rule leaves a single placeholder row showing the
		// NoRuleAvailable text.
		RuleModel anyContact = rule(RuleType.RT_CALLING_ANY_CONTACT);
		anyContact.setALLOW_CALL_CONTROL(false);
		store(anyContact);

		ListView list = openAllRules();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(app.getString(R.string.NoRuleAvailable), text(row, R.id.activity_AllRulesList_name_of_calling_number_textView));
	}

	@Test
	public void settingsShowStoredRulesAndSaveChangesWhenLeft() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		SettingsActivity activity = controller.get();
		CheckBox anyNumber = (CheckBox) activity.findViewById(R.id.Activity_Setting_AnyOne_Activite_AnyOne_checkBox);
		EditText anyNumberCount = (EditText) activity.findViewById(R.id.Activity_Setting_Number_Of_missed_call_AnyOne_editText);
		// Defaults: any-contact is enabled with 3, while any-number is disabled and its count
		// field is disabled with it.
		assertTrue(((CheckBox) activity.findViewById(R.id.Activity_Setting_AnyOne_Activite_AnyContact_checkBox)).isChecked());
		assertEquals("3", text(activity.getWindow().getDecorView(), R.id.Activity_Setting_Number_Of_missed_call_AnyContact_editText));
		assertFalse(anyNumber.isChecked());
		assertFalse(anyNumberCount.isEnabled());

		// Checking the box enables the count field. Typing 11 triggers the range toast and clears
		// the field, so an out-of-range value is never kept.
		anyNumber.performClick();
		assertTrue(anyNumberCount.isEnabled());
		anyNumberCount.setText("11");
		assertEquals(app.getString(R.string.Please_Select_Number_of_Missed_Call_Applicable), ShadowToast.getTextOfLatestToast());
		assertEquals("", anyNumberCount.getText().toString());
		anyNumberCount.setText("5");
		// Leaving the screen saves the checkbox and the count, and a reopened screen shows them.
		controller.pause().stop().destroy();

		RuleModel stored = rule(RuleType.RT_CALLING_ANY_NUMBER);
		assertTrue(stored.isALLOW_CALL_CONTROL());
		assertEquals(5, stored.getNUMBER_OF_RETRIES());
		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertTrue(((CheckBox) reopened.findViewById(R.id.Activity_Setting_AnyOne_Activite_AnyOne_checkBox)).isChecked());
		assertEquals("5", text(reopened.getWindow().getDecorView(), R.id.Activity_Setting_Number_Of_missed_call_AnyOne_editText));
	}

	@Test
	public void settingsWriteOnlyOnChangeAndSaveThreeForEmptyCount() {
		// Stores 7, opens settings (which loads 7), then stores 8 behind the screen's back.
		// Pausing with no edit must not write 7 back, which shows that the screen writes only on
		// change.
		RuleModel anyContact = rule(RuleType.RT_CALLING_ANY_CONTACT);
		anyContact.setNUMBER_OF_RETRIES(7);
		store(anyContact);
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		anyContact.setNUMBER_OF_RETRIES(8);
		store(anyContact);
		controller.pause();
		assertEquals(8, rule(RuleType.RT_CALLING_ANY_CONTACT).getNUMBER_OF_RETRIES());

		EditText count = (EditText) controller.get().findViewById(R.id.Activity_Setting_Number_Of_missed_call_AnyContact_editText);
		// An emptied count is saved as 3 on the next pause.
		count.setText("");
		controller.resume().pause();
		assertEquals(3, rule(RuleType.RT_CALLING_ANY_CONTACT).getNUMBER_OF_RETRIES());
	}

	@Test
	public void inputFilterKeepsCountsWithinBounds() {
		// Bounds are 1..10, and the filter returns null to accept and "" to reject. Typing 0 after
		// "1" makes 10 and is accepted; typing 1 after "1" makes 11 and is rejected with the range
		// toast; a lone 0 and a lone minus sign are both rejected.
		InputFilterMinMax filter = new InputFilterMinMax(1, 10, app);
		assertNull(filter.filter("0", 0, 1, new SpannedString("1"), 1, 1));
		assertEquals("", filter.filter("1", 0, 1, new SpannedString("1"), 1, 1));
		assertEquals(app.getString(R.string.Please_Select_Number_of_Missed_Call_Applicable), ShadowToast.getTextOfLatestToast());
		assertEquals("", filter.filter("0", 0, 1, new SpannedString(""), 0, 0));
		assertEquals("", filter.filter("-", 0, 1, new SpannedString(""), 0, 0));
		// With the bounds given in reverse order, 7 is still accepted.
		assertNull(new InputFilterMinMax(10, 1, app).filter("7", 0, 1, new SpannedString(""), 0, 0));
	}
}
