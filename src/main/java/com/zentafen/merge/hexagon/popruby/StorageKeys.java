/*
 * Names under which values are kept in storage, each decoded once when the class first loads and
 * then fixed. App's ID lookups pass their own decoded strings rather than googleAidKey or idfaKey,
 * so changing those two constants does not change what App writes.
 */
package com.zentafen.merge.hexagon.popruby;

import strings.StringDecoder;

public class StorageKeys {
    public static final String firebaseTokenKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstInstallKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstResumeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String googleAidKey = StringDecoder.decode(new byte[]{}, "");
    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");
    public static final String inviteCodeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String reportErrorKey = StringDecoder.decode(new byte[]{}, "");
    public static final String uidKey = StringDecoder.decode(new byte[]{}, "");
}
