/*
 * Collects five power pickups in a race and checks the power button that the fifth unlocks, its
 * boost and its expiry. The car is steered by tilting for a computed time, and traffic is moved
 * off the road before each stretch so only the pickup can be hit. Speeds are measured from the
 * car's y over half-second windows that share one level.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerTest {
	/**
	 * Set by the test before steerTo and speed are used.
	 */
	private GameDriver game;

	/** Tilts until the car's centre is at x. */
	private void steerTo(float x) {
		Sprite car = GameDriver.car();
		// dx is the distance from the car's centre to x; positive means x lies to the right.
		float dx = x - car.getX() - car.getWidth() / 2;
		// A negative Android x tilts to the right, so the sign of dx picks the direction.
		game.tilt(dx > 0 ? -1 : 1);
		// Assumes the car moves sideways at 110 × (handling + 1) per second: with handling 4 that
		// is 550, so 275 across takes 0.5 s.
		game.run(Math.abs(dx) / (110 * (GameScene.currentCar.getHandling() + 1)));
		game.tilt(0);
	}

	/** The car's speed up the road over half a second in which the level stays; read velY after it. */
	private float speed() {
		float y;
		int level;
		// The window is repeated whenever the level changed during it, so the measured speed
		// belongs to a single level.
		do {
			y = GameDriver.car().getY();
			level = GameScene.currentLevel;
			game.run(0.5);
		} while (level != GameScene.currentLevel);
		// The change in y over 0.5 s, doubled, gives units per second; it is negative while the
		// car moves up.
		return (GameDriver.car().getY() - y) * 2;
	}

	/** Pickups every 2 s; the fifth shows the power button, which boosts, for 20 s. */
	@Test
	public void fivePickupsGiveThePowerButtonForTwentySeconds() {
		game = GameDriver.startToMenu();
		game.startRace();
		Sprite car = GameDriver.car();
		Sprite pickup = GameDriver.find(GameScene.scene, Main.powerRegion);
		HUD hud = Main.camera.getHUD();
		for (int n = 1; n <= 5; n++) {
			// Waits until a pickup can be collected and sits more than 100 above the car, leaving
			// room to steer under it.
			game.runUntil(() -> GameScene.powerCollectable && pickup.getY() < car.getY() - 100, 10);
			assertTrue(pickup.isVisible());
			GameDriver.clearTraffic();
			steerTo(pickup.getX() + pickup.getWidth() / 2);
			game.touch(MotionEvent.ACTION_DOWN, 240, 300);
			final int count = n;
			game.runUntil(() -> GameScene.powerNum == count, 30);
			game.touch(MotionEvent.ACTION_UP, 240, 300);
			assertFalse(GameScene.powerCollectable);
			assertEquals("" + n, GameDriver.texts(hud).get(1));
			// The next pickup becomes collectable within 2.1 s, matching the 2 s spacing.
			if (n < 5)
				game.runUntil(() -> GameScene.powerCollectable, 2.1);
		}
		// The time of the fifth pickup starts the 20 s window that the loop below measures.
		long fifth = SystemClock.uptimeMillis();
		Sprite button = GameDriver.find(hud, Main.btnPowerfulRegion);
		Sprite pressed = GameDriver.find(hud, Main.btnPowerfulClickRegion);
		assertTrue(button.isVisible() && GameDriver.find(hud, Main.powerfulRegion) != null);

		GameDriver.clearTraffic();
		game.touch(MotionEvent.ACTION_DOWN, button.getX() + 10, button.getY() + 10);
		assertTrue(GameScene.powerUsing && pressed.isVisible() && !button.isVisible());
		float boosted = speed();
		// While the button is held, the car moves 280 faster up the road than velY, within 30.
		assertEquals(GameScene.velY - 280, boosted, 30);
		game.touch(MotionEvent.ACTION_UP, button.getX() + 10, button.getY() + 10);
		assertFalse(GameScene.powerUsing || pressed.isVisible());
		assertTrue(button.isVisible());
		float released = speed();
		assertEquals(GameScene.velY, released, 30);

		// Runs in half-second steps until the power count resets or 21 s pass, clearing traffic
		// each step so the car does not crash; no pickup may be collectable meanwhile.
		while (GameScene.powerNum == 5 && SystemClock.uptimeMillis() - fifth < 21000) {
			assertFalse(GameScene.powerCollectable);
			GameDriver.clearTraffic();
			game.run(0.5);
		}
		assertFalse(GameScene.isGameOver);
		assertEquals(0, GameScene.powerNum);
		// The reset lands 20 s after the fifth pickup, within 0.6 s, and both buttons are then
		// hidden.
		assertEquals(20, (SystemClock.uptimeMillis() - fifth) / 1000.0, 0.6);
		assertFalse(button.isVisible() || pressed.isVisible());
	}
}
