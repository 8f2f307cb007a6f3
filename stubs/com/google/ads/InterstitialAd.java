/* Stand-in for the old AdMob SDK, written for this game: it contacts no server and shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Each loadAd hands the listener onReceiveAd with this blank ad, which is ready until show().
 * show() displays nothing and counts, in the log under "InterstitialAd".
 */
public class InterstitialAd implements Ad {
	private static final String TAG = "InterstitialAd";
	private AdListener mAdListener;
	private boolean mReady;
	private int mShown;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd, test devices " + request.getTestDevices());
		mReady = true;
		if (mAdListener != null) {
			mAdListener.onReceiveAd(this);
		}
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		if (mReady) {
			mReady = false;
			mShown++;
			Log.i(TAG, "show " + mShown);
		}
	}
}
