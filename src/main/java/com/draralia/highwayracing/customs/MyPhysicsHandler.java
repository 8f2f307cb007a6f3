/*
 * A physics handler that moves its entity in fixed steps of 1/pStepsPerSecond seconds and carries
 * leftover time to the next frame; e.g. at 60 steps, a 0.04 s frame runs two steps and keeps about
 * 0.0067 s.
 */
package com.draralia.highwayracing.customs;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;

public class MyPhysicsHandler extends PhysicsHandler {
	
	private final float mStepLength;
	private float mSecondsElapsedAccumulator;
	
	public MyPhysicsHandler(final IEntity pEntity, int pStepsPerSecond) {
		super(pEntity);
		// With 0 the step becomes infinite, so the entity never moves.
		mStepLength = 1f / pStepsPerSecond;
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		while (mSecondsElapsedAccumulator >= mStepLength) {
			super.onUpdate(mStepLength, pEntity);
			mSecondsElapsedAccumulator -= mStepLength;
		}
	}

}
