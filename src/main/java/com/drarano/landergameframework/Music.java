/*
 * One playable track with play, pause and stop, plus looping and volume settings.
 */
package com.drarano.landergameframework;

public interface Music {
	/**
	 * Plays from where the track was paused, or from its start after stop.
	 */
	public void play();

	/**
	 * Does nothing when the track is not playing.
	 */
	public void pause();

	public void stop();

	public void setLooping(boolean looping);

	public void setVolume(float volume);
}
