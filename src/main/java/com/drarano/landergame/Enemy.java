/*
 * Holds an object's centre point, which the setters change one axis at a time.
 */
package com.drarano.landergame;

/**
 * Something in the game placed by its center.
 */
public class Enemy {
	private int centerX, centerY;

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}
}
