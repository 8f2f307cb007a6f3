/*
 * Exercises the menu through taps on the render view: the buttons' resting layout and slide-out,
 * the high-score screen built from the stored table, the modal how-to overlay, the sound toggle,
 * the link buttons and quitting. Every test starts from GameDriver.startToMenu, so the buttons
 * have finished sliding in, and it finds buttons on screen by their texture regions. Sound and
 * music plays are counted as log entries under the Sound and Music tags, so a silent game shows as
 * unchanged counts.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.R;
import com.draralia.highwayracing.Score;
import com.draralia.highwayracing.ScoreList;

import java.util.Arrays;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

	/** The buttons slide in and rest centred; Play slides them out, car select 0.8 s later. */
	@Test
	public void playSlidesButtonsOutThenOpensCarSelect() {
		GameDriver game = GameDriver.startToMenu();
		Sprite play = GameDriver.onScreen(Main.btnPlayRegion);
		// At rest Play is centred on x 240, the middle of the 480-wide camera; each lower button
		// sits 5 further left than the one above, so High score, More games and Quit are off by 5,
		// 10 and 15.
		assertEquals(240 - play.getWidth() / 2, play.getX(), 0.01f);
		assertEquals(240 - GameDriver.onScreen(Main.btnHighScoreRegion).getWidth() / 2 - 5, GameDriver.onScreen(Main.btnHighScoreRegion).getX(), 0.01f);
		assertEquals(240 - GameDriver.onScreen(Main.btnMoreGameRegion).getWidth() / 2 - 10, GameDriver.onScreen(Main.btnMoreGameRegion).getX(), 0.01f);
		assertEquals(240 - GameDriver.onScreen(Main.btnQuitRegion).getWidth() / 2 - 15, GameDriver.onScreen(Main.btnQuitRegion).getX(), 0.01f);

		Sprite quit = GameDriver.onScreen(Main.btnQuitRegion);
		// Play slides the buttons out first; the scene is still Menu at 0.7 s and is SelectCar by
		// 0.95 s, so the switch comes in between, near 0.8 s after the tap.
		game.tap(play);
		game.run(0.7);
		assertEquals("Menu", Main.sceneName);
		game.run(0.25);
		assertEquals("SelectCar", Main.sceneName);
		// By then Play has moved fully past the right edge at 480, and Quit is past 400.
		assertTrue(play.getX() >= 480 && quit.getX() > 400);
	}

	/** The stored table as rank, name and value rows; its back button and Back return. */
	@Test
	public void highScoreScreenListsStoredTable() {
		GameDriver game = GameDriver.startToMenu();
		// The table is stored after the menu is built; the high-score screen reads it when it
		// opens, so these entries show.
		ScoreList table = new ScoreList();
		table.add(new Score("ann", 50));
		table.add(new Score("bob", 20));
		game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).edit()
				.putString("ScoreList", table.serialize()).commit();

		Scene menu = Main.engine.getScene();
		game.tap(GameDriver.onScreen(Main.btnHighScoreRegion));
		assertEquals("Score", Main.sceneName);
		// Each row gives three texts in order: the rank with a dash, the name, the value.
		assertEquals(Arrays.asList("1 -", "ann", "50", "2 -", "bob", "20"), GameDriver.texts(Main.engine.getScene()));

		game.tap(GameDriver.onScreen(Main.btnBackRegion));
		assertEquals("Menu", Main.sceneName);
		// Going back builds a fresh menu scene instead of reusing the one that was left.
		assertNotSame(menu, Main.engine.getScene());

		game.tap(GameDriver.onScreen(Main.btnHighScoreRegion));
		assertEquals("Score", Main.sceneName);
		game.back();
		assertEquals("Menu", Main.sceneName);
	}

	/** The how-to overlay is a modal child of the menu; its back button and Back close it. */
	@Test
	public void howToOverlayOpensAndCloses() {
		GameDriver game = GameDriver.startToMenu();
		Scene menu = Main.engine.getScene();
		game.tap(GameDriver.onScreen(Main.btnHowToRegion));
		// The overlay is set as the menu's child scene, not in its place, so the engine scene
		// stays the menu.
		assertNotNull(menu.getChildScene());
		assertSame(Main.howToRegion, GameDriver.onScreen(Main.howToRegion).getTextureRegion());

		// A full second covers Play's slide-out delay, so a scene still named Menu afterwards
		// shows the tap did not pass through the overlay.
		game.tapAt(240, 347); // Play lies under the overlay and takes no touch
		game.run(1);
		assertEquals("Menu", Main.sceneName);

		game.tap(GameDriver.onScreen(Main.btnBackRegion));
		assertNull(menu.getChildScene());

		game.tap(GameDriver.onScreen(Main.btnHowToRegion));
		assertNotNull(menu.getChildScene());
		// Back closes only the overlay, not the menu or the activity.
		game.back();
		assertNull(menu.getChildScene());
		assertEquals("Menu", Main.sceneName);

		// With the overlay closed, Play works again.
		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		assertEquals("SelectCar", Main.sceneName);
	}

	/** The sound button swaps on and off; with sound off nothing plays, menu or race. */
	@Test
	public void soundToggleSilencesTheGame() {
		GameDriver game = GameDriver.startToMenu();
		Sprite on = GameDriver.onScreen(Main.btnSoundOnRegion);
		Sprite off = GameDriver.onScreen(Main.btnSoundOffRegion);
		assertTrue(on.isVisible() && !off.isVisible());

		// taps is the Sound log count before the first tap; switching sound off plays no click, so
		// the count stays the same.
		long taps = GameDriver.logCount("Sound");
		game.tap(on);
		assertFalse(Main.soundOn);
		assertTrue(!on.isVisible() && off.isVisible());
		assertEquals(taps, GameDriver.logCount("Sound"));

		game.tap(on); // hidden, yet it still takes the touch
		assertTrue(Main.soundOn);
		assertTrue(on.isVisible() && !off.isVisible());
		// Switching sound back on plays one click, so the count rises by exactly one.
		assertEquals(taps + 1, GameDriver.logCount("Sound"));

		// Sound is left off for the race that follows.
		game.tap(on);
		assertFalse(Main.soundOn);
		long sounds = GameDriver.logCount("Sound");
		long musics = GameDriver.logCount("Music");
		game.tap(GameDriver.onScreen(Main.btnPlayRegion));
		game.run(1);
		game.tap(GameDriver.onScreen(Main.btnPlaySelectCarRegion));
		// Six seconds covers the countdown, so the touch below lands in the running race.
		game.run(6);
		// Holding the screen for half a second drives the race with sound off; afterwards neither
		// log count has changed and neither loop sound is playing.
		game.touch(MotionEvent.ACTION_DOWN, 240, 300);
		game.run(0.5);
		game.touch(MotionEvent.ACTION_UP, 240, 300);
		assertEquals("Game", Main.sceneName);
		assertEquals(sounds, GameDriver.logCount("Sound"));
		assertEquals(musics, GameDriver.logCount("Music"));
		assertFalse(Main.sLoop.isPlaying() || Main.sLoopHigh.isPlaying());
	}

	/** More games and Vote start ACTION_VIEW intents to their links. */
	@Test
	public void moreGamesAndVoteOpenLinks() {
		GameDriver game = GameDriver.startToMenu();
		// Each link button starts a view intent; getNextStartedActivity hands them out in order,
		// so the second read gets the Vote intent.
		game.tap(GameDriver.onScreen(Main.btnMoreGameRegion));
		Intent more = shadowOf(game.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// The More games address comes from a string resource, while Vote's is checked against a
		// literal.
		assertEquals(game.main.getString(R.string.link_to_product_list), more.getDataString());

		game.tap(GameDriver.onScreen(Main.btnVoteRegion));
		Intent vote = shadowOf(game.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vote.getAction());
		assertEquals("market://details?id=com.draralia.highwayracing", vote.getDataString());
	}

	/** Quit, and Back on the menu, hide the banner and finish the activity. */
	@Test
	public void quitAndBackFinishTheActivity() {
		GameDriver game = GameDriver.startToMenu();
		// A short run of the clock lets Quit hide the banner view and finish the activity.
		game.tap(GameDriver.onScreen(Main.btnQuitRegion));
		game.run(0.1);
		assertEquals(View.GONE, game.main.findViewById(R.id.adView).getVisibility());
		assertTrue(game.main.isFinishing());

		// The first activity is closed so its engine stops before the second launch, which also
		// resets the static state.
		game.quit();
		game = GameDriver.startToMenu();
		assertFalse(game.main.isFinishing());
		// On the menu, Back does what Quit does.
		game.back();
		assertEquals(View.GONE, game.main.findViewById(R.id.adView).getVisibility());
		assertTrue(game.main.isFinishing());
	}
}
