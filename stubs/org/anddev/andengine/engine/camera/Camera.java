/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;

public class Camera {
	private float mCenterX, mCenterY;
	private final float mWidth, mHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public float getMinX() {
		return this.mCenterX - this.mWidth / 2;
	}

	public float getMinY() {
		return this.mCenterY - this.mHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** Centres the camera on the chased entity. */
	public void updateChaseEntity() {
		// Unlike AndEngine, which centres on the entity's scene coordinates, this stub uses the
		// entity's own X/Y plus half its size, so a parent's position, scale or rotation is
		// ignored.
		if (this.mChaseEntity != null) {
			this.setCenter(this.mChaseEntity.getX() + this.mChaseEntity.getWidth() / 2,
					this.mChaseEntity.getY() + this.mChaseEntity.getHeight() / 2);
		}
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.updateChaseEntity();
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
