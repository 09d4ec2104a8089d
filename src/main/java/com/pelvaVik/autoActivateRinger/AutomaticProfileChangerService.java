/*
 * Counts missed calls while the phone is silent or on vibrate, and switches the ringer back to
 * normal once a rule's retry count is reached. Call-state intents from onStartCommand go to
 * handleActionCallStateChange. It records the ringing number and, when a ringing call ends in idle
 * without being answered, passes that number to handleActionNewCall. That method loads the stored
 * rules, looks the number up in the contacts provider and bumps a per-contact or shared counter in
 * currentCallingUsers. handleActionProfileChanged resets those counters each time silent or
 * vibrate is entered, and stops the service otherwise.
 */
package com.pelvaVik.autoActivateRinger;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.pelvaVik.autoActivateRinger.data.RuleModel;
import com.pelvaVik.autoActivateRinger.data.RuleType;
import com.pelvaVik.autoActivateRinger.data.RulesManagerDataBaseAdapter;
import com.pelvaVik.autoActivateRinger.notifications.ActivationRingerNotification;
import com.pelvaVik.autoActivateRinger.notifications.NotifiactionDetails;
import com.pelvaVik.autoActivateRinger.notifications.StartOfServiceNotificatin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutomaticProfileChangerService extends Service {

    public static String PROFILE_CHANGE_ACTION = "PROFILE_CHANGE";

    public static String NEW_CALL_ACTION = "NEW_CALL";

    /**
     * Set when the phone starts ringing and cleared on off-hook or idle, so reaching idle with it
     * still set means the call was never answered.
     */
    public boolean wasRinging = false;

    private ProfileManagment profileManagment;

    private RulesManagerDataBaseAdapter rulesManagerDataBaseAdapter;

    private final String ANY_NUMBER = "ANY_NUMBER";
    private final String ANY_CONTACT = "ANY_CONTACT";

    /**
     * Retry counters keyed by contact id string for per-contact rules, plus the fixed ANY_NUMBER
     * and ANY_CONTACT keys for the shared counters. The two shared entries must exist, because the
     * any-contact and any-number branches read them without a null check.
     */
    public Map<String, UsersRetries> currentCallingUsers = new HashMap<String, UsersRetries>();

    /**
     * Last incoming number seen while ringing. It is kept across intents because the later idle
     * broadcast, which carries no number of its own here, is what triggers handling.
     */
    public String callingNumber;

    ActivationRingerNotification profileChangeNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        profileManagment = new ProfileManagment(this);
        rulesManagerDataBaseAdapter = new RulesManagerDataBaseAdapter(this);

        // Seeds the two shared counters at zero so the first missed call after creation has
        // entries to increment.
        if (currentCallingUsers.isEmpty()) {
            UsersRetries usersRetriesNumber = new UsersRetries();
            UsersRetries usersRetriesContact = new UsersRetries();

            currentCallingUsers.put(ANY_NUMBER, usersRetriesNumber);
            currentCallingUsers.put(ANY_CONTACT, usersRetriesContact);
        }

        profileChangeNotification = new ActivationRingerNotification(this);
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    /**
     * Binder handed to bound clients so they can reach this service instance directly.
     */
    public class AutomaticProfileChangerServiceInteface extends Binder {
        public AutomaticProfileChangerService getService() {
            return AutomaticProfileChangerService.this;
        }
    }

    private final IBinder mBinder = new AutomaticProfileChangerServiceInteface();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Reached only for unanswered calls. It does nothing unless the ringer is silent or vibrate
     * and at least one rule is stored.
     */
    public void handleActionNewCall(String callingMSISDN) {
        ProfileMode currentProfileMode = profileManagment.checkCurrentMode();

        if (currentProfileMode != ProfileMode.SILENT_MODE && currentProfileMode != ProfileMode.VIBRATE_MODE)
            return;

        // The adapter is opened only around the read and closed before the contacts query.
        rulesManagerDataBaseAdapter.open();
        List<RuleModel> models = rulesManagerDataBaseAdapter.getAllEntries();
        rulesManagerDataBaseAdapter.close();

        if (models.size() == 0)
            return;

        RuleModel actualRuleModelDetected = null;
        // PhoneLookup matches the raw number against stored contact numbers. A row means the
        // caller is a known contact; no row sends the call to the any-number rules.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(callingMSISDN));
        Cursor mcursor = getContentResolver().query(lookupUri, new String[]{ContactsContract.Data._ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

        //part in charge of the case contacts match
        if (mcursor != null && mcursor.moveToFirst()) {
            Long contact_ID = mcursor.getLong(mcursor.getColumnIndex(ContactsContract.Data._ID));
            String contact_name = mcursor.getString(mcursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            mcursor.close();

            // Scans every rule and keeps the last enabled match. For example, with a
            // specific-contact rule listed before an any-contact rule, the any-contact rule wins.
            for (RuleModel actualRuleModel : models) {
                switch (actualRuleModel.getTYPE()) {
                    case RT_CALLING_CONTACT:
                        if (actualRuleModel.isALLOW_CALL_CONTROL() && Long.valueOf(actualRuleModel.getCONTACT_ID()).equals(contact_ID))
                            actualRuleModelDetected = actualRuleModel;
                        break;
                    case RT_CALLING_ANY_CONTACT:
                        if (actualRuleModel.isALLOW_CALL_CONTROL())
                            actualRuleModelDetected = actualRuleModel;
                        break;
                }
            }

            if (actualRuleModelDetected == null)
                return;

            //try to update rules with specific contact
            if (actualRuleModelDetected.getTYPE() == RuleType.RT_CALLING_CONTACT) {
                // A fresh counter is made when this contact has none yet, so the first missed call
                // counts as 1.
                UsersRetries current = currentCallingUsers.get(actualRuleModelDetected.getCONTACT_ID());
                if (current == null)
                    current = new UsersRetries();
                current.incrementNumberOfRetries();
                currentCallingUsers.put(contact_ID.toString(), current);

                // Every call from a contact, the first included, is compared, so with 3 retries
                // the third call switches to normal.
                if (current.getCurrentNumberOfRetries() >= actualRuleModelDetected.getNUMBER_OF_RETRIES()) {
                    profileManagment.changeProfile(ProfileMode.NORMAL_MODE);

                    NotifiactionDetails notifiactionDetails = new NotifiactionDetails();
                    notifiactionDetails.setCallingNumber(callingMSISDN);
                    notifiactionDetails.setContactID(actualRuleModelDetected.getCONTACT_ID());
                    notifiactionDetails.setContactName(contact_name);
                    notifiactionDetails.setNumberOfRetries(current.getCurrentNumberOfRetries());
                    profileChangeNotification.displayNotification(notifiactionDetails);

                    currentCallingUsers.remove(actualRuleModelDetected.getCONTACT_ID());
                }
                //try to update rules from any contact
            } else if (actualRuleModelDetected.getTYPE() == RuleType.RT_CALLING_ANY_CONTACT) {
                // One shared counter covers all contacts together. For example, with
                // NUMBER_OF_RETRIES 2, one missed call from one contact followed by one from a
                // different contact restores the ringer.
                UsersRetries current = currentCallingUsers.get(ANY_CONTACT);
                current.incrementNumberOfRetries();
                currentCallingUsers.put(ANY_CONTACT, current);

                if (current.getCurrentNumberOfRetries() >= actualRuleModelDetected.getNUMBER_OF_RETRIES()) {
                    profileManagment.changeProfile(ProfileMode.NORMAL_MODE);

                    NotifiactionDetails notifiactionDetails = new NotifiactionDetails();
                    notifiactionDetails.setNumberOfRetries(current.getCurrentNumberOfRetries());
                    profileChangeNotification.displayNotification(notifiactionDetails);

                    // Reset to zero after firing so counting starts over for the next round of
                    // missed calls.
                    current.setCurrentNumberOfRetries(0);
                    currentCallingUsers.put(ANY_CONTACT, current);
                }
            }
        } else { //part in charge of the case contact don't match... || implements calls from not registered contacts
            if (mcursor != null)
                mcursor.close();
            // Every enabled any-number rule increments the same ANY_NUMBER counter, so two such
            // rules add 2 per missed call.
            for (RuleModel actualRuleModel : models) {
                switch (actualRuleModel.getTYPE()) {
                    case RT_CALLING_ANY_NUMBER:
                        if (actualRuleModel.isALLOW_CALL_CONTROL()) {
                            actualRuleModelDetected = actualRuleModel;

                            UsersRetries current = currentCallingUsers.get(ANY_NUMBER);
                            current.incrementNumberOfRetries();
                            currentCallingUsers.put(ANY_NUMBER, current);

                            if (current.getCurrentNumberOfRetries() >= actualRuleModelDetected.getNUMBER_OF_RETRIES()) {
                                profileManagment.changeProfile(ProfileMode.NORMAL_MODE);

                                NotifiactionDetails notifiactionDetails = new NotifiactionDetails();
                                notifiactionDetails.setNumberOfRetries(current.getCurrentNumberOfRetries());
                                profileChangeNotification.displayNotification(notifiactionDetails);

                                current.setCurrentNumberOfRetries(0);
                                currentCallingUsers.put(ANY_NUMBER, current);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Ringing records the number, and idle after ringing means the call was missed and is handled.
     * Off-hook means it was answered, and clearing the flag there makes the following idle be
     * ignored.
     */
    public void handleActionCallStateChange(Intent intent) {
        String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
            setWasRinging(true);

            // The number is overwritten only when present, so a ringing broadcast without it
            // leaves the previous value in place.
            if (intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) != null) {
                setCallingNumber(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            }
        } else if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (isWasRinging())
                handleActionNewCall(getCallingNumber());
            setWasRinging(false);
        } else if (phoneState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK))
            setWasRinging(false);
    }

    /**
     * Entering silent or vibrate discards all per-contact counters and re-seeds the shared ones at
     * zero before showing the start notification. Any other mode stops the service.
     */
    public void handleActionProfileChanged() {
        ProfileMode currentProfileMode = profileManagment.checkCurrentMode();

        if (currentProfileMode == ProfileMode.SILENT_MODE || currentProfileMode == ProfileMode.VIBRATE_MODE) {
            currentCallingUsers.clear();
            UsersRetries usersRetriesNumber = new UsersRetries();
            UsersRetries usersRetriesContact = new UsersRetries();

            currentCallingUsers.put(ANY_NUMBER, usersRetriesNumber);
            currentCallingUsers.put(ANY_CONTACT, usersRetriesContact);

            StartOfServiceNotificatin startOfServiceNotificatin = new StartOfServiceNotificatin(this);
            startOfServiceNotificatin.displayNotification();
        } else {
            stopSelf();
        }
    }

    public boolean isWasRinging() {
        return wasRinging;
    }

    public void setWasRinging(boolean wasRinging) {
        this.wasRinging = wasRinging;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service. Treating it as a
        // profile change re-checks the ringer, then either re-seeds the counters or stops.
        if (intent == null || intent.getAction() == null) {
            handleActionProfileChanged();
            return START_STICKY;
        }

        if (NEW_CALL_ACTION.equals(intent.getAction())) {
            handleActionCallStateChange(intent);
        } else if (PROFILE_CHANGE_ACTION.equals(intent.getAction())) {
            handleActionProfileChanged();
        }

        return START_STICKY;
    }
}
