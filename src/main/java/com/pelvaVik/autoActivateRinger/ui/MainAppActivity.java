/*
 * Home screen that links to the rule, settings and help screens and shows a banner ad, plus a
 * full-screen ad when started with a string extra under the LOAD_TRS_ADS key. onCreate wires the
 * banner and preloads the full-screen ad. onPause shows that ad if it finished loading, and the
 * lifecycle methods pause, resume and destroy the banner in step with the activity. If the banner
 * fails to load while a network is active, the listener reveals a donate button instead. The
 * public methods that take a View can be called from layout click handlers, and each starts
 * another activity or an outside app.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.pelvaVik.autoActivateRinger.GlobalStatesApplication;
import com.pelvaVik.autoActivateRinger.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainAppActivity extends Activity {
	/**
	 * Used as an Intent extra key, not as a flag value: onCreate only checks whether a string is
	 * stored under it.
	 */
	public static String LOAD_TRS_ADS = "1";
	private AdView mAdView;
	Button donbtn;
	Context currentContext;
	private InterstitialAd mInterstitial;
	String APP_PNAME = "com.pelvaVik.autoActivateRinger";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_app);
		currentContext = this;
		donbtn = (Button) findViewById(R.id.DonButton);
		// Stays null unless the launching intent asks for a full-screen ad, which is why onPause
		// checks for null.
		mInterstitial = null;
		/************* Banner *******************/
		mAdView = (AdView) findViewById(R.id.adView_MainApp);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				ConnectivityManager cm = (ConnectivityManager) currentContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// A non-null active network means the failure was not simply being offline, so the
				// donate button is offered in the ad's place. With no network nothing changes.
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if (activeNetwork != null) { // connected to the internet
					donbtn.setText("Donate");
					donbtn.setVisibility(View.VISIBLE);
				}
			}

		});
		// A one-millisecond timer whose only work is onFinish. start() posts it to the main
		// thread's message queue, so the banner request runs after onCreate returns rather than
		// inside it.
		CountDownTimer bannerTimer = new CountDownTimer(1, 1) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				AdRequest adRequest = new AdRequest.Builder()
						.addKeyword(GlobalStatesApplication.getAdsKeyWords(0))
						.addKeyword(GlobalStatesApplication.getAdsKeyWords(1))
						.addKeyword(GlobalStatesApplication.getAdsKeyWords(2))
						.addKeyword(GlobalStatesApplication.getAdsKeyWords(3))
						.build();
				mAdView.loadAd(adRequest);
			}
		};

		bannerTimer.start();
		/************* Banner *******************/
		/************* Transition Ads *******************/

		Bundle extras = getIntent().getExtras();
		// Both checks are needed. getExtras() is null when the intent carries no extras, and the
		// ad is loaded only if a string sits under the LOAD_TRS_ADS key.
		if ((extras != null) && extras.getString(LOAD_TRS_ADS) != null) {
			mInterstitial = new InterstitialAd(MainAppActivity.this);

			mInterstitial.setAdUnitId(getResources().getString(
					R.string.PubIDTrans_notification_Enabled));

			AdRequest adRequest = new AdRequest.Builder()
					.addKeyword(GlobalStatesApplication.getAdsKeyWords(0))
					.addKeyword(GlobalStatesApplication.getAdsKeyWords(1))
					.addKeyword(GlobalStatesApplication.getAdsKeyWords(2))
					.addKeyword(GlobalStatesApplication.getAdsKeyWords(3))
					.build();

			mInterstitial.loadAd(adRequest);

		}

		/************* Tracking *******************/
		GlobalStatesApplication.SentTracker(this, "Main App Activity");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_app, menu);
		return true;
	}

	public void showAddRuleActivity(View view) {
		Intent intent = new Intent(this, AddRulesActivity.class);
		startActivity(intent);
	}

	public void showAlRulesActivity(View view) {
		Intent intent = new Intent(this, AllRulesActivity.class);
		startActivity(intent);
	}

	public void showSettingActivity(View view) {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
	}

	public void showHelpctivity(View view) {
		Intent intent = new Intent(this, HelpActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_settings:
			// Passing null works because showSettingActivity never reads its View.
			showSettingActivity(null);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		mAdView.pause();
		// Null when no full-screen ad was requested. If the ad has not finished loading it is
		// simply not shown, and it is not requested again.
		if (mInterstitial != null) {
			if (mInterstitial.isLoaded()) {
				mInterstitial.show();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}

	public void don(View i) {
		String _url = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID";
		Intent webIntent = new Intent(Intent.ACTION_VIEW);
		webIntent.setData(Uri.parse(_url));
		startActivity(webIntent);
	}

	/**
	 * Opens the store listing for APP_PNAME through ACTION_VIEW.
	 */
	public void rateApp(View i) {
		Intent intent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id="
						+ APP_PNAME));
		startActivity(intent);
	}

	public void contactUs(View i) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "contact@app-mail.example" });
		// The chooser lists only apps that accept message/rfc822, with the recipient already
		// filled in.
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Any failure to start the chooser is swallowed, so the tap then does nothing.
		try {
			startActivity(Intent.createChooser(emailIntent,
					"Select an Email Client"));
		} catch (Exception ex) {

		}
	}
}
