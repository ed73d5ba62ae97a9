// Stand-in for the UTDevice SDK: one random device id, kept for the run.
package com.ut.device;

import android.content.Context;

import java.util.UUID;

public class UTDevice {
    private static final String utdid = UUID.randomUUID().toString();

    public static String getUtdid(Context context) {
        return utdid;
    }
}
