/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.util.modifier.ease;

/** Backs off a little at the start, overshoots a little at the end, and ends at 1. */
public class EaseBackInOut {
	private static final float OVERSHOOT = 1.70158f * 1.525f;
	private static EaseBackInOut sInstance;

	public static EaseBackInOut getInstance() {
		if (sInstance == null) {
			sInstance = new EaseBackInOut();
		}
		return sInstance;
	}

	public float getPercentage(final float pPercentageDone) {
		float t = pPercentageDone * 2;
		if (t < 1) {
			return 0.5f * (t * t * ((OVERSHOOT + 1) * t - OVERSHOOT));
		}
		t -= 2;
		return 0.5f * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 2);
	}
}
