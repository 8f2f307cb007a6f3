/*
 * Runs one collectable power-up that falls at the current car's base speed plus 40 and is shown
 * only while GameScene.powerCollectable is set. Each frame an invisible collider, inset by 2,
 * follows the sprite. When it overlaps the player's collider, it plays a sound, calls
 * GameScene.getPower() and starts the collect animation. Once the sprite passes 400 below the
 * camera centre, it is moved up near an enemy further along GameScene.enemyList, chosen by
 * GameScene.anchorLevel. addToScene must run before any collection, since the animation's reset
 * timer is registered on the stored scene.
 */
package com.draralia.highwayracing.customs;

import android.util.Log;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.scenes.GameScene;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.util.MathUtils;

public class Power {
	private MySprite power;
	private Rectangle collider;
	private PhysicsHandler powerHandler;
	private Scene scene;
	private boolean collided = false;
	private boolean detach = false;
	/**
	 * True from a collection until the reset runs; it keeps the sprite updating while powers are
	 * not collectable, so its fade and scale modifiers can finish.
	 */
	private boolean isAnimating;
	
	public Power(final float pY, boolean aR, final Player player) {
		power = new MySprite(MathUtils.random(82, 350), pY, Main.powerRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// While powers are not collectable, the sprite hides unless the collect animation
				// is still running.
				if(GameScene.powerCollectable == false) {
					if(isAnimating == false) {
						this.setVisible(false);
					} else {
						super.onManagedUpdate(pSecondsElapsed);
					}
				} else {
					this.setVisible(true);
					
					collided = false;
					
	                // Camera centre plus 400 lies below the view; passing it sets detach, which
	                // stays true, and moves the sprite ahead.
	                if(Main.camera.getCenterY() + 400 < this.getY()) {
	                    detach = true;
	                    
	                    int lastEnemyIndex = GameScene.lastEnemy.getIndex();
	                    int arraySize = GameScene.enemyList.size();
	                    int indexOfEnemy;
	                    indexOfEnemy = getIndexOfEnemyNearPower(lastEnemyIndex, arraySize);
                		
                		// GameScene.enemyList must not be empty, because the index is taken modulo
                		// its size.
                		Enemy enemyNearPower = GameScene.enemyList.get(indexOfEnemy);
	                    // The new y puts the power's bottom 100 above the chosen enemy's y, at a
	                    // random x that keeps 82 clear on each side.
	                    this.setPosition(MathUtils.random(82.0f, GameConstants.CAMERA_WIDTH - this.getWidth() - 82), enemyNearPower.getY() - this.getHeight() - 100);
	                }
	                
					super.onManagedUpdate(pSecondsElapsed);
				}
			}
		};
		
		Log.i("racerdev", "New Enemy");
		// Replaces the first random x with one that keeps the sprite's whole width at least 82
		// from each screen side.
		power.setPosition(MathUtils.random(82, GameConstants.CAMERA_WIDTH-power.getWidth()-82), power.getY());
		
		collider = new Rectangle(power.getX()+2, 2+power.getY(), power.getWidth()-4, power.getHeight()-4) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Position sync and the hit test happen only while powers are collectable, so a
				// hidden power is never collected.
				if(GameScene.powerCollectable) {
					setPosition(power.getX()+2, power.getY()+2);
					
	                if(collided == false && !player.isFinished() && this.collidesWith(player.getCollider())) {
	    				if (Main.soundOn) {
	    					Main.sGetPower.play();
	    				}
	    				
	            		GameScene.getPower();
	            		
	            		showCollectedAnimation();
	            		collided = true;
	                }
				
					super.onManagedUpdate(pSecondsElapsed);
				}
            }
		};
		
        collider.setVisible(false);
        
		powerHandler = new PhysicsHandler(power);
		power.registerUpdateHandler(powerHandler);
		powerHandler.setVelocityY(GameScene.currentCar.getBaseSpeed() + 40);
	}
	
	/**
	 * Picks how many enemies past the last one to place the power near: 3 below level 4, 4 for
	 * levels 4 and 5, 5 for 6 and 7, and 7 from level 8 on, wrapping at arraySize. For example,
	 * last index 8, size 10 and level 5 give (8 + 4) % 10 = 2.
	 */
	private int getIndexOfEnemyNearPower(int lastEnemyIndex, int arraySize) {
		int indexOfEnemy;
		if(GameScene.anchorLevel < 4) {
			indexOfEnemy = (lastEnemyIndex + 3) % arraySize;
		} else if(GameScene.anchorLevel < 6) {
			indexOfEnemy = (lastEnemyIndex + 4) % arraySize;
		} else if(GameScene.anchorLevel < 8) {
			indexOfEnemy = (lastEnemyIndex + 5) % arraySize;
		} else if(GameScene.anchorLevel >= 8) {
			indexOfEnemy = (lastEnemyIndex + 7) % arraySize;
		} else {
			indexOfEnemy = (lastEnemyIndex + 4) % arraySize;
		}
		return indexOfEnemy;
	}
	
	public void addToScene(Scene aScene) {
		this.scene = aScene;
		this.scene.attachChild(power);
		this.scene.attachChild(collider);
	}
	
	public boolean canDetach() {
		return this.detach;
	}
	
	public float getY() {
		return power.getY();
	}
	
	public float getX() {
		return power.getX();
	}
	
	public MySprite getPower() {
		return power;
	}
	
    public Rectangle getCollider() {
    	return collider;
    }
    
    public PhysicsHandler getPhysicHandler() {
    	return powerHandler;
    }
    
	private void showCollectedAnimation() {
		// Additive blend, scaling from 1 to 3 while fading out over 0.4 s. The 0.8 s timer then
		// restores the premultiplied-alpha blend, alpha and scale for reuse.
		power.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        power.registerEntityModifier(new ScaleModifier(0.4f, 1.0f, 3.0f));
        power.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f));
        isAnimating = true;
        this.scene.registerUpdateHandler(new TimerHandler(0.8f, false, 
    		    new ITimerCallback() {
    		        public void onTimePassed(final TimerHandler pTimerHandler) {
    		    		scene.unregisterUpdateHandler(pTimerHandler);
    		    		
    						// The reset is posted to the update thread, so the sprite's blend,
    						// alpha and scale change between engine updates.
    						Main.context.runOnUpdateThread(new Runnable(){
    							public void run(){
    								isAnimating = false;
    								power.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    								power.setAlpha(1.0f);
    								power.setScale(1.0f);
    							}
    						});
    		        }
    		    }));
	}
	
}
