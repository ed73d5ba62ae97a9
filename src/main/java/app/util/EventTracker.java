/*
 * Sends analytics events through MobclickAgent and measures how long named events last. startEvent
 * records a start time in a map shared by all callers, and endEvent or reportEventDuration later
 * reads it, reports the elapsed milliseconds as the event value and removes the entry. An end call
 * with no matching start returns 0 and reports nothing.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    /**
     * Start time in milliseconds for each event name. Every access locks this map. Calling
     * startEvent again for the same name overwrites the earlier start time.
     */
    static private final Map<String, Long> eventStartTimes = new HashMap<>();

    public static void onEvent(Context context, String event, String name) {
        MobclickAgent.onEvent(context,event,name);
    }

    public static void onEvent(Context context, String event) {
        MobclickAgent.onEvent(context,event);
    }

    public static void onEvent(Context context, String event, Map<String, String> data) {
        MobclickAgent.onEvent(context,event,data);
    }

    public static void onEventValue(Context context, String event, Map<String, String> data, int value) {
        MobclickAgent.onEventValue(context,event, data, value);
    }

    public static void startEvent(Context context, String event) {
        synchronized (eventStartTimes) {
            eventStartTimes.put(event, System.currentTimeMillis());
        }
    }

    public static long endEvent(Context context, String event) {
        // The cap is compared with elapsed seconds; 2147483 seconds times 1000 stays just under
        // Integer.MAX_VALUE milliseconds.
        return EventTracker.reportEventDuration(context, event, 2147483);
    }

    public static long reportEventDuration(Context context, String event, int maxDuration) {
        try {
            synchronized (eventStartTimes) {
                Long startTime = eventStartTimes.get(event);
                if (startTime != null) {
                    int duration = (int) (System.currentTimeMillis() - startTime);
                    if (duration > 0) {
                        // maxDuration is in seconds: 5500 ms gives 5, which is reported only when
                        // maxDuration is above 5. An elapsed time of 0 or less skips reporting.
                        if((duration / 1000) < maxDuration) {
                            onEventValue(context, event, null, duration);
                        }
                    }
                    // The entry is removed even when nothing was reported, so a second end call
                    // for the same name returns 0.
                    eventStartTimes.remove(event);
                    return duration;
                }

            }
        } catch (Exception e) {

        }

        // Reached when no start was recorded or when an exception was swallowed.
        return 0;
    }
}
