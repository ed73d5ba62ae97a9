/*
 * Checks that the CocosNativeCallAndroid entry points for feedback mail, sharing, copying, store
 * and web links, updates and install checks start the right intents under Robolectric. Each test
 * launches the activity with launchReady and calls the static entry points. It then reads the
 * outcome from the shadow activity's next started intent, the latest toast or the system
 * clipboard. Targets become resolvable only when the test registers fake activities and intent
 * filters on the ShadowPackageManager, through the helpers at the end. This lets several tests
 * check both the case where nothing can handle an intent and the case where something can.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.util.ShareHelper;

/** Feedback mail, share and copy, other apps and pages. */
public class ShareAndLinksTest extends AppTestSupport {
    private static final String LABELS = "{\"firstLabel\":\"Play with me\",\"secondLabel\":\"https://example.com/ruby\"}";

    /**
     * No mail app is registered at first, so both mail entry points must fall back to a toast and
     * start nothing. After a compose activity is registered, the mail intent must arrive wrapped
     * in a chooser.
     */
    @Test
    public void feedbackMailGoesToTheGivenAddressElseAToast() {
        MainActivity activity = launchReady();
        CocosNativeCallAndroid.contactUs_popruby("help@example.com", "com.zentafen");
        assertNotNull(ShadowToast.getLatestToast());
        // Clearing the toast here means the next assertion can only pass if toFeedbackEmail showed
        // its own toast, not the one left by contactUs.
        ShadowToast.reset();
        CocosNativeCallAndroid.toFeedbackEmail_popruby("help@example.com");
        assertNotNull(ShadowToast.getLatestToast());
        // getNextStartedActivity removes and returns the oldest recorded intent, so null here
        // means no activity was started by either call.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The compose activity must exist in the package manager before an intent filter can be
        // attached to it.
        packages.addActivityIfNotPresent(mail);
        // the placeholder of the hidden mail action in AppBridge.sendFeedbackEmail
        packages.addIntentFilterForActivity(mail, filter("AppBridge.java#570.215", ""));
        // The mail intent now has a matching filter, so the call is expected to start a chooser
        // rather than show a toast.
        CocosNativeCallAndroid.toFeedbackEmail_popruby("help@example.com");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A chooser carries the intent it offers in EXTRA_INTENT, so the mail intent is read from
        // there to check its data URI.
        Intent question = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // the mail's recipient follows the hidden scheme of line 578
        assertTrue(question.getDataString().startsWith("AppBridge.java#572.230" + Uri.encode("help@example.com")));
    }

    @Test
    public void doShareCopiesOpensTheChooserAndTellsTheGameOnResume() {
        MainActivity activity = launchReady();
        // Sharing with an image path copies the secondLabel link and opens a chooser, even though
        // no share target is registered.
        CocosNativeCallAndroid.doShare_popruby("/sdcard/shot.png", LABELS);
        assertEquals("https://example.com/ruby", clipboardText());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // A pause and resume cycle drives the activity's onResume. The test then expects the
        // shared path in the BRIDGE log and ShareHelper.pendingPath back to null.
        controller.pause().resume();
        assertTrue(logged(BRIDGE, "/sdcard/shot.png"));
        assertNull(ShareHelper.pendingPath);
    }

    @Test
    public void oneKeyShareAndCopy() {
        MainActivity activity = launchReady();
        // oneKeyShare takes no image path but still copies the link from secondLabel and opens a
        // chooser.
        CocosNativeCallAndroid.oneKeyShare_popruby(LABELS);
        assertEquals("https://example.com/ruby", clipboardText());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // copy replaces whatever the share put on the clipboard, so the text read back is only the
        // new value.
        CocosNativeCallAndroid.copy_popruby("uid-42");
        assertEquals("uid-42", clipboardText());
    }

    @Test
    public void storeAndPagesOpenWhereSomethingCanShowThem() {
        MainActivity activity = launchReady();
        CocosNativeCallAndroid.openAppInGooglePlay_popruby("com.other.game");
        CocosNativeCallAndroid.openWebPage_popruby("https://example.com");
        // The queue is checked once after both calls. Because it is empty, neither the store link
        // nor the web page started anything without a handler.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // addStore returns the same ShadowPackageManager, so the browser is registered on the
        // instance already set up for the store.
        ShadowPackageManager packages = addStore();
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Main");
        packages.addActivityIfNotPresent(browser);
        // the placeholder of the hidden action in AppBridge.openWebPage
        packages.addIntentFilterForActivity(browser, filter("AppBridge.java#460.17", "https"));

        CocosNativeCallAndroid.openAppInGooglePlay_popruby("com.other.game");
        assertEquals(Uri.parse("market://details?id=com.other.game"), shadowOf(activity).getNextStartedActivity().getData());
        CocosNativeCallAndroid.openWebPage_popruby("https://example.com");
        assertEquals(Uri.parse("https://example.com"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void updateLaunchesTheInstalledAppElseOpensItsUrlElseTheStore() {
        MainActivity activity = launchReady();
        // This makes com.example.other count as installed, with a launcher activity named
        // com.example.other.Main.
        addLauncher("com.example.other");
        // filePath carries a package name. Because that package is installed, its launcher
        // activity is started and the url is not used.
        CocosNativeCallAndroid.update_popruby("{\"filePath\":\"com.example.other\",\"url\":\"https://example.org/get\"}");
        assertEquals("com.example.other.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // com.other.game is not installed and a url is given, so the url is opened. No store is
        // registered yet.
        CocosNativeCallAndroid.update_popruby("{\"filePath\":\"com.other.game\",\"url\":\"https://example.com/get\"}");
        assertEquals(Uri.parse("https://example.com/get"), shadowOf(activity).getNextStartedActivity().getData());

        addStore();
        // With no url and the package still missing, the call falls through to the store's details
        // page. The store was registered just before.
        CocosNativeCallAndroid.update_popruby("{\"filePath\":\"com.other.game\"}");
        assertEquals(Uri.parse("market://details?id=com.other.game"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void installedAppsAreFound() {
        launchReady();
        // Nothing is registered yet, so both checks report false. The empty package name also
        // gives false.
        assertFalse(CocosNativeCallAndroid.appIsInstall_popruby("com.other.game"));
        assertFalse(CocosNativeCallAndroid.isApkInstalled_popruby("com.other.game"));
        assertFalse(CocosNativeCallAndroid.appIsInstall_popruby(""));

        // A launcher activity alone is enough for both install checks to report the package as
        // installed.
        addLauncher("com.other.game");
        assertTrue(CocosNativeCallAndroid.appIsInstall_popruby("com.other.game"));
        assertTrue(CocosNativeCallAndroid.isApkInstalled_popruby("com.other.game"));
    }

    /**
     * Registers an activity named <package>.Main with a MAIN and LAUNCHER filter, so the package
     * both resolves as installed and has a launch intent. For example, "com.example.other" gives
     * "com.example.other.Main", the class name asserted in the update test.
     */
    private void addLauncher(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /**
     * Registers an activity in the Play Store package that handles VIEW intents for market: URIs.
     * Without it, store links resolve to nothing.
     */
    private ShadowPackageManager addStore() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        packages.addActivityIfNotPresent(store);
        packages.addIntentFilterForActivity(store, filter(Intent.ACTION_VIEW, "market"));
        return packages;
    }

    private String clipboardText() {
        // getPrimaryClip returns null when nothing was ever copied, so callers use this only after
        // an entry point has set the clipboard.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static IntentFilter filter(String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents passed to startActivity only match filters that include
        // CATEGORY_DEFAULT. Without this category, no registered activity would resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        return filter;
    }
}
