/*
 * Runs one round of the racing game, keeping all of its state in static fields that other classes
 * read and write, such as y offsets, speed, enemy spacing, tap and power flags. run() resets that
 * state and reads the chosen car and saved scores from shared preferences. It then places the
 * road, houses, player, twelve enemies and a power item, and wires a touch listener, a
 * once-per-second power timer and a per-frame level handler. back() opens or closes a modal pause
 * child scene, and showOver() lays the game-over overlay on top, which saves the best score and
 * may open a name dialog that inserts into the top-score list. showReady() plays a timer-chained
 * three-two-one-go countdown, during which back() does nothing.
 */
package com.draralia.highwayracing.scenes;

import android.app.AlertDialog;
import android.content.Context;
import android.opengl.GLES10;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draralia.highwayracing.Car;
import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.R;
import com.draralia.highwayracing.Score;
import com.draralia.highwayracing.ScoreList;
import com.draralia.highwayracing.customs.Enemy;
import com.draralia.highwayracing.customs.House;
import com.draralia.highwayracing.customs.MySprite;
import com.draralia.highwayracing.customs.Player;
import com.draralia.highwayracing.customs.Power;
import com.draralia.highwayracing.customs.StreetSkin;
import com.draralia.highwayracing.customs.Track;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

public class GameScene {
	// ===========================================================
	// Fields
	// ===========================================================
	static LayoutGameActivity context;
	/**
	 * The scene built by the latest run(); timers, update handlers and child scenes all register
	 * on it, so the helpers below fail before run() has been called.
	 */
	static Scene scene;
	public static boolean isGameOver;
	
	/**
	 * Shared y positions, reset to 800 by run(); enemyY instead starts at -400 and is moved upward
	 * once per placed enemy, ending above the topmost one.
	 */
	public static float trackY = 800, houseLY = 800, houseRY = 800, enemyY,
			skinY = 800;
	/**
	 * Starts at the car's base speed and drops by 80 per level in the level handler.
	 */
	public static float velY;
	static int scoreNum; // current score number
	/**
	 * Score at which the latest level step was counted; the next step needs anchorScoreNum + 100 *
	 * (anchorLevel + 1).
	 */
	private static int anchorScoreNum;
	private static int bestNum; // best score number
	/**
	 * Count of collected power items; when it equals POWER_TO_POWERFUL the power button appears,
	 * and a timer later resets it to 0.
	 */
	static int powerNum; // powerful number
	/**
	 * Seconds counted by checkToShowPower(); every second tick makes a power item collectable.
	 */
	private static int powerTimeInterval;
	/**
	 * Set true by checkToShowPower() and false by getPower() or while power is ready or in use.
	 */
	public static boolean powerCollectable;
	public static boolean powerUsing;

	public static boolean tapped; // user is tapping the screen or not
	public static long distanceGone; // the distance traveled of player

	/**
	 * isPaused is set by createPausedScene() and cleared by back() when it removes the pause
	 * scene.
	 */
	private static boolean isPaused, isScoredSceneShow;
	private static Scene pausedScene, scoreScene;
	/**
	 * Stays as it was when no saved list exists; storeHighScore() creates it on first use.
	 */
	private static ScoreList scoreList;

	public static int bangNumber = 0;

	/**
	 * currentLevel is raised by the score thresholds; anchorLevel catches up only when the speed
	 * change for that level is applied.
	 */
	public static int anchorLevel = 0;
	public static int currentLevel = 0;

	public static Car currentCar;
	/**
	 * Range of the random gap added between enemies; each level narrows it.
	 */
	public static int min, max;

	public static ArrayList<Enemy> enemyList;
	public static Enemy lastEnemy;

	/**
	 * Two sprites at the same spot; while power is ready exactly one is visible, otherwise both
	 * are hidden.
	 */
	static MySprite powerButtonClick, powerButton;
	/**
	 * True during the countdown; back() ignores presses while it is set.
	 */
	public static boolean isReady;

	public static HUD hud; 

	/**
	 * Must be called before the score dialog can be shown.
	 */
	public static void load(LayoutGameActivity pContext) {
		context = pContext;
	}

	/**
	 * Builds a fresh scene and resets every per-round field, so a restart simply calls this again;
	 * the returned scene is what SceneManager displays.
	 */
	public static Scene run() {
		scene = new Scene();

		SpriteBackground bg = new SpriteBackground(new MySprite(0f, 0f,
				Main.bgRegion));
		scene.setBackground(bg);
		Main.sceneName = "Game";
		
		Main.hideAdmobBanner();
		
		if (Main.soundOn)
			Main.sLoop.play();

		Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME,
				Context.MODE_PRIVATE);

		// Falls back to the first car when no selection has been saved.
		int selectedCarIndex = Main.settings.getInt(GameConstants.SELECTED_CAR, 0);
		currentCar = Main.arrayCars.get(selectedCarIndex);
		bestNum = Main.settings.getInt("best", 0);
		String highScoreStr = Main.settings.getString(GameConstants.SCORE_KEY, null);
		Log.i("score", "score list preference = " + highScoreStr);
		// Only parsed when a saved string exists; otherwise the list already in memory is kept.
		if (highScoreStr != null)
			scoreList = new ScoreList(highScoreStr);
		tapped = false;
		trackY = 800;
		houseLY = 800;
		houseRY = 800;
		// The first enemy starts above the visible area.
		enemyY = -400;
		skinY = 800;

		powerNum = 0;
		powerUsing = false;
		powerTimeInterval = 0;

		velY = currentCar.getBaseSpeed();
		distanceGone = 0;

		scoreNum = 0;
		anchorScoreNum = 0;

		min = 200;
		max = 520;
		currentLevel = 0;
		anchorLevel = 0;

		isGameOver = false;
		isPaused = false;

		// Use these custom classes for drawing sprite on scene
		StreetSkin s1 = new StreetSkin(Main.streetSkinRegion1);
		s1.addToScene(scene);

		StreetSkin s2 = new StreetSkin(Main.streetSkinRegion2);
		s2.addToScene(scene);

		Track p2 = new Track(Main.stripRegion);
		p2.addToScene(scene);

		Track p3 = new Track(Main.stripRegion);
		p3.addToScene(scene);

		Track p5 = new Track(Main.stripRegion);
		p5.addToScene(scene);

		Track p6 = new Track(Main.stripRegion);
		p6.addToScene(scene);

		Track p7 = new Track(Main.stripRegion);
		p7.addToScene(scene);

		Track p11 = new Track(Main.stripRegion);
		p11.addToScene(scene);

		Track p12 = new Track(Main.stripRegion);
		p12.addToScene(scene);

		Track pb2 = new Track(Main.stripRegion3);
		pb2.addToScene(scene);

		Track pb1 = new Track(Main.stripRegion2);
		pb1.addToScene(scene);

		// Seven houses of each of the two kinds.
		for (int i = 0; i < 7; i++) {
			House l = new House(1);
			l.addToScene(scene);

			House r = new House(2);
			r.addToScene(scene);
		}

		final Player player = new Player(currentCar.getPlayingTextureRegion(), currentCar.getPlayingTextureAtlas(),
				currentCar.getNormalImage(), currentCar.getCelerateImage());
		player.addToScene(scene);

		enemyList = new ArrayList<Enemy>();
		float fourthEnemyPositionY = 0f;
		
		// Each enemy is placed at the current enemyY, then enemyY moves up by that enemy's height
		// plus a random gap between min and max. Example: height 100 and gap 300 put the first at
		// -400 and the second at -800.
		for (int i = 0; i < 12; i++) {
			Enemy enemy = new Enemy(GameScene.enemyY, false, player);
			enemy.setIndex(i);
			enemy.addToScene(scene);
			
			enemyList.add(enemy);
			
			// The last one placed is the topmost enemy.
			if (i == 11) {
				lastEnemy = enemy;
			}

			GameScene.enemyY -= enemy.getEnemy().getHeight()
					+ MathUtils.random(min, max);
			
			// After the fourth enemy, enemyY holds the y where the fifth will go.
			if (i == 3) {
				fourthEnemyPositionY = GameScene.enemyY;
			}
		}
		
		// Places the power item above the fifth enemy's spot, using the last enemy's height plus
		// 100 as the offset.
		final Power power = new Power(fourthEnemyPositionY - lastEnemy.getEnemy().getHeight() - 100f, false, player);
		power.addToScene(scene);
		
		
		// Fires every second; after game over it unregisters itself instead of counting.
		TimerHandler checkPowerHandler = new TimerHandler(1, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (!isGameOver)
							checkToShowPower();

						else 
							scene.unregisterUpdateHandler(pTimerHandler);
					}
				});
		
		scene.registerUpdateHandler(checkPowerHandler);
		

		/* Scene touch: press and release toggle the player and engine sound */
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Press and release swap the player sprite, the fire effect and the two engine
				// loops; only play() depends on soundOn, and the pauses always run.
				if (pSceneTouchEvent.isActionDown()) {
					tapped = true;
					player.toggle();
					player.showFire();
					
					if (Main.soundOn)
						Main.sLoopHigh.play();
					
					Main.sLoop.pause();
					
				} else if (pSceneTouchEvent.isActionUp()) {
					tapped = false;
					player.toggle();
					player.hideFire();
					
					
					if (Main.soundOn)
						Main.sLoop.play();
					
					Main.sLoopHigh.pause();
				}
				
				return false;
			}
		});
		
		hud = new HUD();
		
		/*  up level handler */
		IUpdateHandler upLevelHandler = new IUpdateHandler() {

			public void reset() {

			}

			public void onUpdate(float pSecondsElapsed) {
				if (scoreNum >= (anchorScoreNum + 100 * (anchorLevel + 1))
						&& currentLevel < 1) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 190;
					max = 500;

				} else if ((scoreNum >= (anchorScoreNum + 100
						* (anchorLevel + 1)) && currentLevel < 2)) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 170;
					max = 480;

				} else if ((scoreNum >= (anchorScoreNum + 100
						* (anchorLevel + 1)) && currentLevel < 3)) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 160;
					max = 420;

				} else if ((scoreNum >= (anchorScoreNum + 100
						* (anchorLevel + 1)) && currentLevel < 4)) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 140;
					max = 400;

				} else if ((scoreNum >= (anchorScoreNum + 100
						* (anchorLevel + 1)) && currentLevel < 5)) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 130;
					max = 380;

				} else if ((scoreNum >= (anchorScoreNum + 100
						* (anchorLevel + 1)) && currentLevel < 7)) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 120;
					max = 340;

				} else if ((scoreNum >= (anchorScoreNum + 100
						* (anchorLevel + 1)) && currentLevel >= 7)) {

					currentLevel++;
					anchorScoreNum += 100 * (anchorLevel + 1);
					min = 100;
					max = 300;

				}

				// Applies the speed step only while velY still equals the speed set for
				// anchorLevel; if velY has been changed elsewhere, the speed step and anchorLevel
				// wait until it matches again.
				if ((anchorLevel != currentLevel && velY == currentCar
						.getBaseSpeed() - anchorLevel * 80)) {
					velY = currentCar.getBaseSpeed() - currentLevel * 80;
					anchorLevel = currentLevel;

					showLevelUp(hud);

					Log.i("thanhtrand", "Current Level = " + String.format("%d", currentLevel));
				}

			}
		};
		scene.registerUpdateHandler(upLevelHandler);
		
		/* Draw score bar */
		MySprite scoreBar = new MySprite(0f, 0f, Main.scoreBarRegion);
		hud.attachChild(scoreBar);
		
		// The score is derived from how far the player has moved up: (-y - baseSpeed) / 100 in
		// integer division, clamped at 0. Example: y = -10400 and base speed 400 give 100. The
		// text is rebuilt only when that value changes.
		ChangeableText scoreText = new ChangeableText(0f, 0f, Main.textFont, "",
				"0123456789".length()) {
			private int tmpScore = scoreNum;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				GameScene.scoreNum = (-(int) player.getY() - (int) currentCar
						.getBaseSpeed()) / 100;
				
				if (GameScene.scoreNum <= 0)
					GameScene.scoreNum = 0;
				
				if (tmpScore != GameScene.scoreNum) {
					tmpScore = GameScene.scoreNum;
					this.setText("" + GameScene.scoreNum);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		scoreText.setText("0123456789");
		scoreText.setText("" + scoreNum);
		scoreText.setPosition(175f, 18f);
		hud.attachChild(scoreText);
		
		/* Draw Pause Button */
		MySprite btnPause = new MySprite(0f, 0f, Main.btnPauseRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && pSceneTouchEvent.isActionUp()) {
					setColor(1f, 1f, 1f);
					down = false;
	
					if (Main.soundOn)
						Main.sTap.play();
					
					GameScene.back();
				}

				return true;
			}
		};
		// Right edge at x = 475.
		btnPause.setPosition(475f - btnPause.getWidth(), 5f);
		hud.attachChild(btnPause);
		hud.registerTouchArea(btnPause);

		// mmPower is the gap below the pause button; mmBar is the x of the power icon's right
		// edge.
		final float mmPower = 6f;
		final float mmBar = 435f;

		/* Draw power icon */
		MySprite powerIcon = new MySprite(0f, 0f, Main.powerRegion);
		powerIcon.setPosition(mmBar - powerIcon.getWidth(),
				btnPause.getY() + btnPause.getHeight() + mmPower);
		hud.attachChild(powerIcon);

		// Redrawn only when powerNum changes.
		ChangeableText powerText = new ChangeableText(0f, 0f, Main.scoreTextFont, "",
				"0123456789".length()) {
			private int currentPowerNum = powerNum;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (currentPowerNum != powerNum) {
					currentPowerNum = powerNum;
					this.setText("" + currentPowerNum);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		powerText.setText("0123456789");
		powerText.setText("" + powerNum);
		// Right-aligned 25 from the camera edge, using the width of the text as set just above.
		powerText.setPosition(
				GameConstants.CAMERA_WIDTH - powerText.getWidth() - 25f, btnPause.getY()
						+ btnPause.getHeight() + mmPower);
		hud.attachChild(powerText);

		powerButtonClick = new MySprite(0f, 0f, Main.btnPowerfulClickRegion);
		powerButtonClick.setPosition(10f, GameConstants.CAMERA_HEIGHT - powerButtonClick.getHeight()
				- 15.0f);
		
		// Touches are ignored unless power is ready. A press swaps in the pressed sprite, sets
		// powerUsing and boosts the player. The release undoes this, but only if the power timer
		// has not already cleared powerUsing while the finger was down.
		powerButton = new MySprite(0f, 0f, Main.btnPowerfulRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (powerNum != GameConstants.POWER_TO_POWERFUL)
					return false;

				if (pSceneTouchEvent.isActionDown()) {
					setVisible(false);
					powerButtonClick.setVisible(true);

					powerUsing = true;
					down = true;
					player.toggle();
					player.showFire();
					

					if (Main.soundOn)
						Main.sLoopHigh.play();
					
					Main.sLoop.pause();

				} else if (down && pSceneTouchEvent.isActionUp()) {
					down = false;

					if (!powerUsing)
						return true;

					player.toggle();
					player.hideFire();
					
					if (Main.soundOn)
						Main.sLoop.play();
					
					Main.sLoopHigh.pause();
					
					setVisible(true);
					powerButtonClick.setVisible(false);

					powerUsing = false;
				}

				return true;
			}
		};
		powerButton.setPosition(10f, GameConstants.CAMERA_HEIGHT - powerButton.getHeight()
				- 15.0f);

		// The pressed sprite is attached first, so the normal button draws over it; both stay
		// hidden until getPower() reaches the threshold.
		hud.attachChild(powerButtonClick);
		hud.attachChild(powerButton);

		powerButtonClick.setVisible(false);
		powerButton.setVisible(false);

		hud.registerTouchArea(powerButton);
		Main.camera.setHUD(hud);
		
		// Binding keeps later move and up events going to the area that received the down, so a
		// release outside a button still clears its pressed state.
		scene.setTouchAreaBindingEnabled(true);
		return scene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static void back() {
		
		// Ignored while the countdown runs.
		if (isReady)
			return;

		Main.hideAdmobBanner();
		
		if (!isGameOver) {
			// The child scene is attached as update- and touch-modal but not draw-modal, so the
			// round stays visible but frozen until pausedScene.back() detaches it. On resume only
			// the normal loop restarts.
			if (isPaused) {
				pausedScene.back();
				isPaused = false;
				hud.setVisible(true);
				
				if (Main.soundOn)
					Main.sLoop.play();
				
			} else {
				Main.showAdmobBanner();
				
				pausedScene = createPausedScene();
				scene.setChildScene(pausedScene, false, true, true);
			}
		} else {

			// After game over, back() only acts when the score scene is showing; it then returns
			// to the game-over overlay without the score prompt.
			if (isScoredSceneShow) {
				hud.setVisible(true);
				scoreScene.back();
				isScoredSceneShow = false;
				showOver(false);
			}
		}
	}
	
	/**
	 * Pauses like back() but skips the isReady guard and the ad banner.
	 */
	public static void justPause() {
		pausedScene = createPausedScene();
		scene.setChildScene(pausedScene, false, true, true);
	}
	

	/**
	 * Puts an additive-blended sprite centered at (240, 400), grows it from 0.5 to 2 and fades it
	 * over 0.5 s, then detaches it 1.3 s later through a task posted to the update thread.
	 */
	private static void showLevelUp(final HUD hud) {
		Log.i("thanhtrand", "Level up");
		
		final Sprite level = new Sprite(0f, 0f, Main.speedingUpRegion);
		level.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		
		level.setPosition(240f - level.getWidth() / 2f,
				400f - level.getHeight() / 2f);

		level.setScale(0.5f);

		ScaleModifier levelSm = new ScaleModifier(0.5f, 0.5f, 2f);
		level.registerEntityModifier(levelSm);

		level.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));

		hud.attachChild(level);

		scene.registerUpdateHandler(new TimerHandler(1.3f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						Main.context.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								level.detachSelf();
							}
						});
					}
				}));
	}

	/**
	 * Same effect as showLevelUp() with a 0.7 s animation and removal after 1.7 s.
	 */
	private static void showPowerful(final HUD hud) {
		// Show powerful sprite
		Log.i("thanhtrand", "Power up");
		
		final Sprite power = new Sprite(0f, 0f, Main.powerfulRegion);
		power.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		
		power.setPosition(240f - power.getWidth() / 2f, 400f - power.getHeight() / 2f);

		power.setScale(0.5f);

		ScaleModifier powerSm = new ScaleModifier(0.7f, 0.5f, 2f);
		power.registerEntityModifier(powerSm);

		power.registerEntityModifier(new AlphaModifier(0.7f, 1f, 0f));

		hud.attachChild(power);

		scene.registerUpdateHandler(new TimerHandler(1.7f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						Main.context.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								power.detachSelf();
							}
						});
					}
				}));
	}

	/**
	 * Called per collected item. The equality check means the button, the effect and the
	 * POWERFUL_DURATION timer start only on the exact step that reaches the threshold; when the
	 * timer ends it clears powerNum and powerUsing and hides both buttons.
	 */
	public static void getPower() {
		powerNum += 1;
		powerCollectable = false;
		powerTimeInterval = 0;
		
		if (powerNum == GameConstants.POWER_TO_POWERFUL) {
			powerButton.setVisible(true);
			showPowerful(hud);
			
			final TimerHandler powerHandler = new TimerHandler(GameConstants.POWERFUL_DURATION, false,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							scene.unregisterUpdateHandler(pTimerHandler);
							Main.context.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									powerUsing = false;
									powerNum = 0;
									powerButton.setVisible(false);
									powerButtonClick.setVisible(false);
								}
							});
						}
					});
			scene.registerUpdateHandler(powerHandler);
		}
	}

	/**
	 * Runs once per second from the timer in run(). While power is ready or in use it keeps items
	 * uncollectable and resets the count. Otherwise the second tick sets powerCollectable and
	 * starts over, so items become collectable every 2 s.
	 */
	private static void checkToShowPower() {
		if (powerUsing || powerNum == GameConstants.POWER_TO_POWERFUL) {
			powerCollectable = false;
			powerTimeInterval = 0;
			return;
		}
		
		++powerTimeInterval;
		
		if (powerTimeInterval == 2) {
			powerCollectable = true;
			powerTimeInterval = 0;
		}
	}

	/**
	 * Pauses whichever engine loop is playing and dims the screen with 80% black. It also sets
	 * isPaused and hides the HUD as side effects, so the caller must attach the returned scene.
	 */
	private static Scene createPausedScene() {
		Scene hScene = new Scene();
		hScene.setBackgroundEnabled(false);

		if (Main.sLoop.isPlaying()) {
			Main.sLoop.pause();
			
		} else if (Main.sLoopHigh.isPlaying()) {
			Main.sLoopHigh.pause();
		}

		// Aligned to the camera center so it covers the view wherever the camera is.
		Rectangle blurr = new Rectangle(0f, Main.camera.getCenterY() - 400f,
				GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0f, 0f, 0f, 0.8f);
		hScene.attachChild(blurr);

		MySprite backgroundPause = new MySprite(0f, 0f, Main.bgPauseRegion);
		backgroundPause.setPosition(
				(GameConstants.CAMERA_WIDTH - backgroundPause.getWidth()) / 2f,
				Main.camera.getCenterY() - backgroundPause.getHeight() / 2f);
		hScene.attachChild(backgroundPause);
		
		MySprite btnResume = new MySprite(0f, 0f, Main.btnResumeRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && pSceneTouchEvent.isActionUp()) {
					setColor(1f, 1f, 1f);
					down = false;

					if (Main.soundOn)
						Main.sTap.play();
					
					// isPaused is true here, so back() takes the resume path.
					GameScene.back();
					hud.setVisible(true);
				}

				return true;
			}
		};
		btnResume.setPosition(240f - btnResume.getWidth() / 2f,
				Main.camera.getCenterY() - btnResume.getHeight());
		hScene.attachChild(btnResume);
		hScene.registerTouchArea(btnResume);
		
		MySprite btnMenu = new MySprite(0f, 0f, Main.btnMenuRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && pSceneTouchEvent.isActionUp()) {
					setColor(1f, 1f, 1f);
					down = false;
					
					if (Main.soundOn)
						Main.sTap.play();
					
					SceneManager.setScene(MenuScene.run());
				}
				
				return true;
			}
		};
		btnMenu.setPosition(240f - btnMenu.getWidth() / 2f, btnResume.getY()
				+ btnResume.getHeight() + 10f);
		hScene.attachChild(btnMenu);
		hScene.registerTouchArea(btnMenu);
		
		isPaused = true;
		
		hud.setVisible(false);
		hScene.setTouchAreaBindingEnabled(true);
		
		return hScene;
	}

	/**
	 * Attaches the game-over overlay as a modal child; bScoreEntry decides whether a qualifying
	 * score opens the name dialog.
	 */
	public static void showOver(boolean bScoreEntry) {
		scene.setChildScene(createOverScene(bScoreEntry), false, true, true);
	}

	/**
	 * Starts the countdown; three, two, one and go each show for 1.3 s, and each step's removal
	 * starts the next, so isReady clears about 5.2 s later.
	 */
	public static void showReady() {
		isReady = true;
		
		showReadyThree();
	}

	static void showReadyOne() {
		final Sprite one = new Sprite(0f, 0f, Main.oneRegion);
		hud.attachChild(one);
		
		one.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		
		one.setPosition(240f - one.getWidth() / 2f,
				400f - one.getHeight() / 2f);

		one.setScale(0.5f);

		ScaleModifier oneSm = new ScaleModifier(0.5f, 0.5f, 1.5f);
		one.registerEntityModifier(oneSm);

		one.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));

		scene.registerUpdateHandler(new TimerHandler(1.3f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						Main.context.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								one.detachSelf();
								showReadyGo();
							}
						});
					}
				}));
	}

	static void showReadyTwo() {
		final Sprite two = new Sprite(0f, 0f, Main.twoRegion);
		two.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		
		two.setPosition(240f - two.getWidth() / 2f,
				400f - two.getHeight() / 2f);

		two.setScale(0.5f);

		ScaleModifier twoSm = new ScaleModifier(0.5f, 0.5f, 1.5f);
		two.registerEntityModifier(twoSm);

		two.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));

		hud.attachChild(two);

		scene.registerUpdateHandler(new TimerHandler(1.3f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						Main.context.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								two.detachSelf();
								showReadyOne();
							}
						});
					}
				}));
	}

	private static void showReadyThree() {
		final Sprite three = new Sprite(0f, 0f, Main.threeRegion);
		three.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		
		three.setPosition(240f - three.getWidth() / 2f,
				400f - three.getHeight() / 2f);

		three.setScale(0.5f);

		ScaleModifier threeSm = new ScaleModifier(0.5f, 0.5f, 1.5f);
		three.registerEntityModifier(threeSm);

		three.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));

		hud.attachChild(three);

		scene.registerUpdateHandler(new TimerHandler(1.3f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						Main.context.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								three.detachSelf();
								showReadyTwo();
							}
						});
					}
				}));
	}

	static void showReadyGo() {
		final Sprite go = new Sprite(0f, 0f, Main.goRegion);
		go.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE);
		go.setPosition(240f - go.getWidth() / 2f,
				400f - go.getHeight() / 2f);

		go.setScale(0.5f);

		ScaleModifier goSm = new ScaleModifier(0.5f, 0.5f, 1.5f);
		go.registerEntityModifier(goSm);

		go.registerEntityModifier(new AlphaModifier(0.5f, 1f, 0f));

		hud.attachChild(go);


		scene.registerUpdateHandler(new TimerHandler(1.3f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						Main.context.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								go.detachSelf();
								isReady = false;
							}

						});
					}
				}));

	}

	/**
	 * Clears isReady and lets the scene update again; any countdown sprite still showing is left
	 * alone.
	 */
	public static void resume() {
		isReady = false;
		scene.setIgnoreUpdate(false);
		
	}

	/**
	 * Stops the engine loop, hides the power buttons, shows the score and saves it as best when it
	 * beats bestNum. The over scene's own buttons restart through run(), go to the menu, or share
	 * the score.
	 */
	private static Scene createOverScene(boolean bShowEnterScore) {
		Main.showAdmobBanner();

		Scene oScene = new Scene();
		oScene.setBackgroundEnabled(false);

		if (Main.sLoop.isPlaying()) {
			Main.sLoop.pause();
			
		} else if (Main.sLoopHigh.isPlaying()) {
			Main.sLoopHigh.pause();	
		}

		powerButton.setVisible(false);
		powerButtonClick.setVisible(false);
		
		Rectangle blurr = new Rectangle(0f, Main.camera.getCenterY() - 400f,
				GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		blurr.setColor(0f, 0f, 0f, 0.8f);
		oScene.attachChild(blurr);

		MySprite backgroundGameOver = new MySprite(0f, 0f,
				Main.bgGameOverRegion);
		
		backgroundGameOver.setPosition(
				(GameConstants.CAMERA_WIDTH - backgroundGameOver.getWidth()) / 2f - 6f,
				Main.camera.getCenterY() - backgroundGameOver.getHeight() / 2f);
		
		oScene.attachChild(backgroundGameOver);

		/* Draw score */
		Text score = new Text(0f, 0f, Main.textFont, "" + scoreNum);
		score.setPosition((Main.camera.getWidth() - score.getWidth()) / 2f,
				Main.camera.getCenterY() - 170f);
		oScene.attachChild(score);
		/* save best score */
		if (scoreNum > bestNum) {
			bestNum = scoreNum;
			Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME,
					Context.MODE_PRIVATE);
			Main.editor = Main.settings.edit();
			Main.editor.putInt("best", scoreNum);
			Main.editor.commit();
		}

		// A score qualifies if no list exists, if the list holds fewer than TOP_HIGH_SCORE_NUMBER
		// entries, or if it ties or beats any stored value. Example: with a limit of 5 and stored
		// [50, 30], any score qualifies.
		if (bShowEnterScore) {
			boolean addable = false;

			if (scoreList != null) {
				for (int i = 0; i < scoreList.size(); i++) {
					Score item = scoreList.get(i);
					if (scoreNum >= item.getValue()) {
						addable = true;
						break;
					}
				}

				if (scoreList.size() < GameConstants.TOP_HIGH_SCORE_NUMBER)
					addable = true;
				
			} else {
				addable = true;
			}

			if (addable)
				showEnterScoreDialog();
		}


		/* Draw Restart Button */
		MySprite btnRestart = new MySprite(0f, 0f, Main.btnRestartRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && pSceneTouchEvent.isActionUp()) {
					setColor(1f, 1f, 1f);
					down = false;
					
					if (Main.soundOn)
						Main.sTap.play();
					
					SceneManager.setScene(GameScene.run());
				}
				
				return true;
			}
		};
		btnRestart.setPosition(
				240f - btnRestart.getWidth() / 2f,
				score.getY() + score.getHeight() + 20f);
		oScene.attachChild(btnRestart);
		oScene.registerTouchArea(btnRestart);

		/* Draw Menu Button */
		MySprite btnMenu = new MySprite(0f, 0f, Main.btnMenuRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
				
				} else if (down && pSceneTouchEvent.isActionUp()) {
					setColor(1f, 1f, 1f);
					down = false;
					
					if (Main.soundOn)
						Main.sTap.play();
					
					SceneManager.setScene(MenuScene.run());
				}
				
				return true;
			}
		};
		// The negative offsets make each lower button overlap the one above by 10 pixels.
		btnMenu.setPosition(240f - btnMenu.getWidth() / 2f, btnRestart.getY()
				+ btnRestart.getHeight() - 10f);
		oScene.attachChild(btnMenu);
		oScene.registerTouchArea(btnMenu);

		/* Draw Share Button */
		MySprite btnShare = new MySprite(0f, 0f, Main.btnShareRegion) {
			private boolean down = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && pSceneTouchEvent.isActionUp()) {
					setColor(1f, 1f, 1f);
					down = false;
					
					if (Main.soundOn)
						Main.sTap.play();
					
					Main.shareIt("I just got a score of " + GameScene.scoreNum);
				}
				
				return true;
			}
		};
		btnShare.setPosition(240f - btnShare.getWidth() / 2f, btnMenu.getY()
				+ btnMenu.getHeight() - 10f);
		oScene.attachChild(btnShare);
		oScene.registerTouchArea(btnShare);

		oScene.setTouchAreaBindingEnabled(true);
		return oScene;
	}

	/**
	 * Bound to the Looper of the thread that first initializes GameScene; the dialog built through
	 * it needs that to be the UI thread.
	 */
	public static Handler handler = new Handler();

	// Show dialog to enter user's name and score
	public static void showEnterScoreDialog() {
		
		// Android views and dialogs have to be built on the UI thread, so the dialog is posted
		// rather than built directly on the game thread.
		Runnable rev = new Runnable() {
			public void run() {
				AlertDialog.Builder builder;

				builder = new AlertDialog.Builder(GameScene.context);

				LayoutInflater inflater = LayoutInflater.from(GameScene.context);
				View layout = inflater.inflate(R.layout.dialog_high_score_enter, null);

				builder.setView(layout);
				final AlertDialog dialog = builder.create();
				dialog.show();

				// The inflated views are looked up only after show(), once the dialog holds its
				// content.
				TextView title = (TextView) dialog.findViewById(R.id.textTitle);
				title.setText("Awesome! You got new high score: "
						+ GameScene.scoreNum);

				final EditText playerName = (EditText) dialog
						.findViewById(R.id.yourname);

				Button dialogButton = (Button) dialog
						.findViewById(R.id.dialogButtonOK);
				if (dialogButton != null) {
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							storeHighScore(playerName.getText().toString());
							dialog.dismiss();
						}
					});
				}

				Button dialogCancelButton = (Button) dialog
						.findViewById(R.id.dialogButtonCancel);
				if (dialogCancelButton != null) {
					dialogCancelButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			}

		};
		
		handler.post(rev);
	}

	// Store score and user's name into preferences.
	static void storeHighScore(String name) {
		// Inserts the score before the first entry it ties or beats, so the list stays in
		// descending order with a new tie ahead of older ones, then trims it to
		// TOP_HIGH_SCORE_NUMBER. Example with a limit of 3 and [90, 60, 40]: 50 goes in at index
		// 2, giving [90, 60, 50, 40], and the trim leaves [90, 60, 50]. A 30 finds no place and no
		// room, so the list is unchanged.
		boolean added = false;
		
		if (name == null || name.isEmpty())
			name = "me";

		// Insert score in topscore table
		if (scoreList != null) {
			for (int i = 0; i < scoreList.size(); i++) {
				Score item = scoreList.get(i);
				if (scoreNum >= item.getValue()) {
					scoreList.add(i, new Score(name, scoreNum));
					added = true;
					break;
				}
			}

			if (scoreList.size() > GameConstants.TOP_HIGH_SCORE_NUMBER)
				scoreList.remove(scoreList.size() - 1);

			// Scores below every entry are appended only when there is room.
			if (!added && scoreList.size() < GameConstants.TOP_HIGH_SCORE_NUMBER)
				scoreList.add(new Score(name, scoreNum));

		} else {
			scoreList = new ScoreList();
			scoreList.add(new Score(name, scoreNum));
		}

		Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME,
				Context.MODE_PRIVATE);
		Main.editor = Main.settings.edit();
		// Saves the whole list as one serialized string under SCORE_KEY, the same value run()
		// parses.
		Main.editor.putString(GameConstants.SCORE_KEY, scoreList.serialize());
		Main.editor.commit();

		for (Score item : scoreList)
			Log.i("score", item.getName() + item.getValue());

	}

}
