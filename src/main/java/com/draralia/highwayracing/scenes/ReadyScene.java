/*
 * Builds a bare scene with no background and no touch areas. Its only child is an invisible 2x2
 * rectangle at the screen centre, set as the camera's chase target so the view stays centred.
 * load() stores the activity, and each run() returns a new scene.
 */
package com.draralia.highwayracing.scenes;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.ScoreList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class ReadyScene {
    private static ScoreList scoreList;
    private static Scene scene;
    private static Rectangle cameraPos;
    private static LayoutGameActivity context;

    public ReadyScene() {
    }

    public static void load(LayoutGameActivity context) {
        ReadyScene.context = context;
    }

    /**
     * Sets the camera chase on every call, replacing whatever entity the previous scene had the
     * camera follow.
     */
    public static Scene run() {
        scene = new Scene();
        scene.setBackgroundEnabled(false);

        cameraPos = new Rectangle(GameConstants.CAMERA_WIDTH / 2 - 1, GameConstants.CAMERA_HEIGHT / 2 - 1, 2, 2);
        cameraPos.setVisible(false);
        scene.attachChild(cameraPos);
        Main.camera.setChaseEntity(cameraPos);

        scene.setTouchAreaBindingEnabled(true);
        return scene;
    }

}
