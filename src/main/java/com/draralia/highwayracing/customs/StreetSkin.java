/*
 * Keeps one background sprite centred on x 240 and stacked upward through the shared
 * GameScene.skinY cursor. Each placement puts the bottom 100 above the cursor, then moves the
 * cursor up by height plus 100; for example, skinY 0 and height 500 give y -600 and a new skinY of
 * -600. A sprite more than 400 below the camera centre moves to the top and sets canDetach(),
 * which stays true.
 */
package com.draralia.highwayracing.customs;

import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StreetSkin {
	private MySprite skin;
	private Scene scene;
	private boolean detach = false;
	private float pY;
	
	public StreetSkin(TextureRegion region) {
		skin = new MySprite(0, 0, region) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
                if(Main.camera.getCenterY() + 400 < this.getY()) {
                    detach = true;
                    
                    this.setPosition(240 - skin.getWidth()/2, GameScene.skinY - this.getHeight() - 100);
                    GameScene.skinY -= this.getHeight() + 100;
                }
                super.onManagedUpdate(pSecondsElapsed);
			}
		};
		skin.setPosition(240 - skin.getWidth()/2, GameScene.skinY - skin.getHeight() - 100);
		GameScene.skinY -= skin.getHeight() + 100;
	}
	
	public void addToScene(Scene scene) {
		this.scene = scene;
		this.scene.attachChild(skin);
	}
	
	public boolean canDetach() {
		return this.detach;
	}
	
	public MySprite getSkin() {
		return this.skin;
	}
}
