/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Moves one value from its start to its end over the duration. */
public abstract class SingleValueSpanModifier extends EntityModifier {
	private final float mFromValue, mToValue;

	protected SingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onApply(final Entity pEntity, final float pPercentageDone) {
		this.onSetValue(pEntity, this.mFromValue + (this.mToValue - this.mFromValue) * pPercentageDone);
	}

	protected abstract void onSetValue(final Entity pEntity, final float pValue);
}
