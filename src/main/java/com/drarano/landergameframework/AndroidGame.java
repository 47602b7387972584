/*
 * Builds the services on creation, with the graphics and the render view sharing one bitmap and
 * input listening on that view, and asks for the first screen last. Lifecycle callbacks reach the
 * current screen in a set order relative to the render loop, and setScreen hands over between
 * screens.
 */
package com.drarano.landergameframework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * The activity a game runs in. It owns the 480 x 800 frame buffer that every screen draws into
 * and the view that shows it, and hands the current screen the activity's pause, resume and back
 * key.
 */
public abstract class AndroidGame extends Activity implements Game {
	public static final int FRAME_WIDTH = 480;
	public static final int FRAME_HEIGHT = 800;

	private AndroidRenderView renderView;
	private Graphics graphics;
	private Audio audio;
	private Input input;
	private FileIO fileIO;
	private Screen screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.RGB_565);
		renderView = new AndroidRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, FRAME_WIDTH, FRAME_HEIGHT);
		fileIO = new AndroidFileIO(this);
		// Runs after every service exists, so the first screen can use getGraphics, getAudio and
		// the others.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop stops before the screen pauses, just as onResume resumes the screen before
		// restarting the loop, so no frame runs on a paused screen.
		renderView.pause();
		screen.pause();
		if (isFinishing()) {
			// isFinishing marks the activity going away for good, the one case where the screen is
			// disposed here.
			screen.dispose();
		}
	}

	@Override
	public void onBackPressed() {
		screen.backButton();
	}

	/**
	 * The first screen, made once the graphics, audio, input and file IO exist.
	 */
	protected abstract Screen getInitScreen();

	/**
	 * One frame of the loop: the current screen updates, then the screen current after that paints.
	 */
	protected void runFrame(float deltaTime) {
		screen.update(deltaTime);
		screen.paint(deltaTime);
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public void setScreen(Screen screen) {
		if (screen == null) {
			throw new IllegalArgumentException("Screen must not be null");
		}
		this.screen.pause();
		this.screen.dispose();
		// The incoming screen is resumed before the swap, so it is never current while still
		// paused.
		screen.resume();
		this.screen = screen;
	}

	public Screen getCurrentScreen() {
		return screen;
	}
}
