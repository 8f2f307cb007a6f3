/*
 * Launches the app under Robolectric through GameDriver and checks start-up as the logs and engine
 * state show it: the splash background, the background load, the switch to the menu, the three
 * loaded cars with their stats and image names, the banner and interstitial log lines, and the
 * tracker's start and stop calls. The waiting mixes real time, for the loader thread, with the
 * paused main-looper clock, for the menu delay.
 */
package com.draralia.highwayracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * True when any message captured under tag begins with start, so assertions can match a prefix
	 * and ignore the rest of the message.
	 */
	private static boolean logged(String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
	}

	/** Splash first, loading in the background, the menu after it and 1.5 s. */
	@Test
	public void launchShowsSplashThenMenu() throws Exception {
		GameDriver game = GameDriver.start();
		assertTrue(logged("EasyTracker", "activityStart Main"));
		Sprite splash = Main.engine.getScene().getBackground().getSprite();
		assertTrue(splash.getTextureRegion().getTexture().getTextureAtlasSources().contains("gfx/splash.png"));

		// The clock stands still while the loader thread works; then its onComplete is posted.
		for (int i = 0; i < 3000 && (Main.sHighwayCop == null || shadowOf(Looper.getMainLooper()).isIdle()); i++)
			Thread.sleep(10);
		// Once the loader has set the cop sound and posted its result, idle() runs that posted
		// work at the current clock time, before any time is advanced.
		shadowOf(Looper.getMainLooper()).idle();
		// 1.4 s leaves the clock just short of the menu delay, with sceneName and arrayCars both
		// still null; the further 0.2 s brings it to 1.6 s, past it.
		game.run(1.4);
		assertNull(Main.sceneName);
		assertNull(Main.arrayCars);
		game.run(0.2);
		assertEquals("Menu", Main.sceneName);
		assertNotEquals(splash, Main.engine.getScene().getBackground().getSprite());

		assertEquals(3, Main.arrayCars.size());
		// Each row is speed, handling and turbo as displayed for car i; image names count from 1,
		// so index 0 expects car_1_celerate.png.
		int[][] stats = { { 5, 4, 5 }, { 5, 5, 4 }, { 4, 5, 5 } };
		for (int i = 0; i < 3; i++) {
			Car car = Main.arrayCars.get(i);
			assertEquals(stats[i][0], car.getDisplaySpeed());
			assertEquals(stats[i][1], car.getDisplayHandling());
			assertEquals(stats[i][2], car.getDisplayTurbo());
			assertEquals("car_" + (i + 1) + "_celerate.png", car.getCelerateImage());
		}
		assertEquals(View.VISIBLE, game.main.findViewById(R.id.adView).getVisibility());
		assertTrue(logged("InterstitialAd", "loadAd, test devices [TEST_DEVICE_ID]"));
		assertTrue(logged("InterstitialAd", "show 1"));

		// The stop call is logged only when the activity stops, so it must be absent before
		// pause().stop() and present after.
		assertFalse(logged("EasyTracker", "activityStop"));
		game.controller.pause().stop();
		assertTrue(logged("EasyTracker", "activityStop Main"));
	}
}
