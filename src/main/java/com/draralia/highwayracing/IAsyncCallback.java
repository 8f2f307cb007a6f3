/*
 * Callback pair: workToDo holds the work, onComplete the follow-up step.
 */
package com.draralia.highwayracing;

public interface IAsyncCallback {
	public void workToDo();

	public void onComplete();
}
