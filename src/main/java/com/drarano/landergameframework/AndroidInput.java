/*
 * Touch callbacks arrive on the UI thread and are queued as events. When a frame asks, the whole
 * queue is handed over and a new list is swapped in under the same lock that guards adding.
 */
package com.drarano.landergameframework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's MotionEvents into a TouchEvent for each finger going down or up, scaled from
 * the view's size into frame coordinates.
 */
public class AndroidInput implements Input, View.OnTouchListener {
	private final int frameWidth, frameHeight;
	private List<TouchEvent> pending = new ArrayList<TouchEvent>();

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		// A cancelled gesture counts as a lift, so it still ends with a TOUCH_UP.
		case MotionEvent.ACTION_CANCEL:
			type = TouchEvent.TOUCH_UP;
			break;
		default:
			// Moves and other actions are consumed but produce no event.
			return true;
		}
		int pointer = event.getActionIndex();
		TouchEvent touch = new TouchEvent();
		touch.type = type;
		// Example: on a 1080-wide view, x 540 scales to 540 * 480 / 1080 = 240.
		touch.x = (int) (event.getX(pointer) * frameWidth / view.getWidth());
		touch.y = (int) (event.getY(pointer) * frameHeight / view.getHeight());
		synchronized (this) {
			pending.add(touch);
		}
		return true;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = pending;
		// Because a fresh list replaces the returned one, later touches never reach the list the
		// caller holds.
		pending = new ArrayList<TouchEvent>();
		return events;
	}
}
