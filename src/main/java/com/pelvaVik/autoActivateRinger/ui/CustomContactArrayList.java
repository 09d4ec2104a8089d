/*
 * Adapts a list of RuleModel objects to rows of the all_rules_list layout, choosing the row text
 * by rule type. getView inflates a fresh row for each position and fills it from values, the same
 * list object handed to ArrayAdapter, so the overridden add and getCount and the inherited remove
 * work on one list. Only calling-contact rows load a photo, show the separator and show a delete
 * button tagged with their rule, which AllRulesActivity.deleteRule relies on.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RuleType;

import java.util.List;

public class CustomContactArrayList extends ArrayAdapter<RuleModel> {
	private final Context context;

	private final List<RuleModel> values;

	public CustomContactArrayList(Context context, List<RuleModel> objects) {
		super(context, R.layout.all_rules_list, objects);
		this.context = context;
		this.values = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so every call inflates a new row and the branches below start
		// from the layout's defaults.
		View rowView = inflater.inflate(R.layout.all_rules_list, parent, false);
		ImageView PhotoOfContactImageView = (ImageView) rowView
				.findViewById(R.id.activity_AllRulesList_Photo_of_calling_number);
		TextView nameOfContactTextView = (TextView) rowView
				.findViewById(R.id.activity_AllRulesList_name_of_calling_number_textView);
		TextView MSISDNOfContactTextView = (TextView) rowView
				.findViewById(R.id.activity_AllRulesList_MSISDN_of_calling_number_textView);
		ImageButton deleteRuleBtn = (ImageButton) rowView
				.findViewById(R.id.activity_AllRulesList_deleteRule_button);
		View seperator = rowView
				.findViewById(R.id.activity_AllRulesList_Seperator_view);

		// Handel Diffrent Type of Rules
		if (values.get(position).getTYPE() == RuleType.RT_CALLING_ANY_CONTACT) {			
			// Any-contact and any-number rules show a fixed text plus the missed-call count.
			nameOfContactTextView.setText(context
					.getString(R.string.FromAnyContact));

			MSISDNOfContactTextView.setText(context.getString(
					R.string.AfterMissedCall,
					values.get(position).getNUMBER_OF_RETRIES()));

		} else if (values.get(position).getTYPE() == RuleType.RT_CALLING_ANY_NUMBER) {			
			nameOfContactTextView.setText(context
					.getString(R.string.FromAnyOne));

			MSISDNOfContactTextView.setText(context.getString(
					R.string.AfterMissedCall,
					values.get(position).getNUMBER_OF_RETRIES()));
		} else if (values.get(position).getTYPE() == RuleType.RT_CALLING_CONTACT) {
			// A contact rule without a stored name shows the UnKnown text instead.
			if (values.get(position).getCONTACT_NAME() == null) {
				nameOfContactTextView.setText(context
						.getString(R.string.UnKnown));
			} else {
				nameOfContactTextView.setText(values.get(position)
						.getCONTACT_NAME());
			}

			MSISDNOfContactTextView.setText(context.getString(
					R.string.AfterMissedCall,
					values.get(position).getNUMBER_OF_RETRIES()));

			// A null or non-numeric contact id makes the parse throw; the exception is swallowed
			// and the row keeps the layout's default image.
			try {
				Bitmap photo = AddRulesActivity.loadContactPhoto(context
						.getContentResolver(),
						Long.parseLong(values.get(position).getCONTACT_ID()));

				if (photo != null) {
					PhotoOfContactImageView.setImageBitmap(photo);
				}

			} catch (Exception e) {

			}
			
			//Make Delete Button Viewible.
			deleteRuleBtn.setVisibility(View.VISIBLE);
			//Store RuleModel For deleteing if Required. 
			deleteRuleBtn.setTag(values.get(position));
			
			//Allow Visibility of Seperator.
			seperator.setVisibility(View.VISIBLE);
		
		} else if(values.get(position).getTYPE() == RuleType.RT_UNKNOWN){
			// Placeholder row for an empty list: a no-rule message, a blank second line and a
			// hidden photo; its delete button stays as the layout sets it.
			nameOfContactTextView.setText(context
					.getString(R.string.NoRuleAvailable));
			MSISDNOfContactTextView
					.setText("");
			PhotoOfContactImageView.setVisibility(View.INVISIBLE);

		}		
		return rowView;
	}

	@Override
	public void add(RuleModel object) {
		// Appends to the shared list and refreshes the list view at once.
		values.add(object);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count comes straight from the shared list, so rows added or removed through it show
		// up on the next refresh.
		return values.size();
	}

}
