package com.pelvaVik.autoActivateRinger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Receiver for phone state changes.
 *
 * Forwards the call state and incoming number to the service.
 *
 */

public class PhoneCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // pass the call state and number on to the service as extras
        Intent intentToStartService = new Intent(context, AutomaticProfileChangerService.class);
        // This action routes the intent to handleActionCallStateChange. Both extras are copied
        // even when null, and the service decides what to do with them.
        intentToStartService.setAction(AutomaticProfileChangerService.NEW_CALL_ACTION);
        intentToStartService.putExtra(TelephonyManager.EXTRA_STATE, intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        intentToStartService.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));

        // start (or ensure service is started)
        context.startService(intentToStartService);
    }
}
