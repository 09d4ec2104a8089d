package com.pelvaVik.autoActivateRinger;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: Robolectric launches the launcher activity that the manifest names
 * and the visible screen is printed. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Opens the activity that the manifest names as the launcher, as a home screen would. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().visible().get();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("Started " + activity.getClass().getName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
