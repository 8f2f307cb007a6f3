/*
 * A roadside sprite on the left edge (side 1) or right edge (any other side), stacked upward. Each
 * placement puts the house's bottom at GameScene.houseLY or houseRY and then raises that marker by
 * the house height plus 40, leaving a 40-pixel gap. When a house falls more than 400 below the
 * camera centre, it is re-stacked on top of its side the same way, so houses are reused.
 */
package com.draralia.highwayracing.customs;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class House {
	private MySprite house;
	private int side;
	private float pX, pY;
	private boolean detach;
	private Scene scene;
	public House(final int side) {
		this.side = side;
		this.detach = false;
		if (side == 1) {
			pX = 0;
		} else {
			// 480 - 67 = 413, aligning the house with the right screen edge.
			pX = GameConstants.CAMERA_WIDTH - 67;
		}
		// Right-side houses are flipped, so each house gets its own copy of the shared region and
		// flipping one leaves the others unchanged.
		house = new MySprite(0, 0, getRandomType().deepCopy()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				/*
				 * Check if a house out of camera bounds then move it above
				 * the last house on its side
				 */
				if (Main.camera.getCenterY() + 400 < getY()) {
					detach = true;
					if(side == 1) {
						setPosition(pX, GameScene.houseLY - getHeight());
						GameScene.houseLY -= getHeight() + 40;
					} else {
						setPosition(pX, GameScene.houseRY - getHeight());
						GameScene.houseRY -= getHeight() + 40;
					}
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		if(side == 1) {
			house.setPosition(pX, GameScene.houseLY - house.getHeight());
			// E.g. with houseLY 800 and a 120-high house, the house is placed at y 680 and houseLY
			// becomes 640.
			GameScene.houseLY -= house.getHeight() + 40;
		} else {
			house.setPosition(pX, GameScene.houseRY - house.getHeight());
			GameScene.houseRY -= house.getHeight() + 40;
			// Only right-side houses are mirrored; the flip stays in place when the house is
			// recycled.
			house.setFlippedHorizontal(true);
		}
	}
	
	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(this.house);
	}
	
	public boolean canDetach() {
		return detach;
	}
	
	public MySprite getHouse() {
		return house;
	}

	/**
	 * Each of the seven pavement regions is equally likely; the default branch cannot be reached.
	 */
	private TextureRegion getRandomType() {
		int rand = MathUtils.random(1, 7);
		TextureRegion type;
		switch (rand) {
		case 1:
			type = Main.pavementRegion1;
			break;
		case 2:
			type = Main.pavementRegion2;
			break;
		case 3:
			type = Main.pavementRegion3;
			break;
		case 4:
			type = Main.pavementRegion4;
			break;
		case 5:
			type = Main.pavementRegion5;
			break;
		case 6:
			type = Main.pavementRegion6;
			break;
		case 7:
			type = Main.pavementRegion7;
			break;
		default:
			type = Main.pavementRegion4;
		}
		return type;
	}

}
