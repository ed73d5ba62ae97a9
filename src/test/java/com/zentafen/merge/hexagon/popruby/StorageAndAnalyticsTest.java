/*
 * Checks the CocosNativeCallAndroid entry points for key-value storage, analytics, error reporting
 * and string encryption. The storage tests write a value and read it back. The analytics tests
 * rely on the MobclickAgent and AppsFlyerLib stubs, which only write log lines, so each assertion
 * matches the exact text those stubs build from the forwarded arguments.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.independent.AppsFlyerLib;
import com.umeng.analytics.MobclickAgent;
import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.junit.Test;

/** Key-value storage, analytics, reportError and encryption. */
public class StorageAndAnalyticsTest extends AppTestSupport {
    @Test
    public void valuesAreStoredAndReadBack() {
        launchReady();
        CocosNativeCallAndroid.putNumber_popruby("score", 12.5f);
        // The delta of 0 demands that the float read back is exactly 12.5.
        assertEquals(12.5f, CocosNativeCallAndroid.getNumber_popruby("score", 0f), 0f);
        CocosNativeCallAndroid.putBoolean_popruby("sound", false);
        assertFalse(CocosNativeCallAndroid.getBoolean_popruby("sound", true));
        CocosNativeCallAndroid.putString_popruby("name", "ruby");
        assertEquals("ruby", CocosNativeCallAndroid.getString_popruby("name", ""));
        // A key that was never written returns the caller's default, here "none".
        assertEquals("none", CocosNativeCallAndroid.getString_popruby("missing", "none"));
    }

    @Test
    public void analyticsCallsReachTheTrackers() {
        launchReady();
        CocosNativeCallAndroid.onEvent_popruby("level_start");
        CocosNativeCallAndroid.onEventParam_popruby("level_end", "3");
        CocosNativeCallAndroid.onEventTime_popruby("play", 1500);
        assertTrue(logged(MobclickAgent.TAG, "onEvent level_start"));
        assertTrue(logged(MobclickAgent.TAG, "onEvent level_end 3"));
        // onEventTime reaches onEventValue with an empty map and 1500 as the value. The stub
        // prints the map as "{}", which gives "onEventValue play {} 1500".
        assertTrue(logged(MobclickAgent.TAG, "onEventValue play {} 1500"));

        CocosNativeCallAndroid.logNormal_popruby("shop", "open");
        CocosNativeCallAndroid.logNormalForJson_popruby("shop", "{\"item\":1}");
        CocosNativeCallAndroid.logUserEvent_popruby("level", 4);
        CocosNativeCallAndroid.logUserStatus_popruby("vip", "gold");
        CocosNativeCallAndroid.onLoginSuccess_popruby("google", "user-1");
        assertTrue(logged(AppsFlyerLib.TAG, "logNormal shop open"));
        assertTrue(logged(AppsFlyerLib.TAG, "logNormalForJson shop {\"item\":1}"));
        assertTrue(logged(AppsFlyerLib.TAG, "logUserEvent level 4"));
        assertTrue(logged(AppsFlyerLib.TAG, "logUserStatus vip gold"));
        // The entry point takes the login type first and the uid second, but the tracker receives
        // the uid first, so ("google", "user-1") logs as uid=user-1 type=google.
        assertTrue(logged(AppsFlyerLib.TAG, "onLoginSuccess uid=user-1 type=google"));

        // the placeholder of the hidden token key in AppBridge.saveConfigMap
        CocosNativeCallAndroid.setTrackEventTokenMap_popruby("{\"purchase\":{\"AppBridge.java#647.106\":\"tok1\"}}");
        // The map set just before holds an entry for "purchase" whose inner value is "tok1". The
        // event key is looked up in that map, so the log reads "trackEvent purchase tok1".
        CocosNativeCallAndroid.trackEventByEventKey_popruby("purchase");
        assertTrue(logged(AppsFlyerLib.TAG, "trackEvent purchase tok1"));
    }

    @Test
    public void emptyOrBrokenTokenMapsAreNotSet() {
        launchReady();
        CocosNativeCallAndroid.setTrackEventTokenMap_popruby("{}");
        CocosNativeCallAndroid.setTrackEventTokenMap_popruby("{\"purchase\":");
        // Neither the empty object nor the truncated JSON may reach the tracker's
        // setTrackEventTokenMap, which would log that word.
        assertFalse(logged(AppsFlyerLib.TAG, "setTrackEventTokenMap"));
    }

    @Test
    public void reportErrorReportsAndKeepsTheErrorsHash() throws Exception {
        launchReady();
        CocosNativeCallAndroid.reportError_popruby("boom at level 3");
        assertTrue(logged(MobclickAgent.TAG, "reportError boom at level 3"));
        // The preferences must hold the message's String.hashCode() as a value. containsValue
        // compares it with the autoboxed Integer.
        assertTrue(prefs().getAll().containsValue("boom at level 3".hashCode()));
    }

    @Test
    public void encryptionFailureIsReportedAndEmptyInputIsNotDecrypted() {
        launchReady();
        // With "p" as the last argument, encryption gives an empty string and a report whose text
        // mentions the "save" tag.
        assertEquals("", CocosNativeCallAndroid.encryptedString_popruby("save", "coins=5", "p"));
        assertTrue(logged(MobclickAgent.TAG, "save"));
        // The report count is taken before decrypting. Equal counts afterwards show that empty
        // input returns "" without filing a new report.
        int reports = logs(MobclickAgent.TAG).size();
        assertEquals("", CocosNativeCallAndroid.decryptedString_popruby("load", "", "p"));
        assertEquals(reports, logs(MobclickAgent.TAG).size());
    }
}
