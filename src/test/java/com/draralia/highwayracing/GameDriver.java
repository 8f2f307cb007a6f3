package com.draralia.highwayracing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.draralia.highwayracing.customs.Enemy;
import com.draralia.highwayracing.scenes.GameScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Plays the game as a player does: launch, clock, touches on the render view, Back. */
public class GameDriver {
	public final ActivityController<Main> controller;
	public final Main main;

	private GameDriver(ActivityController<Main> controller) {
		this.controller = controller;
		this.main = controller.get();
	}

	/** Static state as a new process has it; the JVM is shared between tests. */
	public static void freshProcess() {
		Main.sceneName = null;
		Main.arrayCars = null;
		Main.soundOn = true;
		Main.accX = 0;
		Main.sHighwayCop = null;
		GameScene.isReady = false;
	}

	/** A device with an accelerometer. */
	public static GameDriver start() {
		freshProcess();
		sensorManager().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return new GameDriver(Robolectric.buildActivity(Main.class).setup());
	}

	private static ShadowSensorManager sensorManager() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
	}

	/** Android's x: negative when the device tilts to the right. */
	public void tilt(float androidX) {
		sensorManager().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { androidX, 0, 9.8f }).build());
	}

	/** From the menu through car select to the end of the countdown. */
	public void startRace() {
		tap(onScreen(Main.btnPlayRegion));
		run(1);
		tap(onScreen(Main.btnPlaySelectCarRegion));
		runUntil(() -> !GameScene.isReady, 7);
	}

	/** Drives for a while, then tilts hard right into the road edge and waits for the game-over overlay. */
	public void crashAfter(double seconds) {
		run(seconds);
		tilt(-5);
		runUntil(() -> GameScene.isGameOver, 2);
		tilt(0);
		run(2.6);
	}

	/** Lifts the traffic off the road (its x only), so the car drives on clear. */
	public static void clearTraffic() {
		for (Enemy enemy : GameScene.enemyList)
			enemy.getEnemy().setPosition(-200, enemy.getY());
	}

	/** The player's car sprite in the race. */
	public static Sprite car() {
		return find(Main.engine.getScene(), GameScene.currentCar.getPlayingTextureRegion());
	}

	/** Launches and waits, in real time for the loader thread, until the menu shows. */
	public static GameDriver startToMenu() {
		GameDriver game = start();
		game.runUntil(() -> "Menu".equals(Main.sceneName), 30);
		game.run(1); // the buttons slide in
		return game;
	}

	/** Closes the activity, so its engine stops before another launch. */
	public void quit() {
		controller.pause().stop().destroy();
	}

	public void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs the clock in 50 ms steps; also waits in real time for background work. */
	public void runUntil(BooleanSupplier condition, double maxSimulatedSeconds) {
		long deadline = System.currentTimeMillis() + 30000;
		for (double t = 0; !condition.getAsBoolean(); t += 0.05) {
			assertTrue("condition not met in time", t < maxSimulatedSeconds && System.currentTimeMillis() < deadline);
			if (Main.arrayCars == null) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			run(0.05);
		}
	}

	public void touch(int action, float cameraX, float cameraY) {
		View view = main.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, cameraX * view.getWidth() / 480f,
				cameraY * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tapAt(float cameraX, float cameraY) {
		touch(MotionEvent.ACTION_DOWN, cameraX, cameraY);
		touch(MotionEvent.ACTION_UP, cameraX, cameraY);
	}

	/** Taps the centre of an entity of the HUD, whose coordinates are the camera's. */
	public void tapHud(Entity entity) {
		tapAt(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	/** Taps the centre of an entity of the scene, seen through the camera. */
	public void tap(Entity entity) {
		tapAt(entity.getX() + entity.getWidth() / 2 - Main.camera.getMinX(),
				entity.getY() + entity.getHeight() / 2 - Main.camera.getMinY());
	}

	public void back() {
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The strings of the texts under parent, depth first. */
	public static List<String> texts(Entity parent) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChild(i);
			if (child instanceof Text)
				texts.add(((Text) child).getText());
			texts.addAll(texts(child));
		}
		return texts;
	}

	public static long logCount(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	/** The sprite showing region in the overlay, else the scene, else the HUD. */
	public static Sprite onScreen(TextureRegion region) {
		Scene scene = Main.engine.getScene();
		Sprite found = scene.getChildScene() == null ? null : find(scene.getChildScene(), region);
		if (found == null)
			found = find(scene, region);
		if (found == null)
			found = find(Main.camera.getHUD(), region);
		assertNotNull(found);
		return found;
	}

	/** The last child of parent, searched depth first, that shows the region. */
	public static Sprite find(Entity parent, TextureRegion region) {
		Sprite found = null;
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChild(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region)
				found = (Sprite) child;
			Sprite inside = find(child, region);
			if (inside != null)
				found = inside;
		}
		return found;
	}
}
