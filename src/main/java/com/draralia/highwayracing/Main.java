/*
 * Android activity that starts a portrait AndEngine racing game. It loads every texture, font,
 * music track and sound into public static fields, and it hosts AdMob banner and interstitial ads.
 * Control runs through onLoadEngine, then onLoadResources, which loads only the splash image and
 * calls each scene's load, then onLoadScene, which shows the splash and hands loadElements to
 * AsyncTaskLoader. The menu appears only after loading has completed and a 1.5 second timer has
 * fired; initializeCar then builds the car list and MenuScene.run() becomes the active scene. The
 * static fields, sceneName and the shared Handler are the state that Back presses, accelerometer
 * readings and the ad helpers work through.
 */
package com.draralia.highwayracing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.draralia.highwayracing.customs.MySprite;
import com.draralia.highwayracing.customs.MyTextureRegionFactory;
import com.draralia.highwayracing.scenes.GameScene;
import com.draralia.highwayracing.scenes.MenuScene;
import com.draralia.highwayracing.scenes.SceneManager;
import com.draralia.highwayracing.scenes.ScoreScene;
import com.draralia.highwayracing.scenes.SelectCarScene;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Registered as its own accelerometer listener in onLoadResources and as the interstitial's
 * AdListener in onLoadComplete, so sensor and interstitial callbacks arrive on this instance.
 */
public class Main extends LayoutGameActivity implements
		IAccelerometerListener, AdListener {
	/**
	 * Latest X-axis acceleration. onAccelerometerChanged overwrites it on every sensor event, and
	 * it holds 0 until the first reading arrives.
	 */
	public static float accX;

	// scene name
	public static String sceneName;
	/**
	 * Defaults to 0, the index of the first car that initializeCar adds to arrayCars. Nothing in
	 * this class writes it.
	 */
	public static int playerRegionIndex = 0;

	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	// fonts
	public static StrokeFont textFont;
	/**
	 * textFont and scoreTextFont are created in loadElements, so both stay null until the async
	 * load has run.
	 */
	public static Font scoreTextFont;

	// Ads banner
	private static AdView adView;
	/**
	 * Created in onLoadComplete. showAdmobBanner, hideAdmobBanner and showInterstitialAd use it or
	 * adView, so they need onLoadComplete to have run first.
	 */
	private static InterstitialAd interstitialAd;
	/**
	 * Built during static initialization with new Handler(), so it is bound to the Looper of the
	 * thread that first initializes Main. Banner visibility changes, interstitial show and load
	 * calls, and the start of the async loader are all posted through it.
	 */
	public static Handler handler = new Handler();
	/**
	 * Starts true. onResumeGame reads it to decide whether the looping engine music starts again.
	 */
	public static boolean soundOn = true;

	/**
	 * The only region loaded in onLoadResources. It is ready before onLoadScene, so the splash can
	 * be shown while loadElements is still running.
	 */
	private TextureRegion splashRegion;

	// application data
	public static BoundCamera camera;
	public static Engine engine;
	/**
	 * Assigned in onLoadResources. shareIt and showInterstitialAd call methods on it, so they
	 * depend on that step having happened.
	 */
	public static LayoutGameActivity context;

	// sound
	public static Music sLoop;
	/**
	 * loadElements sets both tracks to loop. onPauseGame and onResumeGame pause and play only
	 * sLoop.
	 */
	public static Music sLoopHigh;
	public static Sound sTap;
	/**
	 * sBlast, sGetPower and sHighwayCop have their volumes rescaled right after creation in
	 * loadElements.
	 */
	public static Sound sBlast;
	public static Sound sGetPower;
	public static Sound sHighwayCop;

	// background image
	public static TextureRegion bgRegion;
	public static TextureRegion bgHomeRegion;
	public static TextureRegion bgSelectCarRegion;
	public static TextureRegion bgPauseRegion;
	public static TextureRegion bgGameOverRegion;
	public static TextureRegion bgAboutRegion;
	public static TextureRegion bgHighScoreRegion;

	// logo image
	public static TextureRegion logoAboutRegion;
	public static TextureRegion logoHighScoreRegion;

	// road strip image
	public static BitmapTextureAtlas strip1TextureAtlas;
	public static BitmapTextureAtlas strip2TextureAtlas;
	public static BitmapTextureAtlas strip3TextureAtlas;
	/**
	 * The strip atlases are kept as fields, and so are the pavement and player atlases. Most other
	 * atlases are locals of loadElements and are reachable afterwards only through their regions.
	 */
	public static TextureRegion stripRegion;
	public static TextureRegion stripRegion2;
	public static TextureRegion stripRegion3;

	// pavement image
	public static BitmapTextureAtlas pavementTextureAtlas1;
	/**
	 * There are seven 128 by 512 pavement atlases, one per region. Region numbering is shifted by
	 * one from the asset names: pavementRegion1 comes from pavement_2.png and pavementRegion7 from
	 * pavement_8.png.
	 */
	public static BitmapTextureAtlas pavementTextureAtlas2;
	public static BitmapTextureAtlas pavementTextureAtlas3;
	public static BitmapTextureAtlas pavementTextureAtlas4;
	public static BitmapTextureAtlas pavementTextureAtlas5;
	public static BitmapTextureAtlas pavementTextureAtlas6;
	public static BitmapTextureAtlas pavementTextureAtlas7;
	public static TextureRegion pavementRegion1;
	public static TextureRegion pavementRegion2;
	public static TextureRegion pavementRegion3;
	public static TextureRegion pavementRegion4;
	public static TextureRegion pavementRegion5;
	public static TextureRegion pavementRegion6;
	public static TextureRegion pavementRegion7;

	// select car image
	public static TextureRegion selectCar1Region;
	public static TextureRegion selectCar2Region;
	public static TextureRegion selectCar3Region;

	// player image
	public static BitmapTextureAtlas player1Texture;
	/**
	 * Kept as fields because initializeCar passes each one, together with its region, into a Car.
	 */
	public static BitmapTextureAtlas player2Texture;
	public static BitmapTextureAtlas player3Texture;
	public static TextureRegion player1Region;
	public static TextureRegion player2Region;
	public static TextureRegion player3Region;

	// enemies image
	public static TextureRegion enemy1Region;
	/**
	 * enemy1 to enemy4 use 64 by 128 atlases. enemy5 uses a 128 by 256 atlas, twice as large in
	 * each dimension.
	 */
	public static TextureRegion enemy2Region;
	public static TextureRegion enemy3Region;
	public static TextureRegion enemy4Region;
	public static TextureRegion enemy5Region;

	// tree
	public static TextureRegion treeRegion;

	// speed, turbo, handling slot image
	public static TextureRegion speedSlotRegion;
	public static TextureRegion handlingSlotRegion;
	public static TextureRegion turboSlotRegion;
	public static TextureRegion emptySlotRegion;

	// speed, turbo, handling image
	public static TextureRegion speedRegion;
	public static TextureRegion handlingRegion;
	public static TextureRegion turboRegion;

	// button image
	public static TextureRegion btnBackRegion;
	public static TextureRegion btnNextCarRegion;
	public static TextureRegion btnPreviousCarRegion;
	public static TextureRegion btnPlaySelectCarRegion;
	public static TextureRegion btnHomeRegion;
	public static TextureRegion btnPlayRegion;
	public static TextureRegion btnHowToRegion;
	public static TextureRegion btnMoreGameRegion;
	public static TextureRegion btnQuitRegion;
	public static TextureRegion btnSoundOnRegion;
	public static TextureRegion btnSoundOffRegion;
	public static TextureRegion btnVoteRegion;
	public static TextureRegion btnPauseRegion;
	public static TextureRegion btnResumeRegion;
	public static TextureRegion btnRestartRegion;
	public static TextureRegion btnMenuRegion;
	public static TextureRegion btnShareRegion;
	public static TextureRegion btnHighScoreRegion;

	public static TextureRegion howToRegion;
	public static TextureRegion scoreBarRegion;

	// power & button
	public static TextureRegion powerRegion;
	public static TextureRegion btnPowerfulRegion;
	public static TextureRegion btnPowerfulClickRegion;

	// ready tiles
	public static BitmapTextureAtlas mReadyTextureAtlas;
	/**
	 * A tiled region of 3 columns by 3 rows, so 9 frames from ready.png. Like the fire and
	 * explosion atlases, it uses plain BILINEAR rather than premultiplied alpha.
	 */
	public static TiledTextureRegion mReadyTextureRegion;

	// back fire
	public static BitmapTextureAtlas mFireTextureAtlas;
	/**
	 * Tiled 1 column by 2 rows, giving 2 frames from fire.png in a 64 by 64 atlas.
	 */
	public static TiledTextureRegion mFireTextureRegion;

	// explosed
	public static BitmapTextureAtlas explosedTextureAtlas;
	/**
	 * Tiled 14 columns by 1 row, giving 14 frames laid side by side in a 1024 by 128 atlas.
	 */
	public static TiledTextureRegion explosedTextureRegion;

	// 1,2,3,go
	public static TextureRegion oneRegion;
	public static TextureRegion twoRegion;
	public static TextureRegion threeRegion;
	public static TextureRegion goRegion;

	// speed,powerful
	public static TextureRegion speedingUpRegion;
	public static TextureRegion powerfulRegion;

	// street-skin
	public static TextureRegion streetSkinRegion1;
	public static TextureRegion streetSkinRegion2;

	/**
	 * Replaced by a new list each time initializeCar runs. It holds car1, car2 and car3 in that
	 * order.
	 */
	public static ArrayList<Car> arrayCars;

    /**
     * Set false when the splash scene is built and true when its 1.5 second timer fires. The
     * per-frame handler registered after loading completes waits for this flag before switching to
     * the menu.
     */
    private boolean loaded;
   
	/**
	 * Builds the fullscreen portrait engine. The bound camera spans CAMERA_WIDTH by CAMERA_HEIGHT,
	 * and FillResolutionPolicy stretches that area over the whole surface without preserving
	 * aspect ratio.
	 */
	@Override
	public Engine onLoadEngine() {

		// Creating Camera and Engine
		camera = new BoundCamera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		EngineOptions eOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
		// Music and sound support must be enabled here. loadElements asks the engine for its music
		// and sound managers and would have none to use otherwise.
		eOptions.setNeedsMusic(true);
		eOptions.setNeedsSound(true);
		// Touch events are delivered on the engine's update thread, so touch handling runs in step
		// with entity updates and not concurrently with them.
		eOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Turns off the vertex buffer object extension for rendering.
		eOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		engine = new Engine(eOptions);
		return engine;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics session tracking is paired with the activity lifecycle: start here, stop in
		// onStop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onLoadResources() {
		// These base paths must be set before any createFromAsset call, because every asset name
		// below is relative; for example, "splash.png" resolves under gfx/ and "car.mp3" under
		// sounds/.
		MusicFactory.setAssetBasePath("sounds/");
		SoundFactory.setAssetBasePath("sounds/");
		MyTextureRegionFactory.setAssetBasePath("gfx/");
		// Only the splash image gets an atlas at this stage. Its 512 by 1024 size matches the
		// large background atlases in loadElements.
		BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		splashRegion = MyTextureRegionFactory.createFromAsset(splashTexture,
				this, "splash.png", 0, 0,1);
		// Only the splash atlas is loaded now. Everything else waits for loadElements, so the
		// splash can appear before the bulk of the assets is ready.
		this.getEngine().getTextureManager().loadTextures(splashTexture);
		
		// From here on, onAccelerometerChanged keeps accX up to date.
		enableAccelerometerSensor(this); // register accelerometer
		SceneManager.init(this);
        // context is assigned before the four scene load calls that receive it. Those calls run
        // before loadElements, so every font and texture field is still null while they execute.
        context = this;
        
		MenuScene.load(context);
		GameScene.load(context);
		ScoreScene.load(context);
		SelectCarScene.load(context);
	}
	
	/**
	 * Returns the splash scene at once and starts loading in the background. Two independent
	 * conditions gate the menu: the loaded flag set by the timer, and the onComplete callback of
	 * the loader.
	 */
	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		
		// The splash sprite is placed at 0,0 and used as the scene background, so it is drawn
		// behind anything else attached to the scene.
		MySprite mSplash = new MySprite(0, 0, splashRegion);
		scene.setBackground(new SpriteBackground(mSplash));
		loaded = false;
		// A one-shot timer: false means it does not reset after firing. It unregisters itself when
		// it fires, then sets loaded, so the splash stays up for at least 1.5 seconds.
		scene.registerUpdateHandler(new TimerHandler(1.5f, false, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler timerHandler) {
				scene.unregisterUpdateHandler(timerHandler);
				loaded = true;
			}
		}));
				
		// The callback is passed to AsyncTaskLoader. workToDo performs all asset creation through
		// loadElements, and onComplete decides when the menu may appear.
		final IAsyncCallback callback = new IAsyncCallback() {

			@Override
			public void workToDo() {
				loadElements();
			}

			@Override
			public void onComplete() {
				// Registers a per-frame check instead of switching immediately. If loading
				// finishes at 0.8 s, the switch waits for the timer at 1.5 s; if loading takes 3
				// s, loaded is already true and the switch happens on the next frame.
				scene.registerUpdateHandler(new IUpdateHandler() {
					
					@Override
					public void reset() {
						
					}
					
					@Override
					public void onUpdate(float pSecondsElapsed) {						
						if(loaded)
						{
							// initializeCar runs before MenuScene.run(), so arrayCars already
							// exists when the menu is built. It also needs the player regions and
							// atlases that loadElements created.
							initializeCar();
							SceneManager.setScene(MenuScene.run());
						}
					}
				});
			}
		};
	    
		// Starting the loader is posted to the handler instead of being run inline, so it executes
		// on the handler's thread after onLoadScene has returned the splash scene.
		Runnable async = new Runnable() {

		    @Override
		    public void run() {
		        new AsyncTaskLoader().execute(callback);
		    }
		};
		
		// The splash scene is returned right away; the posted runnable starts the loader later.
		handler.post(async);		
		return scene;		
	}

	/**
	 * Creates every remaining atlas, font and region, then loads all of those atlases in a single
	 * loadTextures call, then creates the music and sounds. Regions are assigned to fields before
	 * their atlases are loaded, so their pixels become available only once the final loadTextures
	 * call has run.
	 */
	private void loadElements() {
		// Creating Font Factory
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas scorefontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Creating textFont
		textFont = FontFactory.createStrokeFromAsset(fontTexture, context,
				"fonts/arial.ttf", 36, true, 0xFFFFFFFF, 2, Color.rgb(255, 255,
						255));
		scoreTextFont = FontFactory.createFromAsset(scorefontTexture, context,
				"fonts/arial.ttf", 36, true, 0xFFFFFFFF);
		// Both fonts are also registered through SceneManager.loadFont.
		SceneManager.loadFont(textFont);
		SceneManager.loadFont(scoreTextFont);

		// All background atlases are 512 by 1024 except the pause background, which is 512 by 512.
		BitmapTextureAtlas bgTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bgHomeTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bgSelectCarTexture = new BitmapTextureAtlas(512,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bgPauseTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bgGameOverTexture = new BitmapTextureAtlas(512,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bgAboutTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas bgHighScoreTexture = new BitmapTextureAtlas(512,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Strips 1 and 2 use tall 256 by 512 atlases, while strip 3 uses a wide 512 by 128 one.
		strip1TextureAtlas = new BitmapTextureAtlas(256, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		strip2TextureAtlas = new BitmapTextureAtlas(256, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		strip3TextureAtlas = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		pavementTextureAtlas1 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pavementTextureAtlas2 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pavementTextureAtlas3 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pavementTextureAtlas4 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pavementTextureAtlas5 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pavementTextureAtlas6 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pavementTextureAtlas7 = new BitmapTextureAtlas(128, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas selectCar1Texture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas selectCar2Texture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas selectCar3Texture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		player1Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		player2Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		player3Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas enemy1Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy2Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy3Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy4Texture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas enemy5Texture = new BitmapTextureAtlas(128, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas treeTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas slotSpeedTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas slotHandlingTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas slotTurboTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas slotEmptyTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Speed, Handling, Turbo
		BitmapTextureAtlas speedTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas handlingTexture = new BitmapTextureAtlas(256, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas turboTexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Button
		BitmapTextureAtlas logoAboutTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas logoHighScoreTexture = new BitmapTextureAtlas(512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas btnBackTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnNextCarTexture = new BitmapTextureAtlas(64, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPreviousCarTexture = new BitmapTextureAtlas(64,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPlaySelectCarTexture = new BitmapTextureAtlas(256,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHomeTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPlayTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnMoreGameTexture = new BitmapTextureAtlas(512,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnQuitTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOnTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnSoundOffTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHowToTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnVoteTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPauseTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnResumeTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnRestartTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnMenuTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnShareTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas howToTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas scoreBarTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Power
		BitmapTextureAtlas powerTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPowerfulTexture = new BitmapTextureAtlas(128,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnPowerfulClickTexture = new BitmapTextureAtlas(
				128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas btnHighScoreTexture = new BitmapTextureAtlas(512,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 1,2,3,go
		BitmapTextureAtlas oneTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas twoTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas threeTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas goTextureAtlas = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas speedingUpTextureAtlas = new BitmapTextureAtlas(512,
				128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas powerfulTextureAtlas = new BitmapTextureAtlas(512,
				256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlas streetSkinTextureAtlas1 = new BitmapTextureAtlas(
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas streetSkinTextureAtlas2 = new BitmapTextureAtlas(
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Every region in this block is created at origin 0,0 of its own atlas, so each atlas
		// holds exactly one image and must be at least as large as that image.
		bgRegion = MyTextureRegionFactory.createFromAsset(bgTexture,
				getApplicationContext(), "bg.png", 0, 0,1);
		bgHomeRegion = MyTextureRegionFactory.createFromAsset(bgHomeTexture,
				getApplicationContext(), "bg_menu.png", 0, 0,1);
		bgSelectCarRegion = MyTextureRegionFactory.createFromAsset(
				bgSelectCarTexture, getApplicationContext(),
				"bg_select_car.png", 0, 0,1);
		bgPauseRegion = MyTextureRegionFactory.createFromAsset(bgPauseTexture,
				getApplicationContext(), "bg_pause.png", 0, 0,1);
		bgGameOverRegion = MyTextureRegionFactory.createFromAsset(
				bgGameOverTexture, getApplicationContext(), "bg_game_over.png",
				0, 0,1);
		bgAboutRegion = MyTextureRegionFactory.createFromAsset(bgAboutTexture,
				getApplicationContext(), "bg_about.png", 0, 0,1);
		bgHighScoreRegion = MyTextureRegionFactory.createFromAsset(
				bgHighScoreTexture, getApplicationContext(),
				"bg_highscore.png", 0, 0,1);

		stripRegion = MyTextureRegionFactory.createFromAsset(strip1TextureAtlas,
				getApplicationContext(), "strip_1.png", 0, 0,1);
		stripRegion2 = MyTextureRegionFactory.createFromAsset(
				strip2TextureAtlas, getApplicationContext(), "strip_2.png", 0,
				0,1);
		stripRegion3 = MyTextureRegionFactory.createFromAsset(
				strip3TextureAtlas, getApplicationContext(), "strip_3.png", 0,
				0,1);

		pavementRegion1 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas1, getApplicationContext(),
				"pavement_2.png", 0, 0,1);
		pavementRegion2 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas2, getApplicationContext(),
				"pavement_3.png", 0, 0,1);
		pavementRegion3 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas3, getApplicationContext(),
				"pavement_4.png", 0, 0,1);
		pavementRegion4 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas4, getApplicationContext(),
				"pavement_5.png", 0, 0,1);
		pavementRegion5 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas5, getApplicationContext(),
				"pavement_6.png", 0, 0,1);
		pavementRegion6 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas6, getApplicationContext(),
				"pavement_7.png", 0, 0,1);
		pavementRegion7 = MyTextureRegionFactory.createFromAsset(
				pavementTextureAtlas7, getApplicationContext(),
				"pavement_8.png", 0, 0,1);

		selectCar1Region = MyTextureRegionFactory.createFromAsset(
				selectCar1Texture, getApplicationContext(),
				"select_car_1.png", 0, 0,1);
		selectCar2Region = MyTextureRegionFactory.createFromAsset(
				selectCar2Texture, getApplicationContext(),
				"select_car_2.png", 0, 0,1);
		selectCar3Region = MyTextureRegionFactory.createFromAsset(
				selectCar3Texture, getApplicationContext(),
				"select_car_3.png", 0, 0,1);

		player1Region = MyTextureRegionFactory.createFromAsset(player1Texture,
				getApplicationContext(), "car_1.png", 0, 0,1);
		player2Region = MyTextureRegionFactory.createFromAsset(player2Texture,
				getApplicationContext(), "car_2.png", 0, 0,1);
		player3Region = MyTextureRegionFactory.createFromAsset(player3Texture,
				getApplicationContext(), "car_3.png", 0, 0,1);

		enemy1Region = MyTextureRegionFactory.createFromAsset(enemy1Texture,
				getApplicationContext(), "enemy1.png", 0, 0,1);
		enemy2Region = MyTextureRegionFactory.createFromAsset(enemy2Texture,
				getApplicationContext(), "enemy2.png", 0, 0,1);
		enemy3Region = MyTextureRegionFactory.createFromAsset(enemy3Texture,
				getApplicationContext(), "enemy3.png", 0, 0,1);
		enemy4Region = MyTextureRegionFactory.createFromAsset(enemy4Texture,
				getApplicationContext(), "enemy4.png", 0, 0,1);
		enemy5Region = MyTextureRegionFactory.createFromAsset(enemy5Texture,
				getApplicationContext(), "enemy5.png", 0, 0,1);

		// The single tree region comes from tree-left.png.
		treeRegion = MyTextureRegionFactory.createFromAsset(treeTexture,
				getApplicationContext(), "tree-left.png", 0, 0,1);

		speedSlotRegion = MyTextureRegionFactory.createFromAsset(
				slotSpeedTexture, getApplicationContext(), "slot_speed.png", 0,
				0,1);
		handlingSlotRegion = MyTextureRegionFactory.createFromAsset(
				slotHandlingTexture, getApplicationContext(),
				"slot_handling.png", 0, 0,1);
		turboSlotRegion = MyTextureRegionFactory.createFromAsset(
				slotTurboTexture, getApplicationContext(), "slot_turbo.png", 0,
				0,1);
		emptySlotRegion = MyTextureRegionFactory.createFromAsset(
				slotEmptyTexture, getApplicationContext(), "slot_empty.png", 0,
				0,1);

		speedRegion = MyTextureRegionFactory.createFromAsset(speedTexture,
				getApplicationContext(), "speed.png", 0, 0,1);
		handlingRegion = MyTextureRegionFactory.createFromAsset(
				handlingTexture, getApplicationContext(), "handling.png", 0, 0,1);
		turboRegion = MyTextureRegionFactory.createFromAsset(turboTexture,
				getApplicationContext(), "turbo.png", 0, 0,1);

		logoAboutRegion = MyTextureRegionFactory.createFromAsset(
				logoAboutTexture, getApplicationContext(), "logo_about.png", 0,
				0,1);
		logoHighScoreRegion = MyTextureRegionFactory.createFromAsset(
				logoHighScoreTexture, getApplicationContext(),
				"logo_highscore.png", 0, 0,1);

		btnBackRegion = MyTextureRegionFactory.createFromAsset(btnBackTexture,
				getApplicationContext(), "btn_back.png", 0, 0,1);
		btnNextCarRegion = MyTextureRegionFactory.createFromAsset(
				btnNextCarTexture, getApplicationContext(), "btn_next.png", 0,
				0,1);
		btnPreviousCarRegion = MyTextureRegionFactory.createFromAsset(
				btnPreviousCarTexture, getApplicationContext(),
				"btn_previous.png", 0, 0,1);
		btnHomeRegion = MyTextureRegionFactory.createFromAsset(btnHomeTexture,
				getApplicationContext(), "btn_home.png", 0, 0,1);
		btnPlaySelectCarRegion = MyTextureRegionFactory.createFromAsset(
				btnPlaySelectCarTexture, getApplicationContext(),
				"btn_play2.png", 0, 0,1);
		btnPlayRegion = MyTextureRegionFactory.createFromAsset(btnPlayTexture,
				getApplicationContext(), "btn_play.png", 0, 0,1);
		btnMoreGameRegion = MyTextureRegionFactory.createFromAsset(
				btnMoreGameTexture, getApplicationContext(),
				"btn_moregame.png", 0, 0,1);
		btnQuitRegion = MyTextureRegionFactory.createFromAsset(btnQuitTexture,
				getApplicationContext(), "btn_quit.png", 0, 0,1);
		btnSoundOnRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOnTexture, getApplicationContext(), "btn_sOn.png", 0,
				0,1);
		btnSoundOffRegion = MyTextureRegionFactory.createFromAsset(
				btnSoundOffTexture, getApplicationContext(), "btn_sOff.png", 0,
				0,1);
		btnHowToRegion = MyTextureRegionFactory.createFromAsset(
				btnHowToTexture, getApplicationContext(), "btn_howto.png", 0,
				0,1);
		btnVoteRegion = MyTextureRegionFactory.createFromAsset(btnVoteTexture,
				getApplicationContext(), "btn_vote.png", 0, 0,1);
		btnPauseRegion = MyTextureRegionFactory.createFromAsset(btnPauseTexture,
				getApplicationContext(), "btn_pause.png", 0, 0,1);
		btnResumeRegion = MyTextureRegionFactory.createFromAsset(
				btnResumeTexture, getApplicationContext(), "btn_resume.png", 0,
				0,1);
		btnRestartRegion = MyTextureRegionFactory.createFromAsset(
				btnRestartTexture, getApplicationContext(),
				"btn_restart.png", 0, 0,1);
		btnMenuRegion = MyTextureRegionFactory.createFromAsset(btnMenuTexture,
				getApplicationContext(), "btn_menu.png", 0, 0,1);
		btnShareRegion = MyTextureRegionFactory.createFromAsset(btnShareTexture,
				getApplicationContext(), "btn_share.png", 0, 0,1);
		howToRegion = MyTextureRegionFactory.createFromAsset(howToTexture,
				getApplicationContext(), "howto.png", 0, 0,1);
		scoreBarRegion = MyTextureRegionFactory.createFromAsset(
				scoreBarTexture, getApplicationContext(), "score_bar.png", 0,
				0,1);

		powerRegion = MyTextureRegionFactory.createFromAsset(powerTexture,
				getApplicationContext(), "power.png", 0, 0,1);
		btnPowerfulRegion = MyTextureRegionFactory.createFromAsset(
				btnPowerfulTexture, getApplicationContext(), "btn_power.png", 0,
				0,1);
		btnPowerfulClickRegion = MyTextureRegionFactory.createFromAsset(
				btnPowerfulClickTexture, getApplicationContext(),
				"btn_power_click.png", 0, 0,1);
		btnHighScoreRegion = MyTextureRegionFactory.createFromAsset(
				btnHighScoreTexture, getApplicationContext(),
				"btn_highscore.png", 0, 0,1);

		// The three animated regions are created with
		// BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset, whose last two arguments
		// are the tile column and row counts.
		mReadyTextureAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR);
		mReadyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mReadyTextureAtlas,
						getApplicationContext(), "ready.png", 0, 0, 3, 3);

		mFireTextureAtlas = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR);
		mFireTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mFireTextureAtlas,
						getApplicationContext(), "fire.png", 0, 0, 1, 2);

		explosedTextureAtlas = new BitmapTextureAtlas(1024, 128,
				TextureOptions.BILINEAR);
		explosedTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(explosedTextureAtlas,
						getApplicationContext(), "explosed.png", 0, 0, 14, 1);

		oneRegion = MyTextureRegionFactory.createFromAsset(oneTextureAtlas,
				getApplicationContext(), "1.png", 0, 0,1);
		twoRegion = MyTextureRegionFactory.createFromAsset(twoTextureAtlas,
				getApplicationContext(), "2.png", 0, 0,1);
		threeRegion = MyTextureRegionFactory.createFromAsset(threeTextureAtlas,
				getApplicationContext(), "3.png", 0, 0,1);
		goRegion = MyTextureRegionFactory.createFromAsset(goTextureAtlas,
				getApplicationContext(), "go.png", 0, 0,1);

		speedingUpRegion = MyTextureRegionFactory.createFromAsset(
				speedingUpTextureAtlas, getApplicationContext(),
				"speeding_up.png", 0, 0,1);
		powerfulRegion = MyTextureRegionFactory.createFromAsset(
				powerfulTextureAtlas, getApplicationContext(), "powerful.png",
				0, 0,1);

		streetSkinRegion1 = MyTextureRegionFactory.createFromAsset(
				streetSkinTextureAtlas1, getApplicationContext(),
				"street_skin_1.png", 0, 0,1);
		streetSkinRegion2 = MyTextureRegionFactory.createFromAsset(
				streetSkinTextureAtlas2, getApplicationContext(),
				"street_skin_2.png", 0, 0,1);

		// A single call loads every atlas created above, the font atlases included. An atlas
		// created here but left out of this list would never be loaded.
		this.getEngine().getTextureManager().loadTextures(bgTexture,
				bgHomeTexture, bgSelectCarTexture, strip1TextureAtlas,
				strip2TextureAtlas, strip3TextureAtlas, pavementTextureAtlas1,
				pavementTextureAtlas2, pavementTextureAtlas3,
				pavementTextureAtlas4, pavementTextureAtlas5,
				pavementTextureAtlas6, pavementTextureAtlas7, bgPauseTexture,
				bgGameOverTexture, bgAboutTexture, bgHighScoreTexture,
				selectCar1Texture, selectCar2Texture, selectCar3Texture,
				player1Texture, player2Texture, player3Texture, enemy1Texture,
				enemy2Texture, enemy3Texture, enemy4Texture, enemy5Texture,
				treeTexture, slotEmptyTexture, slotSpeedTexture,
				slotHandlingTexture, slotTurboTexture, logoAboutTexture,
				logoHighScoreTexture, btnBackTexture, speedTexture,
				handlingTexture, turboTexture, btnHomeTexture,
				btnPlaySelectCarTexture, btnNextCarTexture,
				btnPreviousCarTexture, btnPlayTexture, btnHowToTexture,
				btnMoreGameTexture, btnQuitTexture, btnSoundOnTexture,
				btnSoundOffTexture, btnVoteTexture, btnPauseTexture,
				btnResumeTexture, btnRestartTexture, btnMenuTexture,
				fontTexture, scorefontTexture, btnShareTexture, howToTexture,
				scoreBarTexture, powerTexture, btnPowerfulTexture,
				btnPowerfulClickTexture, btnHighScoreTexture,
				mReadyTextureAtlas, mFireTextureAtlas, explosedTextureAtlas,
				oneTextureAtlas, twoTextureAtlas, threeTextureAtlas,
				goTextureAtlas, speedingUpTextureAtlas, powerfulTextureAtlas,
				streetSkinTextureAtlas1, streetSkinTextureAtlas2);

		// Load Sound
		try {
			// If car.mp3 fails to load, the IOException skips car2.mp3 as well. Only the exception
			// is logged, and sLoopHigh stays null.
			sLoop = MusicFactory.createMusicFromAsset(
					this.getEngine().getMusicManager(), this, "car.mp3");
			// Both tracks loop, so once started they play until paused or stopped.
			sLoop.setLooping(true);
			sLoopHigh = MusicFactory.createMusicFromAsset(
					this.getEngine().getMusicManager(), this, "car2.mp3");
			sLoopHigh.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			// All four sounds share one try block. A failure on any of them leaves that sound and
			// every later one in the block null.
			sTap = SoundFactory.createSoundFromAsset(this.getEngine()
					.getSoundManager(), this, "tap.mp3");
			sBlast = SoundFactory.createSoundFromAsset(this.getEngine()
					.getSoundManager(), this, "blast.mp3");
			// Halves the default volume. If getVolume returns 1, sBlast plays at 0.5, sGetPower at
			// 2 and sHighwayCop at 0.5.
			sBlast.setVolume(sBlast.getVolume() / 2);
			sGetPower = SoundFactory.createSoundFromAsset(this.getEngine()
					.getSoundManager(), this, "power.wav");
			sGetPower.setVolume(sGetPower.getVolume() * 2);
			sHighwayCop = SoundFactory.createSoundFromAsset(this.getEngine()
					.getSoundManager(), this, "hiwaycop.wav");
			sHighwayCop.setVolume(sHighwayCop.getVolume() / 2);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Runs once the engine has finished loading. It creates the interstitial, with the ad unit id
	 * taken from resources and this activity as listener, and starts its first load; onReceiveAd
	 * shows it as soon as that load arrives.
	 */
	@Override
	public void onLoadComplete() {
		// Admob
		interstitialAd = new InterstitialAd(this, getString(R.string.admob_id));
		interstitialAd.setAdListener(this);
		AdRequest adRequest = new AdRequest();
		// Each interstitial request registers the test device id taken from resources;
		// showInterstitialAd does the same when it reloads.
		adRequest.addTestDevice(getString(R.string.admob_test_device_id));
		interstitialAd.loadAd(adRequest);

		// The banner comes from the activity_main layout and needs a view with id adView there. It
		// gets its own plain request and has no listener attached.
		adView = (AdView) this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	}

	/**
	 * Builds the three selectable cars. Each one is paired with its player region, its atlas and
	 * its selection image, plus two asset names that follow the pattern car_N.png and
	 * car_N_celerate.png.
	 */
	private void initializeCar() {
		final float speed = -460;
		final float handling = -0.1f;
		final float turbo = 1;

		final float speed2 = -450;
		final float handling2 = 0.1f;
		final float turbo2 = 1;

		final float speed3 = -420;
		final float handling3 = 0f;
		final float turbo3 = 1;

		arrayCars = new ArrayList<Car>();
		// The three integer arguments differ per car (5,4,5 / 5,5,4 / 4,5,5), but they sum to 14
		// for every car.
		Car car1 = new Car(speed, handling, turbo, 5, 4, 5, player1Region,
				player1Texture, selectCar1Region);
		car1.setNormalImage("car_1.png");
		car1.setCelerateImage("car_1_celerate.png");
		arrayCars.add(car1);

		Car car2 = new Car(speed2, handling2, turbo2, 5, 5, 4, player2Region,
				player2Texture, selectCar2Region);
		car2.setNormalImage("car_2.png");
		car2.setCelerateImage("car_2_celerate.png");
		arrayCars.add(car2);

		Car car3 = new Car(speed3, handling3, turbo3, 4, 5, 5, player3Region,
				player3Texture, selectCar3Region);
		car3.setNormalImage("car_3.png");
		car3.setCelerateImage("car_3_celerate.png");
		arrayCars.add(car3);
	}

	/**
	 * Visibility changes are posted through handler, so they run on the handler's thread and not
	 * on the thread of whoever calls this method.
	 */
	public static void showAdmobBanner() {
		Runnable rev = new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		};

		handler.post(rev);
	}

	public static void hideAdmobBanner() {
		Runnable rev = new Runnable() {

			@Override
			public void run() {
				adView.setVisibility(View.GONE);
			}
		};

		handler.post(rev);
	}

	/**
	 * The interstitial's dismiss, failure, leave and present callbacks take no action. After a
	 * failed load, nothing retries until showInterstitialAd is called.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	/**
	 * Only the interstitial's arrival is acted on, and it is shown immediately if ready. The
	 * identity check makes any other Ad passed to this callback do nothing.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		if (ad == interstitialAd) {
			if (interstitialAd.isReady()) {
				interstitialAd.show();
			}
		}
	}

	/**
	 * If an ad is ready it is shown. Otherwise a fresh request is sent, and the ad is shown by
	 * onReceiveAd when it arrives, not by this call.
	 */
	public static void showInterstitialAd() {
		Runnable rev = new Runnable() {

			@Override
			public void run() {
				if (interstitialAd.isReady()) {
					interstitialAd.show();
				} else {
					AdRequest adRequest = new AdRequest();
					adRequest.addTestDevice(context
							.getString(R.string.admob_test_device_id));
					interstitialAd.loadAd(adRequest);
				}
			}
		};

		handler.post(rev);
	}

	/**
	 * Keeps only the X component; the Y and Z readings are discarded.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData data) {
		accX = data.getX();
	}

	// =====================================================================================//
	// Manager Scene
	// =====================================================================================//
	@Override
	public void onBackPressed() {
		// Back pressed.
		if (sceneName != null) {
			// Dispatches Back to the scene named by sceneName. super.onBackPressed is never
			// called, so a null or unmatched name makes the Back key do nothing.
			if (sceneName == "Game") {
				GameScene.back();
			} else if (sceneName == "Menu") {
				MenuScene.back();
			} else if (sceneName == "Score") {
				ScoreScene.back();
			} else if (sceneName == "SelectCar") {
				SelectCarScene.back();
			}
		}
	}

	/**
	 * Opens a chooser titled "Share via" for a plain-text send intent. The message body is msg
	 * followed by EMAIL_MESSAGE, with EMAIL_SUBJECT as subject. It needs context to have been set
	 * in onLoadResources.
	 */
	public static void shareIt(String msg) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, GameConstants.EMAIL_SUBJECT);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, msg + GameConstants.EMAIL_MESSAGE);
		context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	@Override
	protected int getLayoutID() {
		// The layout must contain both the render surface view and the adView that onLoadComplete
		// looks up.
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public void onPauseGame() {
		// The null check covers both the time before loadElements has created the track and the
		// case where creating it failed.
		if (sLoop != null) {
			if (sLoop.isPlaying())
				sLoop.pause();
		}
	}

	@Override
	public void onResumeGame() {
		if (sLoop != null) {
			// Music resumes only when sound is enabled and sceneName is "Game". Pausing in any
			// other scene leaves the track stopped on return.
			if (soundOn && sceneName == "Game") {
				if (!sLoop.isPlaying())
					sLoop.play();
			}
		}
	}
}
