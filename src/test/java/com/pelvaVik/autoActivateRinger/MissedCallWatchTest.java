/*
 * Exercises the ringer watch end to end. Ringer-mode and phone-state broadcasts go to the app's
 * receivers, any service they start is built and its onStartCommand is run by hand, and the tests
 * then read the audio mode, the posted notifications and the service's per-rule counters. A missed
 * call is modelled as RINGING followed by IDLE, and the counters are keyed by contact id or by
 * ANY_CONTACT and ANY_NUMBER. Stored rules decide how many missed calls switch the ringer back to
 * normal and post notification 505, while entering silent or vibrate posts 506. The last tests
 * open the missed-call screen, either from its notification intent or from hand-made extras.
 */
package com.pelvaVik.autoActivateRinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RuleType;
import com.pelvaVik.autoActivateRinger.data.RulesManagerDataBaseAdapter;
import com.pelvaVik.autoActivateRinger.notifications.NotifiactionDetails;
import com.pelvaVik.autoActivateRinger.ui.MainAppActivity;
import com.pelvaVik.autoActivateRinger.ui.NotificationActivity;
import com.pelvaVik.autoActivateRinger.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The watch started by the ringer, missed calls switching it back, the missed-call screen. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallWatchTest {

	/**
	 * Matches the number that setUp gives contact 7; STRANGER matches no contact.
	 */
	private static final String ALICE = "5551234";
	private static final String STRANGER = "5550000";

	private final Application app = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
	/**
	 * Built from the first started service and reused for later starts, so its counters persist
	 * across broadcasts within one test.
	 */
	private AutomaticProfileChangerService service;

	@Before
	public void setUp() {
		// Registers a contacts provider holding one contact, id 7, named Alice, with no photo.
		FakeContacts.register().add(7, "Alice", ALICE, null);
	}

	/**
	 * Robolectric does not run started services by itself. After the broadcast and an idle main
	 * looper, every recorded startService intent is drained and delivered to the single service
	 * instance, which is built on first use; the start id passed is always 1.
	 */
	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			if (service == null)
				service = Robolectric.buildService(AutomaticProfileChangerService.class, started).create().get();
			service.onStartCommand(started, 0, 1);
		}
	}

	/**
	 * The broadcast carries no extra, so the app can only learn the new mode from AudioManager,
	 * which must therefore be set before the broadcast is sent.
	 */
	private void ringer(int mode) {
		audio.setRingerMode(mode);
		broadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
	}

	private void phone(String state, String number) {
		broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
	}

	/**
	 * RINGING then IDLE, with no OFFHOOK in between, is a missed call; the IDLE event carries no
	 * number.
	 */
	private void missedCall(String number) {
		phone(TelephonyManager.EXTRA_STATE_RINGING, number);
		phone(TelephonyManager.EXTRA_STATE_IDLE, null);
	}

	/**
	 * Reads the body text of the posted notification with the given id; this throws if no such
	 * notification is posted.
	 */
	private String notificationText(int id) {
		return shadowOf(notifications).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	/**
	 * Updates the stored rule of the given type when getSinlgeEntry finds one, so the retries and
	 * enabled flag overwrite it instead of adding a duplicate row. A new rule is tied to contact
	 * 7.
	 */
	private void storeRule(RuleType type, boolean enabled, int retries) {
		RulesManagerDataBaseAdapter db = new RulesManagerDataBaseAdapter(app);
		db.open();
		RuleModel rule = db.getSinlgeEntry(type);
		if (rule == null) {
			rule = new RuleModel();
			rule.setTYPE(type);
			rule.setCONTACT_ID("7");
		}
		rule.setNUMBER_OF_RETRIES(retries);
		rule.setALLOW_CALL_CONTROL(enabled);
		if (rule.getID() == null)
			db.insertEntry(rule);
		else
			db.updateEntryById(rule);
		db.close();
	}

	private NotificationActivity openNotification(Intent intent) {
		return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
	}

	private String text(NotificationActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void silentStartsWatchAndNormalStopsIt() {
		ringer(AudioManager.RINGER_MODE_SILENT);
		// 506 is the notification the watch posts on start; its content intent opens the main
		// screen with LOAD_TRS_ADS set to "1".
		Notification started = shadowOf(notifications).getNotification(506);
		Intent open = shadowOf(started.contentIntent).getSavedIntent();
		assertEquals(MainAppActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra(MainAppActivity.LOAD_TRS_ADS));
		// Opens and pauses the main screen from that saved intent, so the screen must build from
		// the notification's extras.
		Robolectric.buildActivity(MainAppActivity.class, open).setup().pause();

		ringer(AudioManager.RINGER_MODE_NORMAL);
		// Returning to normal mode stops the watch service.
		assertEquals(AutomaticProfileChangerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void secondSilentPeriodStartsWatchAgainButVibrateWhileRunningDoesNot() {
		ringer(AudioManager.RINGER_MODE_SILENT);
		// Clearing notifications makes a fresh 506 detectable: vibrate while the watch already
		// runs must not post it again, but vibrate after a normal period must.
		notifications.cancelAll();
		ringer(AudioManager.RINGER_MODE_VIBRATE);
		assertNull(shadowOf(notifications).getNotification(506));

		ringer(AudioManager.RINGER_MODE_NORMAL);
		ringer(AudioManager.RINGER_MODE_VIBRATE);
		assertNotNull(shadowOf(notifications).getNotification(506));
	}

	@Test
	public void missedCallsFromContactSwitchRingerOnThirdAndClientBinds() {
		// With no stored rules, the any-contact rule is active with a count of 3, as the settings
		// test also shows. Two missed calls leave vibrate on and post no 505; the third restores
		// normal and posts the text without a caller name, formatted with 3.
		ringer(AudioManager.RINGER_MODE_VIBRATE);
		missedCall(ALICE);
		missedCall(ALICE);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertNull(shadowOf(notifications).getNotification(505));
		missedCall(ALICE);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(app.getString(R.string.Notifications_content_Without_msisdn, 3), notificationText(505));

		// Binding returns a binder whose getService yields the same running instance, so clients
		// see the live counters.
		IBinder binder = service.onBind(new Intent(app, AutomaticProfileChangerService.class));
		assertSame(service, ((AutomaticProfileChangerService.AutomaticProfileChangerServiceInteface) binder).getService());
	}

	@Test
	public void answeredAndUnrungCallsAreNotCounted() {
		// An answered call (RINGING, OFFHOOK, IDLE) and an IDLE with no preceding RINGING must
		// both leave the count at 0; only the following RINGING then IDLE counts one.
		ringer(AudioManager.RINGER_MODE_SILENT);
		phone(TelephonyManager.EXTRA_STATE_RINGING, ALICE);
		phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		phone(TelephonyManager.EXTRA_STATE_IDLE, null);
		phone(TelephonyManager.EXTRA_STATE_IDLE, null);
		assertEquals(0, service.currentCallingUsers.get("ANY_CONTACT").getCurrentNumberOfRetries());

		missedCall(ALICE);
		assertEquals(1, service.currentCallingUsers.get("ANY_CONTACT").getCurrentNumberOfRetries());
	}

	@Test
	public void contactRuleSwitchesOnItsCountOutranksAnyContactAndNamesCaller() {
		// A contact rule with a count of 1 switches the ringer on Alice's first missed call and
		// names her in the notification; no counter remains under key 7 afterwards.
		storeRule(RuleType.RT_CALLING_CONTACT, true, 1);
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(ALICE);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(app.getString(R.string.Notifications_content_With_msisdn, 1, "Alice"), notificationText(505));
		assertNull(service.currentCallingUsers.get("7"));

		// With a count of 2, the first call leaves silent on and the second switches; the
		// any-contact counter still reads 0, so calls handled by the contact rule are not left on
		// the general counter.
		storeRule(RuleType.RT_CALLING_CONTACT, true, 2);
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(ALICE);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		missedCall(ALICE);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(app.getString(R.string.Notifications_content_With_msisdn, 2, "Alice"), notificationText(505));
		assertEquals(0, service.currentCallingUsers.get("ANY_CONTACT").getCurrentNumberOfRetries());
	}

	@Test
	public void unknownNumbersCountOnlyAgainstEnabledAnyNumberRule() {
		// With no enabled any-number rule, an unknown caller is not counted. Once the rule is
		// stored with a count of 2, two calls switch the ringer to normal, post 505 and reset the
		// counter to 0.
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(STRANGER);
		assertEquals(0, service.currentCallingUsers.get("ANY_NUMBER").getCurrentNumberOfRetries());

		storeRule(RuleType.RT_CALLING_ANY_NUMBER, true, 2);
		missedCall(STRANGER);
		missedCall(STRANGER);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertNotNull(shadowOf(notifications).getNotification(505));
		assertEquals(0, service.currentCallingUsers.get("ANY_NUMBER").getCurrentNumberOfRetries());
	}

	@Test
	public void knownContactWithoutEnabledRuleIsNotCounted() {
		// Alice is a known contact, so with the any-contact rule disabled her call counts nowhere,
		// not even against the enabled any-number rule with a count of 1.
		storeRule(RuleType.RT_CALLING_ANY_NUMBER, true, 1);
		storeRule(RuleType.RT_CALLING_ANY_CONTACT, false, 1);
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(ALICE);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(0, service.currentCallingUsers.get("ANY_NUMBER").getCurrentNumberOfRetries());
	}

	@Test
	public void nothingIsCountedInNormalModeAndCountersResetOnRestart() {
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(ALICE);
		missedCall(ALICE);
		// A start with a null intent clears the counters: the next call counts 1 rather than 3,
		// which would otherwise have reached the default count and fired.
		service.onStartCommand(null, 0, 2);
		missedCall(ALICE);
		assertEquals(1, service.currentCallingUsers.get("ANY_CONTACT").getCurrentNumberOfRetries());

		// The mode is set without a broadcast, so the service keeps running while the ringer is
		// normal, and a call is then ignored. The next null-intent start, with the ringer normal,
		// makes the service stop itself.
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		missedCall(ALICE);
		assertEquals(1, service.currentCallingUsers.get("ANY_CONTACT").getCurrentNumberOfRetries());
		service.onStartCommand(null, 0, 3);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void missedCallScreenShowsCallerDialsAndClosesWhenLeft() {
		// Two missed calls under a contact rule of 2 produce a 505 whose intent opens the screen
		// with the count, Alice's name and her number.
		storeRule(RuleType.RT_CALLING_CONTACT, true, 2);
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(ALICE);
		missedCall(ALICE);
		Intent open = shadowOf(shadowOf(notifications).getNotification(505).contentIntent).getSavedIntent();
		ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class, open).setup();
		NotificationActivity activity = controller.get();
		assertEquals(app.getString(R.string.activity_notification_desription_With_MSISDN, 2), text(activity, R.id.activity_notification_desription_TextView));
		assertEquals("Alice", text(activity, R.id.activity_notification_name_of_calling_number_textView));
		assertEquals(ALICE, text(activity, R.id.activity_notification_MSISDN_of_calling_number_textView));

		// Clicking the number starts a dial intent for tel: plus the number; it does not place the
		// call.
		activity.findViewById(R.id.activity_notification_MSISDN_of_calling_number_textView).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:" + ALICE), dial.getData());
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Pausing finishes the missed-call screen.
		controller.pause();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missedCallScreenWithNumberOnlyWithNeitherAndWithoutExtras() {
		// Extras with a count and a number but no name show an empty name and the raw number.
		Intent numberOnly = new Intent(app, NotificationActivity.class).putExtra(NotifiactionDetails.NUMBER_OR_RETRIES_DATA, 4)
				.putExtra(NotifiactionDetails.MSISDN, STRANGER);
		NotificationActivity activity = openNotification(numberOnly);
		assertEquals("", text(activity, R.id.activity_notification_name_of_calling_number_textView));
		assertEquals(STRANGER, text(activity, R.id.activity_notification_MSISDN_of_calling_number_textView));

		// Three calls under the any-contact rule give a notification with no number, so the
		// description uses the without-MSISDN text and the number view is INVISIBLE.
		ringer(AudioManager.RINGER_MODE_SILENT);
		missedCall(ALICE);
		missedCall(ALICE);
		missedCall(ALICE);
		activity = openNotification(shadowOf(shadowOf(notifications).getNotification(505).contentIntent).getSavedIntent());
		assertEquals(app.getString(R.string.activity_notification_desription_Without_MSISDN, 3), text(activity, R.id.activity_notification_desription_TextView));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_notification_MSISDN_of_calling_number_textView).getVisibility());

		// With no extras at all, the screen shows the unexpectedError string in place of the
		// description.
		activity = openNotification(new Intent(app, NotificationActivity.class));
		assertEquals(app.getString(R.string.unexpectedError), text(activity, R.id.activity_notification_desription_TextView));
	}
}
