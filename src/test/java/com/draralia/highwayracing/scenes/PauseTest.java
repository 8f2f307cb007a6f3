/*
 * Checks two kinds of pause in a running race: the in-game pause overlay, opened by the HUD button
 * or Back, and the activity's own pause and resume. A stopped race shows as the player's car
 * keeping its y over a second of clock, a running one as the car moving more than 300 up the
 * screen in a second; the engine loop sounds must stop and restart with it.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/** The pause button and Back open the overlay; Resume and Back close it; Menu leaves. */
	@Test
	public void pauseOverlayStopsTheRace() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace();
		Sprite car = GameDriver.car();
		HUD hud = Main.camera.getHUD();
		// The pause button sits on the HUD, so tapHud uses its coordinates as they are; the
		// overlay then hides the whole HUD.
		game.tapHud(GameDriver.onScreen(Main.btnPauseRegion));
		assertNotNull(GameScene.scene.getChildScene());
		assertFalse(hud.isVisible());
		assertFalse(Main.sLoop.isPlaying() || Main.sLoopHigh.isPlaying());
		float y = car.getY();
		game.run(1);
		assertEquals(y, car.getY(), 0);

		game.tap(GameDriver.onScreen(Main.btnResumeRegion));
		assertNull(GameScene.scene.getChildScene());
		assertTrue(hud.isVisible() && Main.sLoop.isPlaying());
		game.run(1);
		// y falls as the car drives up the road, so a drop of over 300 in one second shows the
		// race running again.
		assertTrue(car.getY() < y - 300);

		// Back toggles the overlay: the first press opens it, the second closes it.
		game.back();
		assertNotNull(GameScene.scene.getChildScene());
		assertFalse(hud.isVisible());
		y = car.getY();
		game.back();
		assertNull(GameScene.scene.getChildScene());
		assertTrue(hud.isVisible());
		game.run(1);
		assertTrue(car.getY() < y - 300);

		// Back opens the overlay so that its Menu button can be tapped.
		game.back();
		game.tap(GameDriver.onScreen(Main.btnMenuRegion));
		assertEquals("Menu", Main.sceneName);
		// The race left while paused does not carry its pause into the next one.
		game.startRace();
		game.tapHud(GameDriver.onScreen(Main.btnPauseRegion));
		assertNotNull(GameScene.scene.getChildScene());
	}

	/** Pausing the activity stops the engine loop and the frames; resuming restarts them. */
	@Test
	public void activityPauseAndResume() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace();
		Sprite car = GameDriver.car();
		// With the activity paused, the loop sound stops and a second of clock leaves the car
		// where it was.
		game.controller.pause();
		assertFalse(Main.sLoop.isPlaying());
		float y = car.getY();
		game.run(1);
		assertEquals(y, car.getY(), 0);
		game.controller.resume();
		assertTrue(Main.sLoop.isPlaying());
		game.run(0.5);
		assertTrue(car.getY() < y - 100);

		game.back();
		game.tap(GameDriver.onScreen(Main.btnMenuRegion));
		// On the menu the loop sound is not restarted, so a pause and resume leave it silent.
		game.controller.pause().resume();
		assertFalse(Main.sLoop.isPlaying());

		// This tap turns sound off; a race started afterwards also stays silent through a pause
		// and resume.
		game.tap(GameDriver.onScreen(Main.btnSoundOnRegion));
		game.startRace();
		game.controller.pause().resume();
		assertFalse(Main.sLoop.isPlaying());
	}
}
