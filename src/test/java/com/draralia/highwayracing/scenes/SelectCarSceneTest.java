/*
 * Steps through the car-select screen with taps and Back, checking which car image is visible and
 * how many speed, handling and turbo slot sprites are visible. The carousel is checked in both
 * directions, and leaving by Home or Back must store no choice. Play stores the car's index under
 * SelectedCar. After quitting and starting again, the stored car is the first one shown.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCarSceneTest {

	/**
	 * Counts only visible direct children of the current scene drawn from this region; sprites
	 * nested deeper are not counted.
	 */
	private static int visible(TextureRegion region) {
		int count = 0;
		Entity scene = Main.engine.getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChild(i);
			if (child.isVisible() && child instanceof Sprite && ((Sprite) child).getTextureRegion() == region)
				count++;
		}
		return count;
	}

	/** The car shown and its speed, handling and turbo slots. */
	private static void assertShows(TextureRegion car, int speed, int handling, int turbo) {
		// Exactly one car image may be visible, and each stat is shown as that many visible slot
		// sprites.
		TextureRegion[] cars = { Main.selectCar1Region, Main.selectCar2Region, Main.selectCar3Region };
		for (TextureRegion other : cars) {
			assertEquals(other == car ? 1 : 0, visible(other));
		}
		assertEquals(speed, visible(Main.speedSlotRegion));
		assertEquals(handling, visible(Main.handlingSlotRegion));
		assertEquals(turbo, visible(Main.turboSlotRegion));
	}

	/** Next and previous wrap; Home and Back return; the car played is shown next time. */
	@Test
	public void carSelectWrapsAndRemembersThePlayedCar() {
		GameDriver game = GameDriver.startToMenu();
		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		assertEquals("SelectCar", Main.sceneName);
		// Car 1 shows 5 speed, 4 handling and 5 turbo slots; cars 2 and 3 follow with their own
		// counts.
		assertShows(Main.selectCar1Region, 5, 4, 5);
		Sprite next = GameDriver.onScreen(Main.btnNextCarRegion);
		game.tap(next);
		assertShows(Main.selectCar2Region, 5, 5, 4);
		game.tap(next);
		assertShows(Main.selectCar3Region, 4, 5, 5);
		// Next from the third car wraps to the first, and Previous from the first wraps to the
		// third.
		game.tap(next);
		assertShows(Main.selectCar1Region, 5, 4, 5);
		game.tap(GameDriver.onScreen(Main.btnPreviousCarRegion));
		assertShows(Main.selectCar3Region, 4, 5, 5);

		// Leaving by Home without playing stores nothing, so the screen opens on car 1 again.
		game.tap(GameDriver.onScreen(Main.btnHomeRegion));
		assertEquals("Menu", Main.sceneName);
		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		assertShows(Main.selectCar1Region, 5, 4, 5);
		game.back();
		assertEquals("Menu", Main.sceneName);

		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		game.tap(GameDriver.onScreen(Main.btnPreviousCarRegion));
		game.tap(GameDriver.onScreen(Main.btnPlaySelectCarRegion));
		// Previous from car 1 picks car 3, which is stored as index 2.
		assertEquals(2, game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).getInt("SelectedCar", -1));

		// After quitting, the new start must read SelectedCar back and open on car 3.
		game.quit();
		game = GameDriver.startToMenu();
		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		assertShows(Main.selectCar3Region, 4, 5, 5);
	}
}
