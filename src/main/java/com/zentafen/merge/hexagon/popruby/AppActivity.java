/*
 * Trampoline activity that starts another screen and finishes itself at once: in debug builds an
 * intent with a decoded action limited to this package, otherwise MainActivity.
 */
package com.zentafen.merge.hexagon.popruby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.bridge.AppBridge;
import strings.StringDecoder;

public class AppActivity extends Activity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent;
        if (AppBridge.isDebugBuild()) {
            intent = new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName());
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
