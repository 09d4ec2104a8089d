/*
 * Shows the help screen by inflating a single layout when the activity is created; it keeps no
 * state and handles no input.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pelvaVik.autoActivateRinger.R;

/**
 * Shows the help text.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
