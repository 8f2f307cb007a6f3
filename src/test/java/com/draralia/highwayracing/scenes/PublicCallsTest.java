/*
 * Calls the scenes' public static entry points directly instead of through taps: pausing and
 * resuming a race, building the ready scene, mapping car order to regions, and stepping
 * MyPhysicsHandler by hand.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.customs.MyPhysicsHandler;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	/** JustPause opens the overlay; resume lets a race with ignored updates run again. */
	@Test
	public void justPauseAndResume() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace();
		GameScene.justPause();
		assertNotNull(GameScene.scene.getChildScene());
		game.tap(GameDriver.onScreen(Main.btnResumeRegion));
		assertNull(GameScene.scene.getChildScene());

		Sprite car = GameDriver.car();
		// Ignoring updates freezes the race; resume must lift that, and isReady is set first so
		// resume can be seen clearing it.
		GameScene.scene.setIgnoreUpdate(true);
		float y = car.getY();
		game.run(0.5);
		assertEquals(y, car.getY(), 0);
		GameScene.isReady = true;
		GameScene.resume();
		assertFalse(GameScene.isReady);
		game.run(0.5);
		assertTrue(car.getY() < y - 100);
	}

	/** ReadyScene.run anchors the camera; orderToTextureRegion maps 0 to 2 to the cars. */
	@Test
	public void readySceneAndCarRegions() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace();
		game.run(1);
		// After a second of racing the camera has followed the car above the origin, so a centre
		// back at 240, 400 shows the ready scene re-anchors it.
		assertTrue(Main.camera.getCenterY() < 0);
		Scene ready = ReadyScene.run();
		assertFalse(ready.isBackgroundEnabled());
		SceneManager.setScene(ready);
		game.run(0.1);
		assertEquals(240, Main.camera.getCenterX(), 0);
		assertEquals(400, Main.camera.getCenterY(), 0);

		assertSame(Main.player1Region, MenuScene.orderToTextureRegion(0));
		assertSame(Main.player2Region, MenuScene.orderToTextureRegion(1));
		assertSame(Main.player3Region, MenuScene.orderToTextureRegion(2));
		// Orders outside 0 to 2 give null.
		assertNull(MenuScene.orderToTextureRegion(3));
		assertNull(MenuScene.orderToTextureRegion(-1));
	}

	/** MyPhysicsHandler moves in whole steps and carries the rest. */
	@Test
	public void physicsMovesInFixedSteps() {
		Rectangle entity = new Rectangle(0, 0, 2, 2);
		// Taking the 60 as steps per second, each step is 1/60 s, and at velocity 60 each step
		// moves 1.
		MyPhysicsHandler handler = new MyPhysicsHandler(entity, 60);
		handler.setVelocityX(60);
		// 0.04 s holds two whole steps (0.0333) with 0.0067 carried over, so x becomes 2.
		handler.onUpdate(0.04f);
		assertEquals(2, entity.getX(), 1e-4);
		// Adding 0.005 gives 0.0117 carried, still under one step, so x stays 2.
		handler.onUpdate(0.005f);
		assertEquals(2, entity.getX(), 1e-4);
		// Adding 0.006 makes 0.0177, one full step, so x becomes 3.
		handler.onUpdate(0.006f);
		assertEquals(3, entity.getX(), 1e-4);
	}
}
