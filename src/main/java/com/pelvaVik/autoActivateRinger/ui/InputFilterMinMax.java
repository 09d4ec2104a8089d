package com.pelvaVik.autoActivateRinger.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.pelvaVik.autoActivateRinger.R;

/**
 * Rejects an edit unless the text it leaves is empty or parses to a number within the bounds.
 */
public class InputFilterMinMax implements InputFilter {

	int min, max;
	Context context;

	public InputFilterMinMax(int min, int max, Context context) {
		this.min = min;
		this.max = max;
		this.context = context;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		try {
			// The typed text replaces dest between dstart and dend. Example: "1" then "0" gives 10,
			// which is kept for 1..10; "1" then "1" gives 11, which is dropped and a toast is shown.
			String input = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
			if (input.length() == 0 || isInRange(min, max, Integer.parseInt(input)))
				return null;
		} catch (NumberFormatException nfe) {
		}
		Toast.makeText(
				context,
				context.getString(R.string.Please_Select_Number_of_Missed_Call_Applicable),
				Toast.LENGTH_LONG).show();
		return "";
	}

	private boolean isInRange(int a, int b, int c) {
		// The bounds may be given in either order, so (10, 1) accepts the same values as (1, 10).
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}
}
