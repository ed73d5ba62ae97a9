/*
 * Covers AppActivity handing off to MainActivity and MainActivity's lifecycle. Pause and resume
 * toggle the foreground flag, reach AppsFlyer and send scripts to the game. Destroying the task
 * root exits with status 0 and unregisters the network receiver, while a second instance that is
 * not the task root leaves both in place.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appsflyer.independent.AppsFlyerLib;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdLauncher;
import app.util.ShareHelper;

/** AppActivity and MainActivity's lifecycle. */
public class LifecycleTest extends AppTestSupport {
    @Test
    public void appActivityStartsMainActivityAndFinishes() {
        // AppActivity starts MainActivity and then finishes itself.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleIsForwardedAndDestroyEndsTheProcess() {
        launchReady();
        // Static state survives other tests, so a leftover share path is cleared to keep the
        // script count exact.
        ShareHelper.pendingPath = null;
        int scripts = logs(BRIDGE).size();

        controller.pause();
        assertFalse(AppSettings.isInForeground);
        assertTrue(logged(AppsFlyerLib.TAG, "onPause"));
        controller.resume();
        assertTrue(AppSettings.isInForeground);
        assertTrue(logged(AppsFlyerLib.TAG, "onResume"));
        controller.get().onBackPressed();
        assertEquals("onPause, onResume and onBackPressed reach the game", scripts + 3, logs(BRIDGE).size());

        // Pause and stop come first, in the order Android uses before destroying an activity.
        controller.pause().stop();
        // The receiver is read before destroy so the test can check afterwards that it was
        // unregistered.
        Object networkReceiver = AdLauncher.getInstance().networkReceiver;
        assertEquals(0, exitStatusOf(controller::destroy));
        assertTrue(logged(AppsFlyerLib.TAG, "onDestroy"));
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() == networkReceiver));
    }

    @Test
    public void anInstanceThatIsNotTheTaskRootLeavesTheGameRunning() {
        launchReady();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class);
        // Set before setup so the instance is already not the task root when its lifecycle runs.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        // -1 means destroy never asked to exit, and the next lines show the network receiver is
        // still registered.
        assertEquals(-1, exitStatusOf(second::destroy));
        Object networkReceiver = AdLauncher.getInstance().networkReceiver;
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() == networkReceiver));
    }
}
