/*
 * Drives the launcher screen under Robolectric: each test opens it through StartApp.launch, clicks
 * its views or menu and checks which intent the click started. getNextStartedActivity removes one
 * recorded intent per call, so each click is followed by exactly one check of what it started. One
 * test removes the active network to show that the donate button is then gone. Another test builds
 * the help screen from the intent that the help button produced.
 */
package com.pelvaVik.autoActivateRinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelvaVik.autoActivateRinger.ui.AddRulesActivity;
import com.pelvaVik.autoActivateRinger.ui.AllRulesActivity;
import com.pelvaVik.autoActivateRinger.ui.HelpActivity;
import com.pelvaVik.autoActivateRinger.ui.MainAppActivity;
import com.pelvaVik.autoActivateRinger.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The main screen, its links and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Advances the main looper by 10 ms of simulated time after launch, so that work the screen
	 * posts on start has run before the test checks its views.
	 */
	private MainAppActivity launch() throws Exception {
		MainAppActivity activity = (MainAppActivity) StartApp.launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		return activity;
	}

	/**
	 * Clicks the view and returns the next intent the activity started, or null if the click
	 * started none; the returned intent is consumed.
	 */
	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherOpensMainScreenWithDonateAfterFailedBanner() throws Exception {
		MainAppActivity activity = launch();

		// Each of the six main buttons must show a non-empty label.
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.Button001 })
			assertTrue(((Button) activity.findViewById(id)).getText().length() > 0);
		Button donate = (Button) activity.findViewById(R.id.DonButton);
		assertEquals(View.VISIBLE, donate.getVisibility());
		assertEquals("Donate", donate.getText().toString());
		// The first log line under the Tracker tag must end with the main screen's name, which
		// shows that the screen reported itself on start.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith("Main App Activity"));

		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void donateStaysHiddenWithoutNetwork() throws Exception {
		// With no active network, the donate button is expected to be GONE, not merely invisible.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		assertEquals(View.GONE, launch().findViewById(R.id.DonButton).getVisibility());
	}

	@Test
	public void linksAndButtonsStartTheirScreens() throws Exception {
		MainAppActivity activity = launch();

		// Donate opens a web page with ACTION_VIEW, rate opens the store page whose query names
		// this package, and contact opens a chooser that wraps a message/rfc822 intent.
		Intent donate = click(activity, R.id.DonButton);
		assertEquals(Intent.ACTION_VIEW, donate.getAction());
		assertTrue(donate.getDataString().startsWith("https://www.paypal.com/"));
		Intent rate = click(activity, R.id.Button001);
		assertTrue(rate.getDataString().endsWith("details?id=" + app.getPackageName()));
		Intent contact = click(activity, R.id.button4);
		assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
		assertEquals("message/rfc822", ((Intent) contact.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		assertEquals(AddRulesActivity.class.getName(), click(activity, R.id.button1).getComponent().getClassName());
		assertEquals(AllRulesActivity.class.getName(), click(activity, R.id.button2).getComponent().getClassName());
		assertEquals(SettingsActivity.class.getName(), click(activity, R.id.button3).getComponent().getClassName());
		assertEquals(HelpActivity.class.getName(), click(activity, R.id.button5).getComponent().getClassName());
	}

	@Test
	public void helpButtonOpensHelpText() throws Exception {
		Intent help = click(launch(), R.id.button5);
		// Builds the help screen from the exact intent the button produced, so the button's target
		// class is exercised as well.
		Activity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();

		// The help text is expected to be the first child of the first child of the content root,
		// that is, a text view inside a scroll container.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(activity.getString(R.string.help_desription), ((TextView) scroll.getChildAt(0)).getText().toString());
	}
}
