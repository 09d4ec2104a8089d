/*
 * Application subclass holding a static ad keyword table and a lazily created analytics tracker
 * used to report screen views. SentTracker reaches the tracker by casting the application context,
 * so it works only while this class is the app's Application.
 */
package com.pelvaVik.autoActivateRinger;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GlobalStatesApplication extends Application {

    public static String[] adsWords = {"", "", "Funny", "communications"};

    public static int GENERAL_TRACKER = 0;

    /**
     * The index must be 0 to 3, the table's size; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String getAdsKeyWords(int i) {
        return adsWords[i];
    }

    public static void SetAdsWord(int i, String word) {
        adsWords[i] = word;
    }

    public static void SentTracker(Context cont, String path) {

        Tracker t = ((GlobalStatesApplication) cont.getApplicationContext()).getTracker(TrackerName.APP_TRACKER);

        // Set screen name.
        t.setScreenName(path);

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    // Google Analytics property id
    private static final String PROPERTY_ID = "UA-00000000-0";

    public enum TrackerName {
        APP_TRACKER
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Creates the tracker for an id on first request and caches it in mTrackers. It is
     * synchronized so concurrent callers get one shared instance.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            Tracker t = analytics.newTracker(PROPERTY_ID);

            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
}
