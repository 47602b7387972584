/*
 * Starts SampleGame under Robolectric and drives it like a device: touches and back presses go
 * through normal dispatch, and time advances by idling the main looper so the game's own Handler
 * loop runs. Every MediaPlayer created is recorded, so tests can check what is playing.
 */
package com.drarano.landergame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.landergameframework.AndroidGame;
import com.drarano.landergameframework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for the tests and the example: the device's media decoder, touch screen
 * and display. Starts SampleGame and lets its own loop run on the test's clock.
 */
public class GameHost {
	public final ActivityController<SampleGame> controller;
	public final SampleGame game;
	public final View view;
	/** Every MediaPlayer the game made, in order: theme, gameplay and thrust first. */
	public final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	public GameHost() {
		// Every source gets a duration of 3,600,000 ms, one hour, and no preparation delay, so
		// tracks don't end during a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// ASSERT makes any MediaPlayer call in the wrong state fail the test, which checks
			// AndroidMusic's state tracking.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
			players.add(player);
		});
		controller = Robolectric.buildActivity(SampleGame.class).setup();
		game = controller.get();
		// The first child of the content frame is the render view that AndroidGame passed to
		// setContentView.
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// A few frames let the first screen paint before a test looks at it.
		frames(3);
	}

	/** Runs the game's loop for about this many 16 ms frames. */
	public void frames(int count) {
		// Idling the looper for 16 ms per frame fires the view's delayed run posts one after
		// another.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * count));
	}

	/** The back key, pressed and released, as the device delivers it. */
	public void pressBack() {
		// Activity calls onBackPressed on the up event of a back key whose down it tracked, so
		// both events are sent.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A value the game saved in its preferences, or null. */
	public String savedSetting(String key) {
		return game.getSharedPreferences("fidgetcounterPrefs", Context.MODE_PRIVATE).getString(key, null);
	}

	public Screen screen() {
		return game.getCurrentScreen();
	}

	/** A finger down at a point of the frame, the loop running while it is held, then up. */
	public void tap(int x, int y, long holdMillis) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The finger is held at least 32 ms, two frames, so a frame runs while it is down before
		// the up is queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(holdMillis, 32)));
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	public void tap(int x, int y) {
		tap(x, y, 32);
	}

	/**
	 * Sends one touch at a point of the frame to the window in front: a showing dialog, centred on
	 * the screen as a device shows it, or else the game view.
	 */
	public void touch(int action, int x, int y) {
		// Frame coordinates are scaled to view pixels, the reverse of AndroidInput's mapping; for
		// example, x 240 on a 1080-wide view becomes 540.
		float viewX = x * view.getWidth() / (float) AndroidGame.FRAME_WIDTH;
		float viewY = y * view.getHeight() / (float) AndroidGame.FRAME_HEIGHT;
		View target = view;
		View dialog = dialogView();
		if (dialog != null) {
			target = dialog;
			// A centred dialog begins half the size difference in, so subtracting that offset
			// moves the point into the dialog's own coordinates.
			viewX -= (view.getWidth() - dialog.getWidth()) / 2f;
			viewY -= (view.getHeight() - dialog.getHeight()) / 2f;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		target.dispatchTouchEvent(event);
		event.recycle();
	}

	private View dialogView() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
	}

	/** What the screen shows: the game view, and a showing dialog centred over it. */
	public Bitmap screenshot() {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		View dialog = dialogView();
		if (dialog != null) {
			// Uses the same offset as touch, so the dialog is drawn where a device shows it.
			canvas.translate((view.getWidth() - dialog.getWidth()) / 2f, (view.getHeight() - dialog.getHeight()) / 2f);
			dialog.draw(canvas);
		}
		return bitmap;
	}

	/** The colour the screen shows at a point of the frame. */
	public int pixel(int x, int y) {
		// Integer division: on a 1080 x 1920 view, frame point (100, 180) maps to pixel (225,
		// 432).
		return screenshot().getPixel(x * view.getWidth() / AndroidGame.FRAME_WIDTH,
				y * view.getHeight() / AndroidGame.FRAME_HEIGHT);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
