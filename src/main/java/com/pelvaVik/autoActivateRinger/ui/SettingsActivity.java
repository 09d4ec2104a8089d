/*
 * Edits the two catch-all rules, one for calls from any number and one for calls from any contact,
 * each with an on/off checkbox and a missed-call count field. onCreate reads both rules from the
 * database through getSettingRuleModel and copies them into the views. It also enables each count
 * field only while its checkbox is checked and limits typing to counts from 1 to 10. onPause reads
 * the views back and writes a rule to the database only when its checkbox or count differs from
 * what was loaded. A rule that could not be read stays null, its views keep their layout defaults,
 * and it is never saved.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RuleType;
import com.pelvaVik.autoActivateRinger.data.RulesManagerDataBaseAdapter;

public class SettingsActivity extends Activity {
	CheckBox activateAnyNumberRingerMode;
	EditText NumberOfMissedCallAnyNumber;
	CheckBox activateAnyContactRingerMode;
	EditText NumberOfMissedCallAnyContact;
	RulesManagerDataBaseAdapter rulesManagerDataBaseAdapter;
	/**
	 * Loaded once in onCreate and then updated in place by onPause, so each later pause compares
	 * against the last saved values.
	 */
	RuleModel anyNumberRule, anyContactRule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		rulesManagerDataBaseAdapter = new RulesManagerDataBaseAdapter(this);

		activateAnyNumberRingerMode = (CheckBox) findViewById(R.id.Activity_Setting_AnyOne_Activite_AnyOne_checkBox);
		NumberOfMissedCallAnyNumber = (EditText) findViewById(R.id.Activity_Setting_Number_Of_missed_call_AnyOne_editText);
		activateAnyContactRingerMode = (CheckBox) findViewById(R.id.Activity_Setting_AnyOne_Activite_AnyContact_checkBox);
		NumberOfMissedCallAnyContact = (EditText) findViewById(R.id.Activity_Setting_Number_Of_missed_call_AnyContact_editText);
		anyContactRule = null;
		anyNumberRule = null;
		// Must run after the adapter is created. Both fields are reset to null first, so a failed
		// read leaves them null.
		getSettingRuleModel();

		if (anyContactRule != null) {
			activateAnyContactRingerMode
					.setChecked(anyContactRule.isALLOW_CALL_CONTROL());
			NumberOfMissedCallAnyContact.setText(String
					.valueOf(anyContactRule.getNUMBER_OF_RETRIES()));
		}

		if (anyNumberRule != null) {
			activateAnyNumberRingerMode.setChecked(anyNumberRule
					.isALLOW_CALL_CONTROL());
			NumberOfMissedCallAnyNumber.setText(String
					.valueOf(anyNumberRule.getNUMBER_OF_RETRIES()));
		}
		// The checkbox only toggles whether the count can be edited. The count text is kept and is
		// still saved in onPause.
		activateAnyContactRingerMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NumberOfMissedCallAnyContact
						.setEnabled(activateAnyContactRingerMode.isChecked());
			}
		});

		activateAnyNumberRingerMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NumberOfMissedCallAnyNumber
						.setEnabled(activateAnyNumberRingerMode.isChecked());
			}
		});

		NumberOfMissedCallAnyContact.setEnabled(activateAnyContactRingerMode
				.isChecked());
		NumberOfMissedCallAnyNumber.setEnabled(activateAnyNumberRingerMode
				.isChecked());

		// Filters are installed after the stored counts were set with setText, so those loaded
		// values are shown as they are. From here on, an edit that leaves a number outside 1..10
		// is dropped with a toast, while an empty field is allowed.
		NumberOfMissedCallAnyContact
				.setFilters(new InputFilter[] { new InputFilterMinMax(1, 10,
						SettingsActivity.this) });
		NumberOfMissedCallAnyNumber
				.setFilters(new InputFilter[] { new InputFilterMinMax(1, 10,
						SettingsActivity.this) });
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 3 is the fallback when a field cannot be parsed, for example when the user cleared it.
		// The filter lets an empty field through, and saving it then stores 3.
		int NumberOfMissedCallAnyContactSelected = 3, NumberOfMissedCallAnyNumberSelected = 3;
		try {
			NumberOfMissedCallAnyContactSelected = Integer
					.parseInt(NumberOfMissedCallAnyContact.getText().toString());
		} catch (Exception e) {
		}

		try {
			NumberOfMissedCallAnyNumberSelected = Integer
					.parseInt(NumberOfMissedCallAnyNumber.getText().toString());
		} catch (Exception e) {
		}

		// Writes only on change. Example: a rule loaded as checked with count 5, where the user
		// unchecks the box without touching the field. The checkbox differs, so the rule is saved
		// as unchecked with count 5.
		if (anyContactRule != null
				&& ((activateAnyContactRingerMode.isChecked() != anyContactRule
						.isALLOW_CALL_CONTROL())
				|| (NumberOfMissedCallAnyContactSelected != anyContactRule
						.getNUMBER_OF_RETRIES()))) {
			anyContactRule
					.setNUMBER_OF_RETRIES(NumberOfMissedCallAnyContactSelected);
			anyContactRule
					.setALLOW_CALL_CONTROL(activateAnyContactRingerMode
							.isChecked());
			// The adapter is opened just for this write and closed again right after it.
			rulesManagerDataBaseAdapter.open();
			rulesManagerDataBaseAdapter.updateEntryById(anyContactRule);
			rulesManagerDataBaseAdapter.close();
		}
		if (anyNumberRule != null
				&& ((activateAnyNumberRingerMode.isChecked() != anyNumberRule
						.isALLOW_CALL_CONTROL())
				|| (NumberOfMissedCallAnyNumberSelected != anyNumberRule
						.getNUMBER_OF_RETRIES()))) {
			anyNumberRule
					.setNUMBER_OF_RETRIES(NumberOfMissedCallAnyNumberSelected);
			anyNumberRule.setALLOW_CALL_CONTROL(activateAnyNumberRingerMode
					.isChecked());
			rulesManagerDataBaseAdapter.open();
			rulesManagerDataBaseAdapter.updateEntryById(anyNumberRule);
			rulesManagerDataBaseAdapter.close();
		}
	}

	/**
	 * Reads both rules within one open/close of the adapter. Any exception is swallowed, leaving
	 * whichever rule was not yet read as null.
	 */
	public void getSettingRuleModel() {
		try {
			rulesManagerDataBaseAdapter.open();
			anyNumberRule = rulesManagerDataBaseAdapter
					.getSinlgeEntry(RuleType.RT_CALLING_ANY_NUMBER);
			anyContactRule = rulesManagerDataBaseAdapter
					.getSinlgeEntry(RuleType.RT_CALLING_ANY_CONTACT);
			rulesManagerDataBaseAdapter.close();
		} catch (Exception e) {
		}
	}
}
