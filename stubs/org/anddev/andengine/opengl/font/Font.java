/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Measures text from its size: each character is six tenths of the size wide. */
public class Font {
	private final BitmapTextureAtlas mTexture;
	private final float mSize;
	private final int mColor;

	Font(final BitmapTextureAtlas pTexture, final float pSize, final int pColor) {
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public int getLineHeight() {
		return Math.round(this.mSize);
	}

	public int getStringWidth(final String pText) {
		return Math.round(pText.length() * this.mSize * 0.6f);
	}
}
