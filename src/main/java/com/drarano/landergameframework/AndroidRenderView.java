/*
 * Each run measures the seconds since the previous one, runs a frame into the buffer and
 * invalidates the view, so onDraw stretches the buffer to the view's full size. resume and pause
 * start and stop the chain of delayed posts that keeps run going.
 */
package com.drarano.landergameframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Shows the frame buffer scaled to the view, and runs the game's frame loop on the main thread,
 * a frame about every 16 ms while the game is resumed.
 */
public class AndroidRenderView extends View implements Runnable {
	private static final long FRAME_MILLIS = 16;

	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Rect dstRect = new Rect();
	private boolean running = false;
	private long lastFrameTime;

	public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
	}

	public void resume() {
		running = true;
		// Resetting the time keeps the first frame after a pause from receiving the whole paused
		// span as its delta.
		lastFrameTime = SystemClock.uptimeMillis();
		// Removing pending posts first stops a second resume from running two loops at once.
		handler.removeCallbacks(this);
		handler.postDelayed(this, FRAME_MILLIS);
	}

	public void pause() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (!running) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		float deltaTime = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		game.runFrame(deltaTime);
		invalidate();
		if (running) {
			handler.postDelayed(this, FRAME_MILLIS);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
	}
}
