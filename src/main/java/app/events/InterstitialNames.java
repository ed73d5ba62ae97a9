/*
 * Two interstitial names; INTERSTITIAL_GAME_END is package-private, readable only inside
 * app.events.
 */
package app.events;

import strings.StringDecoder;

public class InterstitialNames {
    static final String INTERSTITIAL_GAME_END = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL_GAME_BACK = StringDecoder.decode(new byte[]{}, "");
}
