/*
 * Screens get input, drawing, sound and storage from these getters, and move to another screen
 * through setScreen.
 */
package com.drarano.landergameframework;

/**
 * A game: hands its screens the input, graphics, audio and file IO, and switches screens.
 */
public interface Game {
	public Input getInput();

	public Graphics getGraphics();

	public Audio getAudio();

	public FileIO getFileIO();

	/**
	 * Pauses and disposes the current screen, then resumes the given one.
	 */
	public void setScreen(Screen screen);
}
