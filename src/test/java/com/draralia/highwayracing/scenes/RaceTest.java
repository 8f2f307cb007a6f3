/*
 * Drives whole races through GameDriver and checks the race scene's public static state, the HUD
 * and the Sound log. Each test starts at the menu and enters the race by startRace or by tapping
 * Play, and run advances the engine by the given time so that countdown, level and game-over
 * timings can be checked. clearTraffic removes the traffic wherever an enemy must not end the run.
 * The crash and edge tests instead steer until isGameOver is set.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.customs.Enemy;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {

	/**
	 * True when GameDriver.find locates something drawn from this region among the camera HUD's
	 * children.
	 */
	private static boolean onHud(TextureRegion region) {
		return GameDriver.find(Main.camera.getHUD(), region) != null;
	}

	/**
	 * Matches the "play <path>" line that Sound.play logs under tag "Sound", so the asset is given
	 * relative to sounds/, for example "blast.mp3".
	 */
	private static boolean played(String asset) {
		return ShadowLog.getLogsForTag("Sound").stream().anyMatch(item -> item.msg.equals("play sounds/" + asset));
	}

	/** Play stores the car and builds the race, whose countdown freezes the car and Back. */
	@Test
	public void countdownThenTheChosenCarDrives() {
		GameDriver game = GameDriver.startToMenu();
		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		game.tap(GameDriver.onScreen(Main.btnNextCarRegion));
		game.tap(GameDriver.onScreen(Main.btnPlaySelectCarRegion));
		// The Next tap moved from the first car to the second, so index 1 is stored under
		// SelectedCar and that entry of arrayCars becomes the race car.
		assertEquals(1, game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).getInt("SelectedCar", -1));
		assertEquals("Game", Main.sceneName);
		assertSame(Main.arrayCars.get(1), GameScene.currentCar);
		assertTrue(GameScene.isReady);
		Sprite car = GameDriver.car();
		float startY = car.getY();

		// Exactly one of these may be on the HUD at a time, in this order; during each one, Back
		// must open no child scene and the car must not move.
		TextureRegion[] countdown = { Main.threeRegion, Main.twoRegion, Main.oneRegion, Main.goRegion };
		// At 0.6 s the first image is up; each later step of 1.3 s must land on the next image, so
		// four steps run through the whole countdown.
		game.run(0.6);
		for (TextureRegion shown : countdown) {
			for (TextureRegion region : countdown)
				assertEquals(region == shown, onHud(region));
			game.back();
			assertNull(GameScene.scene.getChildScene());
			assertEquals(startY, car.getY(), 0);
			game.run(1.3);
		}
		assertFalse(GameScene.isReady);
		assertFalse(onHud(Main.goRegion));
		game.run(1);
		// Once the countdown is over the car drives: one more second takes it more than 400 px
		// toward smaller Y.
		assertTrue(car.getY() < startY - 400);
	}

	/** Driving, the camera, recycling, score, boost, tilt and the first level. */
	@Test
	public void raceDrivesScoresBoostsSteersAndLevelsUp() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace(); // the camera stood still in the countdown, so nothing was recycled yet
		// These are recorded before any driving so the checks below can see the track, houses and
		// skin move to smaller Y as they are recycled ahead.
		float trackY = GameScene.trackY, houseLY = GameScene.houseLY, houseRY = GameScene.houseRY;
		float skinY = GameScene.skinY;
		Sprite car = GameDriver.car();
		float baseSpeed = GameScene.currentCar.getBaseSpeed();

		float y = car.getY();
		game.run(1);
		// baseSpeed is a signed velocity along Y, so one second of driving changes Y by about
		// baseSpeed; the 20 px allows for frame timing.
		assertEquals(baseSpeed, car.getY() - y, 20);
		// The camera centre follows the car at a fixed 240 px toward smaller Y.
		assertEquals(car.getY() - 240, Main.camera.getCenterY(), 0.01f);
		assertTrue(GameScene.trackY < trackY && GameScene.houseLY < houseLY && GameScene.houseRY < houseRY);
		game.run(1);
		assertTrue(GameScene.skinY < skinY);
		assertTrue(GameScene.scoreNum > 0);
		assertEquals("" + GameScene.scoreNum, GameDriver.texts(Main.camera.getHUD()).get(0));

		// Traffic is cleared so that the boosted second below cannot end in a crash.
		GameDriver.clearTraffic();
		// Holding a finger down is the boost: the celerate texture, the fire animation and the
		// louder engine loop all switch on together.
		game.touch(MotionEvent.ACTION_DOWN, 240, 300);
		assertTrue(GameScene.tapped);
		assertEquals("gfx/car_1_celerate.png", GameScene.currentCar.getPlayingTextureAtlas().getTextureAtlasSources().get(0));
		AnimatedSprite fire = (AnimatedSprite) GameDriver.find(car, Main.mFireTextureRegion);
		assertTrue(fire.isVisible() && fire.isAnimationRunning());
		assertTrue(Main.sLoopHigh.isPlaying() && !Main.sLoop.isPlaying());
		y = car.getY();
		game.run(1);
		// Boost adds 200 px/s in the driving direction, so a base speed of -400 would become about
		// -600 px over this second.
		assertEquals(baseSpeed - 200, car.getY() - y, 20);

		Enemy last = GameScene.lastEnemy;
		// Boosting continues until level 1, with 20 as the bound; level 1 needs a score of 100 and
		// sets the velocity 80 px/s beyond the base speed.
		game.runUntil(() -> GameScene.currentLevel == 1, 20);
		assertTrue(GameScene.scoreNum >= 100);
		assertEquals(baseSpeed - 80, GameScene.velY, 0);
		// The speeding-up banner appears at the level change and is gone 1.4 s later.
		assertTrue(onHud(Main.speedingUpRegion));
		game.run(1.4);
		assertFalse(onHud(Main.speedingUpRegion));
		// Once a new enemy spawns it must be the furthest ahead, so every other enemy has a
		// greater Y.
		game.runUntil(() -> GameScene.lastEnemy != last, 10);
		for (Enemy enemy : GameScene.enemyList)
			assertTrue(enemy == GameScene.lastEnemy || enemy.getY() > GameScene.lastEnemy.getY());

		// Releasing the finger undoes the texture, fire and sound, but the speed stays at the
		// level-1 value.
		game.touch(MotionEvent.ACTION_UP, 240, 300);
		assertFalse(GameScene.tapped || fire.isVisible());
		assertEquals("gfx/car_1.png", GameScene.currentCar.getPlayingTextureAtlas().getTextureAtlasSources().get(0));
		assertTrue(Main.sLoop.isPlaying() && !Main.sLoopHigh.isPlaying());
		y = car.getY();
		game.run(1);
		assertEquals(baseSpeed - 80, car.getY() - y, 20);

		float x = car.getX();
		// The device tilt value has its sign flipped, so -1 sets accX to 1.
		game.tilt(-1); // to the right
		assertEquals(1, Main.accX, 0);
		game.run(0.5);
		game.tilt(0);
		game.run(0.5);
		// Half a second of full tilt moves the car 110 * (handling + 1) / 2 px; with a handling of
		// 4 that is 275 px. The half second after tilt(0) must add no more than the 5 px
		// tolerance.
		assertEquals(110 * (GameScene.currentCar.getHandling() + 1) / 2, car.getX() - x, 5);
	}

	/** The levels come at scores 100, 300, 600, 1000 and 1500, each 80 px/s faster. */
	@Test
	public void levelsRiseAtTheScoreThresholds() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace();
		float base = GameScene.currentCar.getBaseSpeed();
		int[] thresholds = { 100, 300, 600, 1000, 1500 };
		// One point below each threshold the level must be unchanged, and it must rise exactly on
		// the threshold; the velocity is then the base minus 80 times the new level.
		for (int level = 0; level < thresholds.length; level++) {
			driveTo(game, thresholds[level] - 1);
			assertEquals(level, GameScene.currentLevel);
			driveTo(game, thresholds[level]);
			assertEquals(level + 1, GameScene.currentLevel);
			assertEquals(base - (level + 1) * 80, GameScene.velY, 0);
		}
		// Reaching a score of 1500 with the road kept clear must not have ended the race.
		assertFalse(GameScene.isGameOver);
	}

	/**
	 * Moves the car ahead, at most 1000 px a frame so the traffic it passes goes far ahead, to
	 * where the score reads score; the traffic is kept off the road.
	 */
	private static void driveTo(GameDriver game, int score) {
		Sprite car = GameDriver.car();
		// The score check below requires that a car at this Y reads exactly score: 100 px per
		// point, offset by the base speed, with 5 px more to pass the boundary.
		float target = -(100 * score + GameScene.currentCar.getBaseSpeed()) - 5;
		while (car.getY() > target) {
			GameDriver.clearTraffic();
			// Each step is capped at 1000 px and clears the traffic first, so no enemy the car
			// jumps past can hit it.
			car.setPosition(car.getX(), Math.max(target, car.getY() - 1000));
			game.run(0.05);
		}
		assertEquals(score, GameScene.scoreNum);
	}

	/** Driving into an enemy ends the race with blast, siren, overlay and a new best. */
	@Test
	public void crashIntoEnemyEndsTheRace() {
		GameDriver game = GameDriver.startToMenu();
		game.startRace();
		game.run(2);
		Sprite car = GameDriver.car();
		// This picks the enemy with the greatest Y, the lowest one on screen.
		Enemy nearest = GameScene.enemyList.get(0);
		for (Enemy enemy : GameScene.enemyList)
			if (enemy.getY() > nearest.getY())
				nearest = enemy;
		// Full tilt moves the car sideways at this many px/s, so steering for |dx| / speed seconds
		// lines up the centres of the car and the enemy.
		float speed = 110 * (GameScene.currentCar.getHandling() + 1);
		float dx = nearest.getX() + nearest.getEnemy().getWidth() / 2 - car.getX() - car.getWidth() / 2;
		game.tilt(dx > 0 ? -1 : 1);
		game.run(Math.abs(dx) / speed);
		game.tilt(0);
		// Boosting carries the car into the lined-up enemy, with 30 as the bound.
		game.touch(MotionEvent.ACTION_DOWN, 240, 300);
		game.runUntil(() -> GameScene.isGameOver, 30);
		game.touch(MotionEvent.ACTION_UP, 240, 300);
		// This check shows the race ended on the enemy and not on either edge that
		// roadEdgesEndTheRace uses.
		assertTrue(car.getX() > 56 && car.getX() + car.getWidth() < 424); // not at a road edge

		// After the crash the car holds still and the explosion animates. The blast plays at once
		// and the siren between 0.5 and 1.1 s, and the overlay appears only after 2.6 s in all.
		float y = car.getY();
		AnimatedSprite explosion = (AnimatedSprite) GameDriver.find(car, Main.explosedTextureRegion);
		int tile = explosion.getCurrentTileIndex();
		game.run(0.5);
		assertEquals(y, car.getY(), 0);
		assertTrue(explosion.isVisible() && explosion.getCurrentTileIndex() != tile);
		assertTrue(played("blast.mp3"));
		assertFalse(played("hiwaycop.wav"));
		game.run(0.6);
		assertTrue(played("hiwaycop.wav"));
		assertNull(GameScene.scene.getChildScene());
		game.run(1.5);
		assertNotNull(GameScene.scene.getChildScene());
		assertTrue(GameScene.scoreNum > 0);
		assertTrue(GameDriver.texts(GameScene.scene.getChildScene()).contains("" + GameScene.scoreNum));
		// The final score is written to preferences as the best.
		assertEquals(GameScene.scoreNum, game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).getInt("best", -1));
	}

	/** Either road edge ends the race too; a score not above the best leaves it. */
	@Test
	public void roadEdgesEndTheRace() {
		GameDriver game = GameDriver.startToMenu();
		// A best of 500 is set before either race, so the short runs below must leave it
		// unchanged.
		game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).edit().putInt("best", 500).commit();
		// Because the sign is flipped, a device tilt of -5 drives to the right edge and 5 to the
		// left edge.
		for (float androidX : new float[] { -5, 5 }) {
			game.startRace();
			game.tilt(androidX);
			game.runUntil(() -> GameScene.isGameOver, 2);
			Sprite car = GameDriver.car();
			assertTrue(androidX < 0 ? car.getX() + car.getWidth() >= 424 : car.getX() <= 56);
			Object race = GameScene.scene;
			game.tilt(0);
			// 2.6 s after game over the overlay is up, and its Menu button replaces the race
			// scene.
			game.run(2.6);
			assertNotNull(GameScene.scene.getChildScene());
			game.tap(GameDriver.onScreen(Main.btnMenuRegion));
			assertNotSame(race, Main.engine.getScene());
		}
		assertEquals(500, game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).getInt("best", -1));
	}
}
