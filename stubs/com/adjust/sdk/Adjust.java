// Stand-in for the Adjust SDK: with no server there is no adid.
package com.adjust.sdk;

public class Adjust {
    public static String getAdid() {
        return null;
    }
}
