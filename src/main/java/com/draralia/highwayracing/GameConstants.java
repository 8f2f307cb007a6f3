/*
 * Shared settings: screen size used for road bounds and off-screen checks, road and pavement
 * widths, power values, names for stored data, and share message text.
 */
package com.draralia.highwayracing;

public interface GameConstants {
	int CAMERA_WIDTH = 480;
	int CAMERA_HEIGHT = 800;
	int STRIP_WIDTH1 = 8;
	int STRIP_WIDTH2 = 190;
	int PAVEMENT_WIDTH = 56;
	int POWER_TO_POWERFUL = 5;
	int POWERFUL_DURATION = 20;
	String PREFS_NAME = "DataFile";
	String SELECTED_CAR = "SelectedCar";
	String SCORE_KEY = "ScoreList";
	int TOP_HIGH_SCORE_NUMBER = 5;
	String EMAIL_SUBJECT = "Highway Racing(Android Game)";
	String EMAIL_MESSAGE = " playing \"Highway Racing\" on Android. \nhttps://play.google.com/store/apps/details?id=com.draralia.highwayracing";
}
