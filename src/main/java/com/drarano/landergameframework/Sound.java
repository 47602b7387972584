package com.drarano.landergameframework;

public interface Sound {
	/**
	 * Plays the sound once at a volume from 0 to 1.
	 */
	public void play(float volume);
}
