/*
 * Creates the music and sound objects a game plays, loaded by file name.
 */
package com.drarano.landergameframework;

public interface Audio {
	/**
	 * Opens a track from the app's assets.
	 */
	public Music createMusic(String fileName);

	/**
	 * Loads a short sound from the app's assets.
	 */
	public Sound createSound(String fileName);
}
