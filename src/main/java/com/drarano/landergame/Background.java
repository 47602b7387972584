/*
 * Holds a backdrop's position, set once when constructed.
 */
package com.drarano.landergame;

/**
 * The backdrop's position.
 */
public class Background {
	private int bgX, bgY;

	public Background(int x, int y) {
		bgX = x;
		bgY = y;
	}
}
