/*
 * Builds the high-score screen. It reads the saved score string from private shared preferences,
 * parses it into a ScoreList, and draws one rank/name/value row per entry over a background image.
 * run() also resets GameScene's scroll positions to 800, so the next game starts from that offset.
 * The back button and back() both return to a freshly built menu scene.
 */
package com.draralia.highwayracing.scenes;

import android.content.Context;
import android.util.Log;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.Score;
import com.draralia.highwayracing.ScoreList;
import com.draralia.highwayracing.customs.MySprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class ScoreScene {

    private static ScoreList scoreList;
    private static Scene scene;
    private static Rectangle cameraPos;

    private static LayoutGameActivity context;

    public static void load(LayoutGameActivity context) {
        ScoreScene.context = context;
    }

    public static Scene run() {
        scene = new Scene();
        scene.setBackground(new SpriteBackground(
                new MySprite(0, 0, Main.bgHighScoreRegion)));

        Main.sceneName = "Score";

        // Loaded on each run(), so scores saved since the last visit appear. When the key is
        // missing, the static scoreList keeps any list an earlier call parsed, and with no list at
        // all no rows are drawn.
        Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME,
                Context.MODE_PRIVATE);
        String scoreListString = Main.settings.getString(GameConstants.SCORE_KEY, null);
        Log.i("score", "score list preference = " + scoreListString);
        if (scoreListString != null) {
            scoreList = new ScoreList(scoreListString);
        }

        // reset game scene scroll positions
        GameScene.houseRY = 800f;
        GameScene.houseLY = 800f;
        GameScene.trackY = 800f;

        // generate Scores
        if (scoreList != null) {
            float startPosX = 50f;
            float startPosY = 210f;
            float hMargin = 45f;
            float vMargin = 95f;
            float scoreWidth = 166f;

            // Rows are 95 px apart from y 210, so row i = 2 sits at y 400. The rank goes at x 50,
            // the name at x 95, and the value is centred in a 166 px column starting at x 268.8.
            for (int i = 0; i < scoreList.size(); i++) {
                Score score = scoreList.get(i);

                Text text = new Text(0, 0, Main.scoreTextFont, (i + 1) + " -");
                text.setPosition(startPosX, startPosY + i * vMargin);
                scene.attachChild(text);

                text = new Text(0, 0, Main.scoreTextFont, "" + score.getName());
                text.setPosition(startPosX + hMargin, startPosY + i * vMargin);
                scene.attachChild(text);

                text = new Text(0, 0, Main.scoreTextFont, "" + score.getValue());
                // The value is measured before it is placed. A 40 px wide value gets x = 268.8 +
                // (166 - 40) / 2 = 331.8.
                float posX = 268.8f
                        + (scoreWidth - text.getWidth()) / 2;
                text.setPosition(posX, startPosY + i * vMargin);
                scene.attachChild(text);
            }
        }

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
                    // Release after a press on this button returns to the menu through back().
                    ScoreScene.back();
                }
                return true;
            }
        };
        btnBack.setPosition(GameConstants.CAMERA_WIDTH - btnBack.getWidth() - 28, 656);
        scene.attachChild(btnBack);
        scene.registerTouchArea(btnBack);

        // Like the other scenes, the camera chases an invisible 2x2 rectangle at the screen
        // centre.
        cameraPos = new Rectangle(GameConstants.CAMERA_WIDTH / 2 - 1, GameConstants.CAMERA_HEIGHT / 2 - 1, 2, 2);
        cameraPos.setVisible(false);
        scene.attachChild(cameraPos);
        Main.camera.setChaseEntity(cameraPos);

        scene.setTouchAreaBindingEnabled(true);
        return scene;
    }

    /**
     * Builds a new menu scene rather than restoring an old one, so the menu animation plays again.
     */
    public static void back() {
        SceneManager.setScene(MenuScene.run());
    }
}
