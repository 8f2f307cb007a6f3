/*
 * Holds one car's stats twice: as floats for gameplay (speed, handling, turbo) and as separate
 * integers for display. It also keeps the texture regions and atlas drawn while playing and while
 * selecting, plus two image name strings. The full constructor fills every field except the two
 * image names, which stay null until their setters run. The integer and float versions of a stat
 * are independent, so changing one never updates the other.
 */
package com.draralia.highwayracing;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Car {
	/**
	 * Gameplay values; getBaseSpeed is the one read by other code to set enemy speed.
	 */
	private float baseSpeed, handling, turbo;
	/**
	 * Display-only integers, kept apart from the float stats above and never derived from them.
	 */
	private int displaySpeed, displayHandling, displayTurbo;
	private TextureRegion playingTextureRegion, selectingTextureRegion;
	private BitmapTextureAtlas playingTextureAtlas;
	private String normalImage, celerateImage;

	/**
	 * Leaves the stats at 0 and the textures and atlas null; the atlas has no setter, so a car
	 * built this way can never get one.
	 */
	public Car() {

	}

	public Car(float aSpeed, float aHandling, float aTurbo, int aDisplaySpeed,
			int aDisplayHandling, int aDisplayTurbo,
			TextureRegion aPlayingTexureRegion,
			BitmapTextureAtlas aPlayingTextureAtlas,
			TextureRegion aSelectingTextureRegion) {
		baseSpeed = aSpeed;
		handling = aHandling;
		turbo = aTurbo;
		displaySpeed = aDisplaySpeed;
		displayHandling = aDisplayHandling;
		displayTurbo = aDisplayTurbo;
		playingTextureRegion = aPlayingTexureRegion;
		playingTextureAtlas = aPlayingTextureAtlas;
		selectingTextureRegion = aSelectingTextureRegion;
	}

	public float getBaseSpeed() {
		return baseSpeed;
	}

	public void setBaseSpeed(float aSpeed) {
		baseSpeed = aSpeed;
	}

	public int getDisplaySpeed() {
		return displaySpeed;
	}

	/**
	 * Changes only the integer display speed; baseSpeed is changed only through setBaseSpeed.
	 */
	public void setSpeed(int aSpeed) {
		displaySpeed = aSpeed;
	}

	public float getHandling() {
		return handling;
	}

	public void setHandling(float aHandling) {
		handling = aHandling;
	}

	public int getDisplayHandling() {
		return displayHandling;
	}

	public void setDisplayHandling(int aHandling) {
		displayHandling = aHandling;
	}

	public float getTurbo() {
		return turbo;
	}

	public void setTurbo(float aTurbo) {
		turbo = aTurbo;
	}

	public int getDisplayTurbo() {
		return displayTurbo;
	}

	public void setDisplayTurbo(int aTurbo) {
		displayTurbo = aTurbo;
	}

	public TextureRegion getPlayingTextureRegion() {
		return playingTextureRegion;
	}

	public void setPlayingTextureRegion(TextureRegion aPlayingTextureRegion) {
		playingTextureRegion = aPlayingTextureRegion;
	}

	public TextureRegion getSelectingTextureRegion() {
		return selectingTextureRegion;
	}

	public void setSelectingTextureRegion(
			TextureRegion aSelectingTextureRegion) {
		selectingTextureRegion = aSelectingTextureRegion;
	}

	public String getNormalImage() {
		return normalImage;
	}

	public void setNormalImage(String aNormalImage) {
		normalImage = aNormalImage;
	}

	public String getCelerateImage() {
		return celerateImage;
	}

	public void setCelerateImage(String aCelerateImage) {
		celerateImage = aCelerateImage;
	}

	/**
	 * The atlas is read-only after construction; only the full constructor can give it a value.
	 */
	public BitmapTextureAtlas getPlayingTextureAtlas() {
		return playingTextureAtlas;
	}
	
	
}
