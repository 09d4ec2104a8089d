/*
 * Lets the user pick a phone contact and a missed-call count, then saves a calling-contact rule to
 * the rules database. selectContact opens the system contact picker; onActivityResult rejects a
 * contact that already has a rule, otherwise reads its first phone number and name, shows them and
 * reveals the count field and buttons. addRule checks the selection and the count, inserts the
 * rule, reports the outcome and calls offerAddNewRule, which relaunches this screen straight into
 * the picker or shows a preloaded interstitial ad, then finishes. The selection lives in
 * contactId, ContactName and MSisdn, shared between these calls.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvaVik.autoActivateRinger.GlobalStatesApplication;
import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RuleType;
import com.pelvaVik.autoActivateRinger.data.RulesManagerDataBaseAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class AddRulesActivity extends Activity {
	/**
	 * Request code given to startActivityForResult and matched in onActivityResult; results for
	 * other request codes are ignored.
	 */
	private final static int CONTACT_PICKER_RESULT = 1001;
	Button selectContactButton;
	TextView numberOfretriesTextView;
	EditText numberOfretriesEditText;
	ImageView photoOfContactImageView;
	TextView NameOfContactTextView;
	TextView MSISDNOfContactTextView;
	LinearLayout ContatDetailsLayout;
	Button addRuleButton;
	Button cancelButton;

	/**
	 * Selection state: written by onActivityResult after a successful pick and read by addRule;
	 * onCreate resets all three to null.
	 */
	String ContactName;
	String MSisdn;
	String contactId;
	/**
	 * Loaded once in onCreate; offerAddNewRule shows it only if that load has finished.
	 */
	private InterstitialAd mInterstitial;
	Context currentContext;
	/**
	 * Extra key. Any non-null value under it makes onCreate open the contact picker at once, unless
	 * the screen is recreated from saved state.
	 */
	public static String TRY_AGAIN = "1";

	RulesManagerDataBaseAdapter rulesManagerDataBaseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_rules);

		currentContext = this;

		selectContactButton = (Button) findViewById(R.id.SelectContactbutton3);
		numberOfretriesTextView = (TextView) findViewById(R.id.NumberOfMissedCallTextView);

		numberOfretriesEditText = (EditText) findViewById(R.id.Activity_Add_rule_Number_Of_Mised_Call_editText1);

		ContatDetailsLayout = (LinearLayout) findViewById(R.id.activity_AddRule_ContactDetails_linearLayout);
		photoOfContactImageView = (ImageView) findViewById(R.id.activity_AddRule_Photo_of_calling_number);
		NameOfContactTextView = (TextView) findViewById(R.id.activity_AddRule_name_of_calling_number_textView);
		MSISDNOfContactTextView = (TextView) findViewById(R.id.activity_AddRule_MSISDN_of_calling_number_textView);

		addRuleButton = (Button) findViewById(R.id.AddRuleButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);

		// The count field and buttons stay hidden until a contact is picked, so only the select
		// button is usable at first.
		changeContactDetailsVisibility(View.INVISIBLE);

		contactId = null;
		ContactName = null;
		MSisdn = null;

		rulesManagerDataBaseAdapter = new RulesManagerDataBaseAdapter(this);

		mInterstitial = new InterstitialAd(currentContext);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.PubIDTrans_AddRule));

		// Four keywords, taken by index 0 to 3 from GlobalStatesApplication, are attached to the
		// ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(0))
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(1))
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(2))
				.addKeyword(GlobalStatesApplication.getAdsKeyWords(3)).build();
		mInterstitial.loadAd(adRequest);

		Bundle extras = getIntent().getExtras();

		// offerAddNewRule sets this extra when it relaunches the screen, so the user goes straight
		// to the picker. A screen recreated from saved state does not open it again.
		if (extras != null && savedInstanceState == null) {
			String tryAgain = extras.getString(TRY_AGAIN);
			if (tryAgain != null) {
				selectContact(null);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.add_rules, menu);

		return true;
	}

	public void addRule(View view) {
		
        // The select button is visible again after cancelEditing or after a pick that found no
        // phone row, so a contactId left from that pick is dropped and the check below rejects the
        // save.
        if(selectContactButton.getVisibility() == View.VISIBLE){
		   //No Contact Selected.
			contactId = null;
			}
		        
        //Contact Must be selected Before this.
		if(MSisdn == null ||
				contactId == null	){
			Toast.makeText(this, getString(R.string.Please_Select_Contact_First)
					,
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// A parse failure leaves null, which the next check treats like a negative value. The
		// accepted range is 0 to 10: "3" passes, "" and "-1" fail here, "11" fails the check
		// after.
		Integer numberOfRetries;
		try {
			numberOfRetries =  Integer.parseInt(numberOfretriesEditText.getText().toString());
		} catch (NumberFormatException e) {
			// Empty or non-numeric input counts as no number selected.
			numberOfRetries = null;
		}
		
		
		
		//Invalid Number of Current Missed Call Number
		if(numberOfRetries == null || numberOfRetries.intValue() < 0  ){
			Toast.makeText(this, getString(R.string.Please_Select_Number_of_Missed_CallFirst)
					,
					Toast.LENGTH_LONG).show();
			return;
		}
		
		//To MuCh Number of Mises Call, More than 10.
		if(numberOfRetries.intValue() > 10 ){
			Toast.makeText(this, getString(R.string.Please_Select_Number_of_Missed_Call_Applicable)
					,
					Toast.LENGTH_LONG).show();
			return;
		}
		

		
		
	   	// Call Back Rule	    	
    	RuleModel rule = new RuleModel();
    	rule.setALLOW_CALL_CONTROL(true);
        rule.setTYPE(RuleType.RT_CALLING_CONTACT);
        rule.setCONTACT_ID(contactId);
        rule.setCONTACT_NAME(ContactName);
        rule.setMSISDN(MSisdn);
        // The text is parsed a second time; this cannot throw because the same text already parsed
        // above.
        rule.setNUMBER_OF_RETRIES(Integer.parseInt(numberOfretriesEditText.getText().toString()));   
    	
     	
        // Open and close bracket the database call; insertEntry's boolean picks the success or
        // failure toast.
        rulesManagerDataBaseAdapter.open();
        boolean result  = rulesManagerDataBaseAdapter.insertEntry(rule);
        rulesManagerDataBaseAdapter.close();
      	
        
        if(result){
        	Toast.makeText(this, getString(R.string.Success_Add_ruls)
    				,
    				Toast.LENGTH_LONG).show();
        }else {
        	Toast.makeText(this, getString(R.string.Failed_Add_ruls)
    				,
    				Toast.LENGTH_LONG).show(); 
        }     
        
        // The follow-up dialog is offered whether the insert succeeded or failed.
        offerAddNewRule();
		
	}

	public void selectContact(View view) {
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CONTACT_PICKER_RESULT:
				// The picker returns a contact URI whose last path segment is the contact id, so a
				// URI ending in "/42" gives "42".
				Uri result = data.getData();
				if (result != null) {
					
					String id = result.getLastPathSegment();
					
					//check if he already selected this before's
					rulesManagerDataBaseAdapter.open();
                    // Looking the contact id up first prevents a second rule for the same contact;
                    // the toast returns before any selection state changes.
                    RuleModel anotherExistRule= rulesManagerDataBaseAdapter.getSinlgeEntry(id);
                    rulesManagerDataBaseAdapter.close();	
                    
                    if(anotherExistRule != null){
        				Toast.makeText(this, getString(R.string.Already_Exist_Add_ruls)
        	    				,
        	    				Toast.LENGTH_LONG).show();
        				return;
        			}
                    
					// Phone rows for this contact id supply both the number and the display name;
					// only the first row is read, so a contact with several numbers gets the first
					// one the query returns.
					contactId = id;
					Cursor c = getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = ? ", new String[] { id }, null);
					int phoneIdx = c
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int nameIdx = c
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
					// With no phone row, contactId is set but the select button stays visible, so
					// addRule later discards it.
					if (c.moveToFirst()) {
						ContactName = c.getString(nameIdx);
						MSisdn = c.getString(phoneIdx);
						NameOfContactTextView.setText(ContactName);
						MSISDNOfContactTextView.setText(MSisdn);

						// contactId came from the URI segment and is parsed as a long to build the
						// photo URI.
						Bitmap photo = loadContactPhoto(getContentResolver(),
								Long.parseLong(contactId));

						if (photo != null) {
							photoOfContactImageView.setImageBitmap(photo);
						}

						selectContactButton.setVisibility(View.INVISIBLE);
						changeContactDetailsVisibility(View.VISIBLE);
					}
					c.close();
				}

				break;
			}

		}
	}

	public void offerAddNewRule() {

		// Back cannot dismiss the dialog, so the user must choose one of the Offer_responce items;
		// whichever item is chosen, finish() closes this screen afterwards.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.offer_Add_New_Rule);

		builder.setCancelable(false);
		builder.setItems(R.array.Offer_responce,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// Item 0 starts a fresh AddRulesActivity with TRY_AGAIN set, so its
						// onCreate opens the picker right away.
						case 0:
							//Open a new add rule screen with the contact picker.
							Intent addNewRuleActivity = new Intent(
                            		currentContext,
                            		AddRulesActivity.class);
                            addNewRuleActivity.putExtra(
									AddRulesActivity.TRY_AGAIN, "1");
                            startActivity(addNewRuleActivity);
							
							break;

						// Item 1 shows the interstitial only if it has loaded; otherwise the
						// screen simply closes.
						case 1:
							if (mInterstitial.isLoaded()) {
								mInterstitial.show();
							}
							break;

						}
						finish();
					}
				});

		builder.create().show();
	}

	/**
	 * Opens the contact's photo stream through the contacts provider and decodes it; returns null
	 * when the contact has no photo, and BitmapFactory also yields null for undecodable data. A
	 * failure to close the stream is ignored. CustomContactArrayList uses this as well.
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

	/**
	 * Shows or hides the contact details, the count field and its label and the save and cancel
	 * buttons together as one group.
	 */
	public void changeContactDetailsVisibility(int visibility) {
		ContatDetailsLayout.setVisibility(visibility);
		numberOfretriesEditText.setVisibility(visibility);
		numberOfretriesTextView.setVisibility(visibility);
		addRuleButton.setVisibility(visibility);
		cancelButton.setVisibility(visibility);
	}

	/**
	 * The selection fields keep their values, but with the select button visible again addRule
	 * treats the contact as unselected.
	 */
	public void cancelEditing(View view) {
		changeContactDetailsVisibility(View.INVISIBLE);
		selectContactButton.setVisibility(View.VISIBLE);
	}

	public void setViewSelected(View v) {
		v.setSelected(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// The Save and Cancel menu items reuse the button handlers; neither handler reads its View
		// argument, so null is passed.
		switch(id){
		case R.id.SaveRuleAction:
			addRule(null);
			break;
		case R.id.CancelRuleAction:
			cancelEditing(null);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}
}
