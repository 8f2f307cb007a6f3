/*
 * Keeps one track sprite centred on x 240 and stacked upward through the shared GameScene.trackY
 * cursor. Each placement puts the bottom 200 above the cursor, then moves the cursor up by height
 * plus 200; for example, trackY 800 and height 400 give y 200 and a new trackY of 200. A sprite
 * more than 400 below the camera centre moves to the top and sets canDetach(), which stays true.
 */
package com.draralia.highwayracing.customs;

import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Track {
	private MySprite track;
	private Scene scene;
	private boolean detach = false;
	private float pY;
	
	public Track(TextureRegion region) {
		track = new MySprite(0, 0, region) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
                if(Main.camera.getCenterY() + 400 < this.getY()) {
                    detach = true;
                    
                    this.setPosition(240 - track.getWidth()/2, GameScene.trackY - this.getHeight() - 200);
                    GameScene.trackY -= this.getHeight() + 200;
                }
                super.onManagedUpdate(pSecondsElapsed);
			}
		};
		track.setPosition(240 - track.getWidth()/2, GameScene.trackY - track.getHeight() - 200);
		GameScene.trackY -= track.getHeight() + 200;
	}
	
	public void addToScene(Scene scene) {
		this.scene = scene;
		this.scene.attachChild(track);
	}
	
	public boolean canDetach() {
		return this.detach;
	}
	
	public MySprite getTrack() {
		return this.track;
	}
}
