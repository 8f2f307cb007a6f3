package com.draralia.highwayracing.scenes;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Hands fonts and scenes to the engine of the activity given to init().
 */
public class SceneManager {
	private static LayoutGameActivity context;

	public static void init(LayoutGameActivity pContext) {
		context = pContext;
	}

	public static void loadFont(Font font) {
		context.getEngine().getFontManager().loadFont(font);
	}

	/**
	 * The scene becomes the one the engine updates and touches from the next frame on.
	 */
	public static void setScene(Scene scene) {
		context.getEngine().setScene(scene);
	}
}
