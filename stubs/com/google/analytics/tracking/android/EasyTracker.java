// A plain stand-in for the Google Analytics v3 library, which no registry serves. It has only
// the members the app calls; it sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EasyTracker {

    private static EasyTracker instance;

    private EasyTracker() {
    }

    /** One shared instance, whatever the context. */
    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Empty in this stub, unlike the real EasyTracker, which starts tracking the activity here.
     */
    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }

    /** Drops the hit: there is no analytics server here. */
    public void send(Map<String, String> params) {
    }
}
