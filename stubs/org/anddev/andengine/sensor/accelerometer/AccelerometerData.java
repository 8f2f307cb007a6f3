/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.sensor.accelerometer;

/** Android reports a negative x when the device tilts to the right; here getX() is positive then. */
public class AccelerometerData {
	private final float mX;

	public AccelerometerData(final float[] pValues) {
		this.mX = -pValues[0];
	}

	public float getX() {
		return this.mX;
	}
}
