/*
 * Lists the saved rules that still allow call control and lets the user delete calling-contact
 * rules. onCreate binds a CustomContactArrayList to an empty list and starts AddRulesTask, which
 * reads and filters the rules off the UI thread and hands them one at a time to the adapter on the
 * UI thread, or a blank placeholder rule when none remain. deleteRule takes the rule stored in the
 * pressed button's tag, asks for confirmation and removes it from both the database and the
 * adapter.
 */
package com.pelvaVik.autoActivateRinger.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.pelvaVik.autoActivateRinger.R;
import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RulesManagerDataBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllRulesActivity extends Activity {
	RulesManagerDataBaseAdapter	rulesManagerDataBaseAdapter;
	/**
	 * Starts as the list the adapter shows; AddRulesTask later points it at the list read from the
	 * database, while the adapter keeps appending to the list it was built with.
	 */
	List<RuleModel> allRulesList;
	ListView allRulesListView;
	CustomContactArrayList customContactArrayListAdaptor;
	RuleModel ruleToDelete;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_rules);

		allRulesList = new ArrayList<RuleModel>();
		rulesManagerDataBaseAdapter = new RulesManagerDataBaseAdapter(this);
		allRulesListView = (ListView) findViewById(R.id.AllRules_listView);
		customContactArrayListAdaptor = new CustomContactArrayList(
				AllRulesActivity.this, allRulesList);
		allRulesListView.setAdapter(customContactArrayListAdaptor);
		new AddRulesTask().execute();

	}

	
	 public List<RuleModel> showAllRules(){
			
				rulesManagerDataBaseAdapter.open();
				List<RuleModel> allRules = rulesManagerDataBaseAdapter.getAllEntries();
				rulesManagerDataBaseAdapter.close();
				
				
				// Filtering Out removed rules.
				for(int index = 0; index < allRules.size() ; index++ ) {
					RuleModel model = allRules.get(index);
					// Rules with ALLOW_CALL_CONTROL false are dropped, and index-- re-checks the
					// slot the next rule shifted into: with [A(false), B(true)], A is removed at
					// 0, index goes to -1 then 0, and B is checked.
					if(model.isALLOW_CALL_CONTROL() == false){
						allRules.remove(model);
						index--;
					}
				}
				
				return allRules;
	  }
	
	 class AddRulesTask extends AsyncTask<Void, RuleModel, Void>{
			@Override
			protected Void doInBackground(Void... params) {
							
				// Runs on a background thread; each publishProgress delivers one rule to
				// onProgressUpdate on the UI thread, where the adapter may be changed.
				allRulesList = AllRulesActivity.this.showAllRules();
				
				if(allRulesList.size() != 0){					
				  for(RuleModel listItem: allRulesList){
					publishProgress(listItem);
				}
				}else {
					//Fake Element To indicate that No Rules Available.
					RuleModel emptyRule = new RuleModel();					
					// A blank RuleModel gives the list one row, so an empty result still shows
					// something.
					publishProgress(emptyRule);
				}
				return null;
			}

			@Override
			protected void onProgressUpdate(RuleModel... values) {				
				// The adapter's add appends to its list and refreshes the view.
				CustomContactArrayList adapter = (CustomContactArrayList) allRulesListView.getAdapter();				
				adapter.add(values[0]);				
			}
			
		}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.all_rules, menu);
		return true;
	}

	
	public void deleteRule(View view){
		try {
		// Select Delete Item.
		ruleToDelete = (RuleModel) view.getTag();		
		
	    // The tag is the RuleModel that CustomContactArrayList set on the delete button of a
	    // calling-contact row.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage(R.string.offer_delete_Rule);
	    builder.setTitle(R.string.Delete_Rule);

	    builder.setCancelable(false);
	    // The "no" text sits on the positive button with no action, while the "yes" text sits on
	    // the negative button, which carries the delete.
	    builder.setPositiveButton(R.string.no, null);
	    builder.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
				              if(ruleToDelete != null){
				            	  
				            	  //delete from DB.
				  				rulesManagerDataBaseAdapter.open();  					
				            	  // The rule's string ID is parsed as an int for the database
				            	  // delete.
				            	  rulesManagerDataBaseAdapter.deleteEntry( Integer.parseInt( ruleToDelete.getID()));
				            	  rulesManagerDataBaseAdapter.close();
				            	  
				            	  //delete from List.
				            	  customContactArrayListAdaptor.remove(ruleToDelete);
				            	  // Removing the last rule empties the list, so a blank rule is
				            	  // added back as the placeholder row, as AddRulesTask does for an
				            	  // empty result.
				            	  if (customContactArrayListAdaptor.getCount() == 0)
				            		  customContactArrayListAdaptor.add(new RuleModel());
				  				
				  				}				            	  
	                }
	    });
	    
	    builder.create().show();
		} catch (Exception e) {
			
		}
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
		boolean result = true;
		// Settings opens SettingsActivity; other items go to the framework, whose result is
		// returned.
		switch(id){
	
		case R.id.action_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
			
		default:
			result =  super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
}
