/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;
	/**
	 * Only EaseBackInOut is accepted here, unlike AndEngine, which takes any IEaseFunction; null
	 * here means linear motion.
	 */
	private final EaseBackInOut mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final EaseBackInOut pEaseFunction) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onApply(final Entity pEntity, final float pPercentageDone) {
		final float done = this.mEaseFunction == null ? pPercentageDone
				: this.mEaseFunction.getPercentage(pPercentageDone);
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * done,
				this.mFromY + (this.mToY - this.mFromY) * done);
	}
}
