/*
 * Base lifecycle hook whose three methods do nothing, so a subclass overrides only the events it
 * needs.
 */
package com.zentafen.merge.hexagon.popruby;

import android.app.Activity;

public class ActivityListener {
    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void attachApp(App app) {
    }
}
