package com.pelvaVik.autoActivateRinger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for ringer mode changes.
 *
 * Starts the service when the phone is silent or on vibrate, stops it otherwise.
 *
 */

public class ProfileChangerReceiver extends BroadcastReceiver {

    /**
     * Set while the service this receiver started runs, so a change from silent to vibrate starts
     * nothing new; cleared when the receiver stops the service.
     */
    boolean mStarted = false;

    private ProfileManagment profileManagment = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // start (or ensure service is started)

        final Intent intentServiceRunning = new Intent(context, AutomaticProfileChangerService.class);

        if (profileManagment == null)
            profileManagment = new ProfileManagment(context);

        if (profileManagment.checkCurrentMode() == ProfileMode.SILENT_MODE || profileManagment.checkCurrentMode() == ProfileMode.VIBRATE_MODE) {
            if (!mStarted) {
                intentServiceRunning.setAction(AutomaticProfileChangerService.PROFILE_CHANGE_ACTION);
                context.startService(intentServiceRunning);
                mStarted = true;
            }
        } else {
            // Any mode other than silent or vibrate stops the service, which matches the service
            // stopping itself.
            context.stopService(intentServiceRunning);
            mStarted = false;
        }
    }
}
