/*
 * Creates an enemy centred at the given x and y coordinates.
 */
package com.drarano.landergame;

public class Heliboy extends Enemy {

	public Heliboy(int x, int y) {
		setCenterX(x);
		setCenterY(y);
	}

}
