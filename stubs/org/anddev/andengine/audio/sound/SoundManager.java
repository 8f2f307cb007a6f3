/* Stand-in for the AndEngine GLES1 engine, written for this game: it keeps state and runs callbacks, and draws or plays nothing. */
package org.anddev.andengine.audio.sound;

/** Its sound plays nothing, so it has nothing to manage. */
public class SoundManager {
}
