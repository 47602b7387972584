/*
 * Checks frame timing with a 40 ms frame and a 60 ms frame, including the boundaries at 40 and 100
 * and the wrap-around.
 */
package com.drarano.landergame;

import static org.junit.Assert.assertSame;

import com.drarano.landergameframework.Image;

import org.junit.Test;

public class AnimationTest {
	@Test
	public void framesShowForTheirDurationsAndLoop() {
		Image first = new Image() {
		};
		Image second = new Image() {
		};
		Animation animation = new Animation();
		animation.addFrame(first, 40);
		animation.addFrame(second, 60);

		assertSame(first, animation.getImage());
		animation.update(39);
		assertSame(first, animation.getImage());
		animation.update(1);
		assertSame(second, animation.getImage());
		animation.update(59);
		assertSame(second, animation.getImage());
		animation.update(1);
		assertSame("starts over after the last frame", first, animation.getImage());
		// At this point the clock has wrapped to 0; adding 250 gives 250 % 100 = 50, which falls
		// inside the second frame's 40 to 100 span.
		animation.update(250);
		assertSame(second, animation.getImage());
	}
}
