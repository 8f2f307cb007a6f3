/*
 * An oncoming car: a sprite moved down the screen by a physics handler at the current car's base
 * speed plus 40, and a hidden rectangle that follows it and calls player.stop() on contact. When
 * the sprite's top passes 400 below the camera centre, it is placed above GameScene.lastEnemy by a
 * random gap and becomes the new lastEnemy, so enemies are reused rather than recreated. From
 * level 3 an enemy may also drift sideways, bouncing between the road edges. addToScene attaches
 * both the sprite and its collider.
 */
package com.draralia.highwayracing.customs;

import android.util.Log;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Enemy {
	private MySprite enemy;
	private boolean isMoving = false, finished = false;
	private Rectangle collider;
	private PhysicsHandler carHandler;
	private int indexInEnemyList;
	private boolean randomizePlus = false; // set once level 4 raises the
											// chance of a moving enemy
	private boolean collided;
	private int randRange = 3;
	private Scene scene;
	private boolean detach = false;

	public Enemy(final float pY, boolean gap, final Player player) {

		super();

		final int rand = MathUtils.random(57, 423);

		enemy = new MySprite(rand, pY, getRandomType()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				/*
				 * Check if a enemy out of camera bounds then move it above
				 * the last enemy
				 */
				if (Main.camera.getCenterY() + 400 < getY()) {
					detach = true;

					// The new y puts this sprite's bottom a random GameScene.min to max gap above
					// lastEnemy's top; x keeps it 58 pixels inside each edge, e.g. a 60-wide
					// sprite gets x between 58 and 362.
					setPosition(MathUtils.random(58, GameConstants.CAMERA_WIDTH
							- this.getWidth() - 58), GameScene.lastEnemy
							.getY() - this.getHeight() - MathUtils.random(GameScene.min, GameScene.max));

					// Must come after the setPosition above, because the next recycled enemy
					// stacks on this one's new y.
					GameScene.lastEnemy = Enemy.this;
				}

				// Done once; because it runs before the roll below, an enemy still undecided at
				// level 4 rolls 1 to 2 instead of 1 to 3, raising the chance of moving from 1/3 to
				// 1/2.
				if (GameScene.currentLevel >= 4 && !randomizePlus) {
					randomizePlus = true;
					randRange = 2;// 1/2 probability
				}
				// isMoving is set whether or not the roll picks movement, so each enemy rolls only
				// once in its lifetime, even after being recycled.
				if (GameScene.currentLevel >= 3 && !isMoving) {
					isMoving = true;
					int rand = MathUtils.random(1, randRange);// 2: move
																// otherwise: stand still
					if (rand == 2) {
						rand = MathUtils.random(1, 2);// 1: go left 2: go right
						if (rand == 1) {
							carHandler
									.setVelocityX(-MathUtils.random(40, 70));
						} else {
							carHandler.setVelocityX(MathUtils.random(40, 70));
						}
					}
				}
				// While past x 57 or the matching right limit, a new inward speed of 40 to 70 is
				// picked each frame until the sprite is back inside.
				if (isMoving && getX() <= 57) { // collided with left
												// border
					carHandler.setVelocityX(MathUtils.random(40, 70));
				} else if (isMoving
						&& getX() >= GameConstants.CAMERA_WIDTH - enemy.getWidth()
								- 57) { // collided with right
										// border
					carHandler.setVelocityX(-MathUtils.random(40, 70));
				}

				// Runs the registered handlers, including carHandler, so the velocity set above
				// applies this frame.
				super.onManagedUpdate(pSecondsElapsed);
			}

		};
		Log.i("racerdev", "New Enemy");

		// Replaces the constructor's initial x with one that keeps the whole sprite 58 pixels
		// inside each screen edge.
		this.enemy.setPosition(
				MathUtils.random(58, GameConstants.CAMERA_WIDTH
						- this.enemy.getWidth() - 58),
				this.enemy.getY());// random x position on the road

		// Inset 4 pixels on every side, e.g. a 60x100 sprite gets a 52x92 box, so cars that only
		// touch at the edges do not count as a hit.
		collider = new Rectangle(enemy.getX() + 4, enemy.getY() + 4,
				enemy.getWidth() - 8, enemy.getHeight() - 8) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The collider is a separate scene child, not attached to the sprite, so it is
				// moved to the sprite every frame.
				this.setPosition(enemy.getX() + 4, enemy.getY() + 4);
				// player.stop() is called only while the player is not finished.
				if (!collided && !player.isFinished()
						&& this.collidesWith(player.getCollider())) {
					player.stop();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		collider.setVisible(false);

		carHandler = new PhysicsHandler(enemy);
		enemy.registerUpdateHandler(carHandler);
		carHandler.setVelocityY(GameScene.currentCar.getBaseSpeed() + 40);
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(this.enemy);
		scene.attachChild(this.collider);
	}
	
	public boolean canDetach() {
		return detach;
	}

	/**
	 * Each of the five enemy regions is equally likely; the default branch cannot be reached.
	 */
	private TextureRegion getRandomType() {
		int rand = MathUtils.random(1, 5);
		TextureRegion type;
		switch (rand) {
		case 1:
			type = Main.enemy1Region;
			break;
		case 2:
			type = Main.enemy2Region;
			break;
		case 3:
			type = Main.enemy3Region;
			break;
		case 4:
			type = Main.enemy4Region;
			break;
		case 5:
			type = Main.enemy5Region;
			break;
		default:
			type = Main.enemy5Region;
		}
		return type;
	}

	public float getY() {
		return enemy.getY();
	}

	public float getX() {
		return enemy.getX();
	}

	public MySprite getEnemy() {
		return enemy;
	}

	public Rectangle getCollider() {
		return collider;
	}

	public PhysicsHandler getPhysicHandler() {
		return carHandler;
	}

	public void setIndex(int index) {
		this.indexInEnemyList = index;
	}

	public int getIndex() {
		return indexInEnemyList;
	}

}
