/*
 * Application class that logs lifecycle events, keeps a static reference to itself and hands out
 * analytics trackers, each created once per tracker type and cached in a map.
 */
package in.bellavik.tamil.devotionalsongs;

import android.app.Application;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.AppLog;
import unnamed.Tracker;
import unnamed.TrackerType;

public class PaadalApplication extends Application {
	private static PaadalApplication instance;
	
    @Override
    public void onCreate() {
    	super.onCreate();

    	instance = this;
    	AppLog.logDebug("PaadalApplication", "onCreate");
    }

    @Override
    public void onTerminate() {
    	super.onTerminate();
    	AppLog.logDebug("PaadalApplication", "onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
    	super.onTrimMemory(level);
    	AppLog.logDebug("PaadalApplication", "onTrimMemory:" + level);
    }

    
    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

    /**
     * Synchronized so concurrent callers share one tracker per type; an id other than APP_TRACKER
     * is logged as an error but still gets a tracker with the same property id.
     */
    final synchronized Tracker getTracker(TrackerType trackerId) {
      if (trackerId != TrackerType.APP_TRACKER) {
        AppLog.logError("PaadalApplication", "Unknown Tracker id: " + trackerId);
      }

      if (!trackers.containsKey(trackerId)) {
        trackers.put(trackerId, Analytics.getInstance(this).newTracker("UA-00000000-0"));
      }

      return trackers.get(trackerId);
    }
}
