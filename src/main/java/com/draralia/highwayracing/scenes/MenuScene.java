/*
 * Builds the main menu scene and handles backing out of its overlays, keeping all state in static
 * fields that each run() call overwrites. run() creates the buttons, places the four main ones off
 * the left edge and calls showMenu() to slide them in one after another; hideMenu() slides them
 * off the right edge before Play switches scenes. Every button follows the same pattern: a press
 * darkens it and sets its own down flag, and only a release that follows that press runs its
 * action. back() closes the first open overlay it finds, or finishes the activity when none is
 * open. load() must run before any button that opens an external page is tapped, because those
 * buttons use the stored context.
 */
package com.draralia.highwayracing.scenes;

import android.content.Intent;
import android.net.Uri;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.R;
import com.draralia.highwayracing.customs.MySprite;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

public class MenuScene {
    private static ArrayList<MySprite> listCars;
    /**
     * The four main buttons are static so that showMenu() and hideMenu() can animate them; each
     * run() replaces them with new sprites.
     */
    private static MySprite btnPlay, btnHighScore, btnMoreGame, btnQuit;

    /**
     * Flags that back() checks in a fixed order (how-to, about, car select, ad) to decide which
     * overlay to close.
     */
    private static boolean isHowOn;
    private static boolean isAboutOn;
    private static boolean isCarSelectOn;
    private static boolean isAdOn;

    /**
     * Activity stored by load(); the more-games and vote buttons use it to start ACTION_VIEW
     * intents.
     */
    private static LayoutGameActivity context;
    private static Scene aboutScene;
    private static Scene howScene;
    private static Scene selectCarScene;
    private static Scene adScene;
    /**
     * Invisible 2x2 rectangle at the screen centre that the camera chases, so the view stays
     * centred on this scene.
     */
    private static Rectangle cameraPos;
    private static Scene scene;

    public MenuScene() {
    }

    /**
     * Only stores the activity, and it must be called before run()'s buttons open links.
     */
    public static void load(LayoutGameActivity context) {
        MenuScene.context = context;
    }
    /**
     * Returns a new Scene each time and resets the shared static fields. The menu therefore starts
     * fresh whenever another scene switches back to it.
     */
    public static Scene run() {
        Main.showAdmobBanner();
        scene = new Scene();
        scene.setBackground(new SpriteBackground(
                new MySprite(0, 0, Main.bgHomeRegion)));

        Main.sceneName = "Menu";
        // The looping track is paused, not stopped, while the menu is shown.
        if (Main.sLoop.isPlaying()) {
            Main.sLoop.pause();
        }
        isHowOn = false;
        isCarSelectOn = false;

        // An empty HUD replaces whatever HUD the previous scene put on the camera.
        HUD hud = new HUD();
        Main.camera.setHUD(hud);

        // On release, Play starts the slide-out and registers a 0.8 s timer that matches the 0.8 s
        // main move in hideMenu(). The switch to the car-select scene therefore happens after
        // btnPlay has left the screen.
        btnPlay = new MySprite(0, 0, Main.btnPlayRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The down flag makes an action need both a press and a release on this button; a
                // release alone does nothing.
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    hideMenu();
                    if (Main.soundOn) Main.sTap.play();
                    registerUpdateHandler(new TimerHandler(.8f, true,
                            new ITimerCallback() {

                                @Override
                                public void onTimePassed(
                                        TimerHandler pTimerHandler) {
                                    Main.showAdmobBanner();
                                    SceneManager
                                            .setScene(SelectCarScene.run());
                                }
                            }));
                }
                // Returning true consumes every touch on this area, including moves.
                return true;
            }
        };
        // Starts fully off the left edge (x = -width) at y 315; the buttons below are stacked 75
        // px apart, at y 390, 465 and 540.
        btnPlay.setPosition(-btnPlay.getWidth(), 315);
        scene.attachChild(btnPlay);
        scene.registerTouchArea(btnPlay);

        // High Score switches to the score scene at once, with no slide-out.
        btnHighScore = new MySprite(0, 0, Main.btnHighScoreRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    if (Main.soundOn) Main.sTap.play();
                    Main.showAdmobBanner();
                    SceneManager.setScene(ScoreScene.run());
                }
                return true;
            }
        };
        btnHighScore.setPosition(-btnHighScore.getWidth(),
                btnPlay.getY() + 75);
        scene.attachChild(btnHighScore);
        scene.registerTouchArea(btnHighScore);

        // Opens the address held in a string resource with an ACTION_VIEW intent, using the
        // activity stored by load().
        btnMoreGame = new MySprite(0, 0, Main.btnMoreGameRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    if (Main.soundOn) Main.sTap.play();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(MenuScene.context.getResources().getString(
                            R.string.link_to_product_list)));
                    MenuScene.context.startActivity(intent);
                }
                return true;
            }
        };
        btnMoreGame.setPosition(-btnMoreGame.getWidth(),
                btnHighScore.getY() + 75);
        scene.attachChild(btnMoreGame);
        scene.registerTouchArea(btnMoreGame);

        // Quit goes through back(), so it closes an open overlay first, and finishes the activity
        // only when none is open.
        btnQuit = new MySprite(0, 0, Main.btnQuitRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    if (Main.soundOn) Main.sTap.play();
                    MenuScene.back();
                }
                return true;
            }
        };
        btnQuit.setPosition(-btnQuit.getWidth(),
                btnMoreGame.getY() + 75);
        scene.attachChild(btnQuit);
        scene.registerTouchArea(btnQuit);

        // Each tap builds a new how-to overlay and attaches it as a child scene; the three flags
        // make the menu keep drawing underneath while its updates and touches are blocked.
        MySprite btnHowTo = new MySprite(0, 0, Main.btnHowToRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    if (Main.soundOn) Main.sTap.play();
                    Main.showAdmobBanner();
                    howScene = createHowScene();
                    scene.setChildScene(howScene, false, true, true);
                    isHowOn = true;
                }
                return true;
            }
        };
        // Scaled to 80 %, centred horizontally, and placed 60 px above the bottom edge, on the
        // same row as the sound and vote buttons.
        btnHowTo.setScale(.8f);
        btnHowTo.setPosition((GameConstants.CAMERA_WIDTH - btnHowTo.getWidth()) / 2,
                GameConstants.CAMERA_HEIGHT - btnHowTo.getHeight() - 60);
        scene.attachChild(btnHowTo);
        scene.registerTouchArea(btnHowTo);

        // The sound-off sprite has no touch area; all toggling goes through btnSoundOn's handler,
        // and this sprite is only shown or hidden from there.
        final MySprite btnSoundOff = new MySprite(0, 0,
                Main.btnSoundOffRegion);
        btnSoundOff.setScale(.8f);
        btnSoundOff.setPosition(70, GameConstants.CAMERA_HEIGHT - btnSoundOff.getHeight() - 60);

        MySprite btnSoundOn = new MySprite(0, 0, Main.btnSoundOnRegion) {
            boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float touchX,
                                         float touchY) {
                if (event.isActionDown()) {
                    down = true;
                    this.setColor(.7f, .7f, .7f);
                } else if (event.isActionUp() && down) {
                    down = false;
                    this.setColor(1f, 1f, 1f);
                    // Flips Main.soundOn and swaps which of the two icons is visible. The tap
                    // sound plays only after sound is turned on, so muting makes no sound.
                    if (Main.soundOn) {
                        Main.soundOn = false;
                        this.setVisible(false);
                        btnSoundOff.setVisible(true);
                    } else {
                        Main.soundOn = true;
                        this.setVisible(true);
                        btnSoundOff.setVisible(false);
                    }
                    if (Main.soundOn) {
                        Main.sTap.play();
                    }
                }
                return true;
            }
        };
        btnSoundOn.setScale(.8f);
        btnSoundOn.setPosition(btnHowTo.getX() - 120,
                GameConstants.CAMERA_HEIGHT - btnSoundOn.getHeight() - 60);
        // Initial visibility follows the current Main.soundOn, so the icon matches a setting kept
        // from before.
        if (Main.soundOn) {
            btnSoundOn.setVisible(true);
            btnSoundOff.setVisible(false);
        } else {
            btnSoundOn.setVisible(false);
            btnSoundOff.setVisible(true);
        }

        // The off icon is attached before the on icon, so the on icon draws above it.
        scene.attachChild(btnSoundOff);
        scene.attachChild(btnSoundOn);
        scene.registerTouchArea(btnSoundOn);

        // Vote opens the store page through voteTheApp().
        MySprite btnVote = new MySprite(0, 0, Main.btnVoteRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    if (Main.soundOn) Main.sTap.play();
                    MenuScene.voteTheApp();
                }
                return true;
            }
        };
        // The vote and sound buttons sit 120 px to the right and left of the how-to button's x.
        btnVote.setScale(.8f);
        btnVote.setPosition(btnHowTo.getX() + 120,
                GameConstants.CAMERA_HEIGHT - btnVote.getHeight() - 60);
        scene.attachChild(btnVote);
        scene.registerTouchArea(btnVote);

        // The rectangle spans x from W/2 - 1 to W/2 + 1, so its centre is exactly the screen
        // centre for the camera to chase.
        cameraPos = new Rectangle(GameConstants.CAMERA_WIDTH / 2 - 1, GameConstants.CAMERA_HEIGHT / 2 - 1, 2, 2);
        cameraPos.setVisible(false);
        scene.attachChild(cameraPos);
        Main.camera.setChaseEntity(cameraPos);

        // With binding on, the move and up events of a touch go to the area that received the
        // press, so the press/release pairing in each handler works even if the finger drifts off.
        scene.setTouchAreaBindingEnabled(true);

        // Must come after all four main buttons are positioned, because showMenu() reads their
        // current x and y as the animation start.
        showMenu();

        return scene;
    }


    /**
     * Checks the overlay flags in order and closes only the first one set. With none set, it hides
     * the banner and finishes Main.context, which exits the menu.
     */
    public static void back() {
        if (isHowOn) {
            howScene.back();
            isHowOn = false;
        } else if (isAboutOn) {
            aboutScene.back();
            isAboutOn = false;
        } else if (isCarSelectOn) {
            selectCarScene.back();
            isCarSelectOn = false;
        } else if (isAdOn) {
            // Closing the ad overlay also hides the banner.
            Main.hideAdmobBanner();
            adScene.back();
            isAdOn = false;
        } else {
            Main.hideAdmobBanner();
            Main.context.finish();
        }
    }

    // create how-to scene
    private static Scene createHowScene() {
        // Background disabled, so the menu stays visible under an 80 %-opaque black rectangle,
        // with the how-to image centred on top.
        Scene hScene = new Scene();
        hScene.setBackgroundEnabled(false);

        Rectangle blurr = new Rectangle(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
        blurr.setColor(0f, 0f, 0f, .8f);
        hScene.attachChild(blurr);

        MySprite bg = new MySprite(0, 0, Main.howToRegion);
        bg.setPosition(GameConstants.CAMERA_WIDTH / 2 - bg.getWidth() / 2, GameConstants.CAMERA_HEIGHT / 2
                - bg.getHeight() / 2);
        hScene.attachChild(bg);

        MySprite btnBack = new MySprite(0, 0, Main.btnBackRegion) {
            private boolean down = false;
            @Override
            public boolean onAreaTouched(TouchEvent event,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(.7f, .7f, .7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1f, 1f, 1f);
                    down = false;
                    if (Main.soundOn) Main.sTap.play();
                    MenuScene.back();
                }
                return true;
            }
        };
        // Back sits 28 px in from the right edge at y 656, the same spot as the score scene's back
        // button.
        btnBack.setPosition(GameConstants.CAMERA_WIDTH - btnBack.getWidth() - 28, 656);
        hScene.attachChild(btnBack);
        hScene.registerTouchArea(btnBack);
        // The flag is set here as well as by the caller; back() relies on it to call
        // howScene.back() instead of finishing the activity.
        isHowOn = true;

        hScene.setTouchAreaBindingEnabled(true);
        return hScene;
    }

    /**
     * Maps a car index to its texture: 0, 1 and 2 give the three player regions, and any other
     * index returns null.
     */
    public static TextureRegion orderToTextureRegion(int index) {
        TextureRegion region = null;

        switch (index) {
            case 0:
                region = Main.player1Region;
                break;
            case 1:
                region = Main.player2Region;
                break;
            case 2:
                region = Main.player3Region;
                break;
        }
        return region;
    }

    /**
     * Opens the app's store page through a market: URI, using the activity stored by load().
     */
    public static void voteTheApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=com.draralia.highwayracing"));
        context.startActivity(marketIntent);
    }

    /**
     * Each main button slides from x = -width to the screen centre over 0.8 s with EaseBackInOut,
     * which overshoots and settles. The lower three first wait 0.04, 0.08 and 0.12 s, giving a
     * cascade. Their targets sit 5, 10 and 15 px further left; for example, btnQuit starts moving
     * at 0.12 s and stops at 0.92 s.
     */
    private static void showMenu() {
        btnPlay
                .registerEntityModifier(new MoveModifier(.8f, (-btnPlay
                        .getWidth()), (GameConstants.CAMERA_WIDTH / 2.0f - btnPlay.getWidth() / 2),
                        btnPlay.getY(), btnPlay.getY(),
                        EaseBackInOut.getInstance()));

        // A move whose start and end are the same works only as a delay before the real slide in
        // the sequence.
        MoveModifier highscoreMM1 = new MoveModifier(0.04f,
                btnHighScore.getX(), btnHighScore.getX(), btnHighScore.getY(),
                btnHighScore.getY());
        MoveModifier highScoreMM2 = new MoveModifier(.8f, -btnHighScore
                .getWidth(), GameConstants.CAMERA_WIDTH / 2.0f - btnHighScore.getWidth() / 2 - 5,
                btnHighScore.getY(), btnHighScore.getY(),
                EaseBackInOut.getInstance());
        SequenceEntityModifier highScoreSM = new SequenceEntityModifier(
                highscoreMM1, highScoreMM2);
        btnHighScore.registerEntityModifier(highScoreSM);

        MoveModifier moreGameMM1 = new MoveModifier(0.08f,
                btnMoreGame.getX(), btnMoreGame.getX(), btnMoreGame.getY(),
                btnMoreGame.getY());
        MoveModifier moreGameMM2 = new MoveModifier(.8f, -btnMoreGame
                .getWidth(), GameConstants.CAMERA_WIDTH / 2.0f - btnMoreGame.getWidth() / 2 - 10,
                btnMoreGame.getY(), btnMoreGame.getY(),
                EaseBackInOut.getInstance());
        SequenceEntityModifier moreGameSM = new SequenceEntityModifier(
                moreGameMM1, moreGameMM2);
        btnMoreGame.registerEntityModifier(moreGameSM);

        MoveModifier quitMM1 = new MoveModifier(0.12f, btnQuit.getX(), btnQuit
                .getX(), btnQuit.getY(), btnQuit.getY());
        MoveModifier quitMM2 = new MoveModifier(.8f, -btnQuit.getWidth(),
                GameConstants.CAMERA_WIDTH / 2.0f - btnQuit.getWidth() / 2 - 15, btnQuit.getY(),
                btnQuit.getY(), EaseBackInOut.getInstance());
        SequenceEntityModifier quitSM = new SequenceEntityModifier(quitMM1,
                quitMM2);
        btnQuit.registerEntityModifier(quitSM);
    }

    /**
     * Slides each main button from its current x to x = CAMERA_WIDTH, off the right edge, with the
     * same 0.04, 0.08 and 0.12 s staggered delays as showMenu(). Because it starts from getX() at
     * call time, a button still sliding in reverses from wherever it is. The last button stops at
     * 0.92 s, while Play's timer fires at 0.8 s.
     */
    static void hideMenu() {
        btnPlay
                .registerEntityModifier(new MoveModifier(.8f, btnPlay.getX(),
                        GameConstants.CAMERA_WIDTH, btnPlay.getY(), btnPlay.getY(), EaseBackInOut
                        .getInstance()));

        MoveModifier highscoreMM1 = new MoveModifier(0.04f,
                btnHighScore.getX(), btnHighScore.getX(), btnHighScore.getY(),
                btnHighScore.getY());
        MoveModifier highScoreMM2 = new MoveModifier(.8f, btnHighScore.getX(),
                GameConstants.CAMERA_WIDTH, btnHighScore.getY(), btnHighScore.getY(),
                EaseBackInOut.getInstance());
        SequenceEntityModifier highScoreSM = new SequenceEntityModifier(
                highscoreMM1, highScoreMM2);
        btnHighScore.registerEntityModifier(highScoreSM);

        MoveModifier moreGameMM1 = new MoveModifier(0.08f,
                btnMoreGame.getX(), btnMoreGame.getX(), btnMoreGame.getY(),
                btnMoreGame.getY());
        MoveModifier moreGameMM2 = new MoveModifier(.8f,
                btnMoreGame.getX(), GameConstants.CAMERA_WIDTH, btnMoreGame.getY(),
                btnMoreGame.getY(), EaseBackInOut.getInstance());
        SequenceEntityModifier moreGameSM = new SequenceEntityModifier(
                moreGameMM1, moreGameMM2);
        btnMoreGame.registerEntityModifier(moreGameSM);

        MoveModifier quitMM1 = new MoveModifier(0.12f, btnQuit.getX(), btnQuit
                .getX(), btnQuit.getY(), btnQuit.getY());
        MoveModifier quitMM2 = new MoveModifier(.8f, btnQuit.getX(), GameConstants.CAMERA_WIDTH,
                btnQuit.getY(), btnQuit.getY(), EaseBackInOut.getInstance());
        SequenceEntityModifier quitSM = new SequenceEntityModifier(quitMM1,
                quitMM2);
        btnQuit.registerEntityModifier(quitSM);
    }

}
