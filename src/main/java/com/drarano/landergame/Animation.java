/*
 * Loops frames by elapsed time: addFrame records each frame's cumulative end time, update advances
 * a clock that wraps at the total, and getImage picks the first frame ending after the clock.
 */
package com.drarano.landergame;

import com.drarano.landergameframework.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames shown one after another for their durations, starting over after the last.
 */
public class Animation {
	private final List<Image> images = new ArrayList<Image>();
	private final List<Long> endTimes = new ArrayList<Long>();
	private long totalTime = 0;
	private long animTime = 0;

	public void addFrame(Image image, long duration) {
		totalTime += duration;
		images.add(image);
		endTimes.add(totalTime);
	}

	public void update(long elapsedTime) {
		if (totalTime > 0) {
			animTime = (animTime + elapsedTime) % totalTime;
		}
	}

	public Image getImage() {
		for (int i = 0; i < images.size(); i++) {
			if (animTime < endTimes.get(i)) {
				return images.get(i);
			}
		}
		// Reached when there are no frames or every duration is zero.
		return null;
	}
}
