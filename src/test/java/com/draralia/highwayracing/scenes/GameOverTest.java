/*
 * Drives races to a crash and checks the game-over path: whether a name dialog appears, how a
 * score enters the stored top-five table, and what the Share, Restart and Menu buttons do. Each
 * test seeds the table by writing serialized JSON under ScoreList in the DataFile preferences, and
 * reads it back the same way, so the assertions see exactly what the game persisted. Scores come
 * either from a real crash after two seconds, which gives a small score, or from setting
 * GameScene.scoreNum directly before calling storeHighScore.
 */
package com.draralia.highwayracing.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draralia.highwayracing.GameDriver;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.R;
import com.draralia.highwayracing.Score;
import com.draralia.highwayracing.ScoreList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/**
	 * Each value becomes a score named p plus the value, kept in the given order, so callers pass
	 * values descending to form a valid table; commit writes synchronously, so the game can read
	 * it at once.
	 */
	private static void storeTable(GameDriver game, int... values) {
		ScoreList table = new ScoreList();
		for (int value : values)
			table.add(new Score("p" + value, value));
		game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE).edit()
				.putString("ScoreList", table.serialize()).commit();
	}

	/** The stored table as "name value" entries. */
	private static List<String> table(GameDriver game) {
		// A missing key reads as "[]", an empty table, so an untouched store gives an empty list.
		List<String> entries = new ArrayList<>();
		for (Score score : new ScoreList(game.main.getSharedPreferences("DataFile", Context.MODE_PRIVATE)
				.getString("ScoreList", "[]")))
			entries.add(score.getName() + " " + score.getValue());
		return entries;
	}

	/** A qualifying score asks for a name; Cancel stores nothing, OK stores it and the table lists it. */
	@Test
	public void highScoreDialogStoresTheName() {
		GameDriver game = GameDriver.startToMenu();
		// Only four entries, so even a score below the lowest, 50, fits in the table and the
		// dialog appears.
		storeTable(game, 300, 200, 100, 50);
		game.startRace();
		game.crashAfter(2);
		game.run(0.1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Awesome! You got new high score: " + GameScene.scoreNum,
				((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
		// Cancel closes the dialog and leaves the seeded table as it was.
		dialog.findViewById(R.id.dialogButtonCancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("p300 300", "p200 200", "p100 100", "p50 50"), table(game));

		// Restart goes straight into another race, which then crashes the same way.
		game.tap(GameDriver.onScreen(Main.btnRestartRegion));
		game.crashAfter(2);
		game.run(0.1);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.yourname)).setText("Zed");
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
		int score = GameScene.scoreNum;
		// Two seconds of driving scores between 0 and 50, so the new entry lands fifth, after p50.
		assertTrue(score > 0 && score < 50);
		assertEquals(Arrays.asList("p300 300", "p200 200", "p100 100", "p50 50", "Zed " + score), table(game));

		game.tap(GameDriver.onScreen(Main.btnMenuRegion));
		game.tap(GameDriver.onScreen(Main.btnHighScoreRegion));
		// The high-score screen writes each rank as an "n -" text, so "5 -" together with Zed and
		// the score shows the new row is listed.
		assertTrue(GameDriver.texts(Main.engine.getScene()).containsAll(Arrays.asList("5 -", "Zed", "" + score)));
	}

	/** The top five stay descending: a new score goes before the first not above it, ties first. */
	@Test
	public void topFiveInsertion() {
		GameDriver game = GameDriver.startToMenu();
		storeTable(game, 90, 70, 50, 30, 10);
		game.startRace();
		// Setting scoreNum once the race has started lets storeHighScore run with exact numbers
		// and no crash.
		GameScene.scoreNum = 60;
		GameScene.storeHighScore("x");
		// 60 goes before 50, the first entry not above it, and the table is cut back to five,
		// dropping p10.
		assertEquals(Arrays.asList("p90 90", "p70 70", "x 60", "p50 50", "p30 30"), table(game));
		GameScene.scoreNum = 70;
		GameScene.storeHighScore("tie");
		// The tie at 70 goes before the existing 70, pushing p30 off the end.
		assertEquals(Arrays.asList("p90 90", "tie 70", "p70 70", "x 60", "p50 50"), table(game));
		GameScene.scoreNum = 5;
		GameScene.storeHighScore("low");
		// 5 is below the fifth entry, 50, so the full table stays unchanged.
		assertEquals(Arrays.asList("p90 90", "tie 70", "p70 70", "x 60", "p50 50"), table(game));
		GameScene.scoreNum = 95;
		GameScene.storeHighScore("");
		// An empty name is stored as me, and 95 takes first place.
		assertEquals(Arrays.asList("me 95", "p90 90", "tie 70", "p70 70", "x 60"), table(game));
	}

	/** No dialog for a score below a full table; Share, Restart and Menu. */
	@Test
	public void gameOverButtons() {
		GameDriver game = GameDriver.startToMenu();
		// A full table whose lowest entry is 500 keeps a two-second score out, so no dialog is
		// shown.
		storeTable(game, 900, 800, 700, 600, 500);
		game.startRace();
		game.crashAfter(2);
		game.run(0.1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		game.tap(GameDriver.onScreen(Main.btnShareRegion));
		// Share starts a chooser that wraps the text intent, so the share intent is read from the
		// chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(game.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just got a score of " + GameScene.scoreNum + " "));

		// Restart builds a new scene object and sets it on the engine, so the old reference must
		// differ from the current one.
		Object race = GameScene.scene;
		game.tap(GameDriver.onScreen(Main.btnRestartRegion));
		assertNotSame(race, GameScene.scene);
		assertSame(GameScene.scene, Main.engine.getScene());
		assertEquals("Game", Main.sceneName);
		assertFalse(GameScene.isGameOver);

		// crashAfter(0) tilts into the edge at once, reaching game over quickly.
		game.crashAfter(0);
		game.tap(GameDriver.onScreen(Main.btnMenuRegion));
		assertEquals("Menu", Main.sceneName);
	}
}
