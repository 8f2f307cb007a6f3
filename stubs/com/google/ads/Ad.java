/* Stand-in for the old AdMob SDK, written for this game: it contacts no server and shows no ad. */
package com.google.ads;

/** What an ad listener is told about: a banner or an interstitial. */
public interface Ad {
}
