/*
 * Drives the player's car sprite each frame. Sideways velocity and tilt come from Main.accX and
 * the current car's handling. Vertical speed follows GameScene.velY, lowered by 200 while
 * GameScene.tapped is set and by 280 while GameScene.powerUsing is set. An invisible collider and
 * an invisible camera-chase follower copy the sprite's position every frame. Touching either
 * pavement edge calls stop(), which ends the run, shows the explosion and schedules sounds and the
 * game-over screen. addToScene must run before stop(), because stop() registers its timers on the
 * stored scene.
 */
package com.draralia.highwayracing.customs;

import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Player {
	private MySprite player;
	private AnimatedSprite fire, explosed;
	private Rectangle collider, follower;
	private PhysicsHandler carHandler;
	/**
	 * Set only by stop(); it blocks steering and further edge checks, and is read through
	 * isFinished().
	 */
	private boolean finished;
	private Scene scene;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private String normalImage;
	private String celerateImage;
	/**
	 * Chooses which image toggle() loads next; false means the normal image is in the atlas.
	 */
	private boolean mToggleBox = false;
	private int collidedNumber;
	
	public Player(TextureRegion region, BitmapTextureAtlas aTexture,
			      String aNormalImage, String aCelerateImage) {
		this.mBitmapTextureAtlas = aTexture;
		this.normalImage = aNormalImage;
		this.celerateImage = aCelerateImage;
        finished = false;
        collidedNumber = 0;
		
		// Loads the normal image into the atlas at its origin, the same slot that toggle() later
		// overwrites.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, Main.context,
				normalImage, 0, 0);
		
		player = new MySprite(0, 0, region) {
			// Last seen GameScene.velY; comparing against it reapplies vertical speed only when
			// the scene speed changes.
			private float velY = GameScene.velY;
			// Local copies of the scene's tap and power flags, so setVelocityY is called only when
			// a state changes.
			private boolean tapped = false;
			private boolean powered = false;
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// While GameScene.isReady is true none of this runs, not even the superclass
				// update, so the physics handler does not move the car.
				if (!GameScene.isReady) {
					if (carHandler != null && finished == false) {
						if (Main.accX >= 1.0f) {
							// For example, accX 2.0 with handling 1 gives 2.0 * 110 * 2 = 440
							// horizontal velocity and a rotation of 6 degrees.
							carHandler.setVelocityX(Main.accX*110.0f*(GameScene.currentCar.getHandling()+1));
							setRotation(Main.accX*3.0f);
						}
						else if (Main.accX < 1.0f) {
							carHandler.setVelocityX(Main.accX*110.0f*(GameScene.currentCar.getHandling()+1));
							setRotation(Main.accX*3.0f);
						}
						else {
							carHandler.setVelocityX(0.0f);
							setRotation(0.0f);
						}
					}
					if (!finished) {
						// The right edge reaching CAMERA_WIDTH - PAVEMENT_WIDTH, or the left edge
						// reaching PAVEMENT_WIDTH, counts as a crash; the finished check lets this
						// path call stop() only once.
						if (getX() + getWidth() >= GameConstants.CAMERA_WIDTH - GameConstants.PAVEMENT_WIDTH || getX() <= GameConstants.PAVEMENT_WIDTH) {
							stop();
						}
					}
					if (velY != GameScene.velY) {
						velY = GameScene.velY;
						// A speed change keeps the current offsets: tapped gives velY - 200, and
						// power, applied afterwards, overrides it with velY - 280.
						if (tapped)
							carHandler.setVelocityY(velY - 200);
						else
							carHandler.setVelocityY(velY);
						
						if (powered)
							carHandler.setVelocityY(velY - 200 - 80);
					}
					
					if (tapped == false) {
						if (GameScene.tapped == true) {
							carHandler.setVelocityY(velY - 200);
							tapped = true;
						}
					} else {
						if (GameScene.tapped == false) {
							carHandler.setVelocityY(velY);
							tapped = false;
						}
					}
					
					if (powered == false) {
						if (GameScene.powerUsing) {
							carHandler.setVelocityY(velY - 200 - 80);
							powered = true;
						}
					} else {
						if (GameScene.powerUsing == false) {
							powered = false;
							// When power ends, speed returns to the tapped value or plain velY,
							// depending on the tap state.
							carHandler.setVelocityY(tapped ? velY - 200 : velY);
						}
					}
					
					super.onManagedUpdate(pSecondsElapsed);
				}
			}
		};
		// Centres the car on x 240 and puts its bottom edge 80 above CAMERA_HEIGHT.
		player.setPosition(240 - player.getWidth() / 2,
				GameConstants.CAMERA_HEIGHT - player.getHeight() - 80);
		
		// create fire animated sprite
		fire = new AnimatedSprite((player.getWidth()-38)/2,
		        					player.getHeight() - 8, Main.mFireTextureRegion);
		// An x of (width - 38) / 2 centres a 38-wide child under the car; the flame stays hidden
		// until showFire().
		fire.setVisible(false);
		player.attachChild(fire);
        
        // create explosed animated sprite
        explosed = new AnimatedSprite(-6, -50, Main.explosedTextureRegion) {
        };
        explosed.setVisible(false);
        player.attachChild(explosed);
        
        // The collision box is the sprite shrunk by 5 on every side and repositioned each frame to
        // follow the car.
        collider = new Rectangle(player.getX() + 5, 
        		player.getY() + 5, player.getWidth()-10, player.getHeight()-10) {
        	@Override
        	protected void onManagedUpdate(float pSecondsElapsed) {
        		setPosition(player.getX() + 5, player.getY() + 5);
        		super.onManagedUpdate(pSecondsElapsed);
        	}
        };
        collider.setVisible(false);
        
		carHandler = new PhysicsHandler(player);
		player.registerUpdateHandler(carHandler);
		
		// dist is fixed at creation, so the follower always stays dist above the car; at the car's
		// starting y this puts the follower at y 399.
		float dist = player.getY() - 400 + 1;
		follower = new Rectangle(239, player.getY()-dist, 2, 2) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setPosition(239, player.getY()-dist);
				Main.camera.updateChaseEntity();
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		follower.setVisible(false);
		
		carHandler.setVelocityY(GameScene.velY);
	}
	
	public void addToScene(Scene aScene) {
		this.scene = aScene;
		this.scene.attachChild(player);
		this.scene.attachChild(follower);
		this.scene.attachChild(collider);
        
        // The camera chases the follower rather than the car, so it ignores sideways movement and
        // keeps a fixed vertical offset.
        Main.camera.setChaseEntity(follower);
	}
	
	public void stop() {
		this.finished = true;
		GameScene.isGameOver = true;
		
		// Removing the physics handler freezes the car where it crashed.
		player.unregisterUpdateHandler(this.carHandler);
        showExplosed();
        
        if (Main.soundOn) {
            Main.sBlast.play();
            // Add 1 sec delay to play siren sound
            this.scene.registerUpdateHandler(new TimerHandler(1, false, 
    		    new ITimerCallback() {
    		        public void onTimePassed(final TimerHandler pTimerHandler) {
    		    		scene.unregisterUpdateHandler(pTimerHandler);
    		    		Main.sHighwayCop.play();
    		    		
    		    		// A random value from 0 to 1 exceeds 0.7 about 30% of the time, so roughly
    		    		// that share of crashes with sound on show the ad.
    		    		float rand = MathUtils.random(0f, 1f);
    		            if (rand > 0.7f)
    		                Main.showInterstitialAd();
    		        }
    		    }));
        }
        
        // The game-over screen appears 2.5 seconds after a crash whether or not sound is on; each
        // timer unregisters itself after firing once.
        this.scene.registerUpdateHandler(new TimerHandler(2.5f, false, 
    		    new ITimerCallback() {
    		        public void onTimePassed(final TimerHandler pTimerHandler) {
    		    		scene.unregisterUpdateHandler(pTimerHandler);
    		        	GameScene.showOver(true);
    		        }
    		    }));
	}
	
	public Rectangle getCollider() {
		return collider;
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	public float getY() {
		return player.getY();
	}
	
	/**
	 * Clears the atlas and reloads the other image at the same origin; because mToggleBox starts
	 * false, the first call loads celerateImage.
	 */
	public void toggle() {
        this.mBitmapTextureAtlas.clearTextureAtlasSources();
		this.mToggleBox = !this.mToggleBox;
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, Main.context,
				(this.mToggleBox) ? this.celerateImage : this.normalImage, 0, 0);
	}
	
	public void showFire() {
		// Loops frames 0 and 1 at 100 ms each.
		fire.animate(new long[]{100, 100}, 0, 1, true);
		fire.setVisible(true);
	}
	
	public void hideFire() {
		fire.stopAnimation();
		fire.setVisible(false);
	}
	
	public void showExplosed() {
		explosed.animate(100, true);
        explosed.setVisible(true);
	}
	
	public void hideExplosed() {
		explosed.stopAnimation();
        explosed.setVisible(false);
	}
}
