/*
 * Full screen shown for a missed-call notification. It reads the caller's name, number, contact id
 * and a count from the launching intent's extras and fills the description, name, number and photo
 * views. The user can then dial the caller back. Which views are filled depends on which extras
 * are present, and the number kept in MSISDN is what dialNumber later dials. A banner and a
 * full-screen ad are requested on every create. onPause shows the full-screen ad if it is ready
 * and then finishes the activity, so leaving the screen in any way closes it.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaVik.autoActivateRinger.GlobalStatesApplication;
import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.notifications.NotifiactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class NotificationActivity extends Activity {
	/**
	 * Stays empty unless an MSISDN extra arrived, in which case dialNumber opens the dialer with
	 * "tel:" and no number.
	 */
	String MSISDN = "";
	private AdView mAdView;
	private InterstitialAd mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		TextView desriptionTextView = (TextView) findViewById(R.id.activity_notification_desription_TextView);
		TextView contatenameTextView = (TextView) findViewById(R.id.activity_notification_name_of_calling_number_textView);
		TextView contatenumberTextView = (TextView) findViewById(R.id.activity_notification_MSISDN_of_calling_number_textView);
		ImageView contatePhotoImageView = (ImageView) findViewById(R.id.activity_notification_Photo_of_calling_number);
		Bundle extras = getIntent().getExtras();
		String message = "";
		if (extras != null) {
			// A contact name takes precedence, and then name, number and count are all shown. With
			// only a number, the name view is left untouched. With neither, the name, number and
			// photo views are made INVISIBLE, so they still take up their space.
			if (extras.getString(NotifiactionDetails.CONTACT_NAME) != null) {
				// The count comes from getInt, which yields 0 when NUMBER_OR_RETRIES_DATA is
				// absent, so the message would then show 0.
				message = getString(
						R.string.activity_notification_desription_With_MSISDN,
						extras.getInt(NotifiactionDetails.NUMBER_OR_RETRIES_DATA));
				contatenameTextView.setText(extras
						.getString(NotifiactionDetails.CONTACT_NAME));
				contatenumberTextView.setText(extras
						.getString(NotifiactionDetails.MSISDN));
				MSISDN = extras.getString(NotifiactionDetails.MSISDN);
			} else if (extras.getString(NotifiactionDetails.MSISDN) != null) {
				message = getString(
						R.string.activity_notification_desription_With_MSISDN,
						extras.getInt(NotifiactionDetails.NUMBER_OR_RETRIES_DATA));
				contatenumberTextView.setText(extras
						.getString(NotifiactionDetails.MSISDN));
				MSISDN = extras.getString(NotifiactionDetails.MSISDN);
			} else {
				message = getString(
						R.string.activity_notification_desription_Without_MSISDN,
						extras.getInt(NotifiactionDetails.NUMBER_OR_RETRIES_DATA));
				contatenameTextView.setVisibility(View.INVISIBLE);
				contatenumberTextView.setVisibility(View.INVISIBLE);
				contatePhotoImageView.setVisibility(View.INVISIBLE);
			}

			// The contact id travels as a string and is parsed to a long for the contacts lookup.
			// A missing photo leaves the image view as it was.
			if (extras.getString(NotifiactionDetails.CONTACT_ID) != null) {
				if (contatePhotoImageView != null) {
					Bitmap photo = loadContactPhoto(getContentResolver(),
							Long.parseLong(extras
									.getString(NotifiactionDetails.CONTACT_ID)));
					if (photo != null) {
						contatePhotoImageView.setImageBitmap(photo);
					}
				}
			}

		} else {
			// Without extras there is nothing to show, so only the error text is set and the other
			// views keep their layout state.
			message = getString(R.string.unexpectedError);
		}
		desriptionTextView.setText(message);

		// Look up the AdView as a resource and load a request.
		mAdView = (AdView) this.findViewById(R.id.adView_Notifaction);
		// Same one-millisecond timer as on the home screen: the banner request runs from the main
		// thread's queue after onCreate returns.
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
		/************* Transition Ads *******************/
		mInterstitial = new InterstitialAd(NotificationActivity.this);

		mInterstitial.setAdUnitId(getResources().getString(
				R.string.PubIDTrans_notification));

		AdRequest adRequest = new AdRequest.Builder()
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(0))
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(1))
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(2))
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(3)).build();

		mInterstitial.loadAd(adRequest);

		/************* Tracking *******************/
		GlobalStatesApplication.SentTracker(this, "Missed Call Activity");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.notification, menu);
		return true;
	}

	/**
	 * Builds the contact URI from the id and decodes the photo stream that ContactsContract
	 * returns. The result is null when the contact has no photo stream or when decoding fails. A
	 * failure to close the stream is ignored because the bitmap is already decoded by then.
	 */
	public static Bitmap loadContactPhoto(ContentResolver cr, long id) {

		Uri uri = ContentUris.withAppendedId(
				ContactsContract.Contacts.CONTENT_URI, id);
		InputStream input = ContactsContract.Contacts
				.openContactPhotoInputStream(cr, uri);
		if (input == null) {
			return null;
		}
		Bitmap photo = BitmapFactory.decodeStream(input);
		try {
			input.close();
		} catch (IOException e) {
		}
		return photo;
	}

	public void dialNumber(View view) {
		// ACTION_DIAL opens the dialer with the number filled in, and the user still places the
		// call. Opening the dialer pauses this activity, which onPause then finishes.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MSISDN)));
	}

	@Override
	protected void onPause() {

		mAdView.pause();
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
		super.onPause();

		// Finishing on every pause makes the screen one-shot. Going to the dialer or pressing home
		// closes it, and returning does not bring it back.
		finish();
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

	/**
	 * Marks the given view selected; the View parameter lets a layout click handler call it.
	 */
	public void setViewSelected(View v) {
		v.setSelected(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
