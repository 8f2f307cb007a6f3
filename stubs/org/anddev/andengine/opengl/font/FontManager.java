/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.opengl.font;

/** Nothing is drawn, so nothing is uploaded. */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
