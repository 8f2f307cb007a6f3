/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The render view fills its parent; touches are stretched to the camera in Engine.onTouch. */
public class FillResolutionPolicy {
}
