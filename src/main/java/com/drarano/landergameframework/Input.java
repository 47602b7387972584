/*
 * Hands screens the touches made since they last asked, as down and up events.
 */
package com.drarano.landergameframework;

import java.util.List;

public interface Input {
	/**
	 * One finger going down or up, in frame coordinates.
	 */
	public static class TouchEvent {
		/**
		 * Only down and up are defined, so finger moves are not reported.
		 */
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;

		public int type;
		public int x, y;
	}

	/**
	 * Returns the touch events since the last call, oldest first.
	 */
	public List<TouchEvent> getTouchEvents();
}
