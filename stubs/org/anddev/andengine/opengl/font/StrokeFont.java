/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class StrokeFont extends Font {
	private final float mStrokeWidth;
	private final int mStrokeColor;

	StrokeFont(final BitmapTextureAtlas pTexture, final float pSize, final int pColor, final float pStrokeWidth,
			final int pStrokeColor) {
		super(pTexture, pSize, pColor);
		this.mStrokeWidth = pStrokeWidth;
		this.mStrokeColor = pStrokeColor;
	}
}
