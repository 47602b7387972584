/*
 * Loads the shared assets before returning the first screen. After each frame it turns
 * MainMenuScreen's request flag into a dialog that can't be dismissed without a yes or a no.
 */
package com.drarano.landergame;

import android.app.AlertDialog;

import com.drarano.landergameframework.AndroidGame;
import com.drarano.landergameframework.Screen;

/**
 * The launcher activity. Creates the music, then starts on the splash loading screen.
 */
public class SampleGame extends AndroidGame {
	private AlertDialog confirmation;

	@Override
	protected Screen getInitScreen() {
		Assets.load(this);
		return new SplashLoadingScreen(this);
	}

	/**
	 * After each frame, asks once for the confirmation that MainMenuScreen waits on, and hands the
	 * answer back through waitingOnConf and pressedYes.
	 */
	@Override
	protected void runFrame(float deltaTime) {
		super.runFrame(deltaTime);
		// The null check keeps a second dialog from opening while the flag stays 1 on later
		// frames.
		if (MainMenuScreen.waitingOnConf == 1 && confirmation == null) {
			confirmation = new AlertDialog.Builder(this)
					.setMessage("Reset the high score?")
					.setPositiveButton("Yes", (dialog, which) -> answer(true))
					.setNegativeButton("No", (dialog, which) -> answer(false))
					.setCancelable(false)
					.show();
		}
	}

	private void answer(boolean yes) {
		// pressedYes is written before waitingOnConf becomes 2, so code that sees 2 also sees the
		// answer.
		MainMenuScreen.pressedYes = yes;
		MainMenuScreen.waitingOnConf = 2;
		confirmation = null;
	}
}
