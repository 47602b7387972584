/*
 * Draws the menu background, a score window and the best score from Settings with thousands
 * separators. It leaves for MainMenuScreen when a touch lifts over the go-back image or the back
 * key is pressed. Theme music follows the activity's pause and resume, and restarts only when
 * musicOn is 1.
 */
package com.drarano.landergame;

import android.graphics.Color;
import android.graphics.Paint;

import com.drarano.landergameframework.Game;
import com.drarano.landergameframework.Graphics;
import com.drarano.landergameframework.Input.TouchEvent;
import com.drarano.landergameframework.Screen;

import java.util.List;

/**
 * Shows the best score. Go back, or the back key, returns to the main menu.
 */
public class showScores extends Screen {

	public showScores(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		for (TouchEvent event : touchEvents) {
			// The bounds are exclusive, so a lift counts from x 141 to 338 and y 441 to 488,
			// inside where paint draws the go-back image from (140, 440).
			if (event.type == TouchEvent.TOUCH_UP && event.x > 140 && event.x < 339 && event.y > 440
					&& event.y < 489) {
				backButton();
				// Returning skips the rest of the batch once setScreen has replaced this screen.
				return;
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.menu, 0, 0);
		g.drawImage(Assets.highscoreWindow, 80, 220);

		Paint paint = new Paint();
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.CYAN);
		g.drawString(String.format("%,d", Settings.highScoreLander), 240, 360, paint);

		g.drawImage(Assets.gobackbut, 140, 440);
	}

	@Override
	public void pause() {
		Assets.theme.pause();
	}

	@Override
	public void resume() {
		if (Settings.musicOn == 1) {
			Assets.theme.play();
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		game.setScreen(new MainMenuScreen(game));
	}
}
