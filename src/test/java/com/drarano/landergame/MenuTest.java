/*
 * Drives the main menu through a GameHost under Robolectric with native graphics. It taps frame
 * coordinates, then checks the current screen, the static Settings fields, the media players the
 * host records, pixel colors of the toggle icons, started intents, alert dialogs and saved
 * settings. Each test starts from a fresh host that has already run 30 frames on the menu.
 */
package com.drarano.landergame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	private GameHost host;

	@Before
	public void startOnTheMenu() {
		// waitingOnConf is static, so it is zeroed before a new host is built instead of keeping
		// whatever an earlier test left; resetThenNoKeepsTheBestScore expects it back at 0 after a
		// dialog is answered.
		MainMenuScreen.waitingOnConf = 0;
		host = new GameHost();
		// Thirty frames let the menu settle before any tap is made.
		host.frames(30);
	}

	@Test
	public void playOpensTheGameAndStopsTheTheme() {
		// Player 0 is the theme and player 1 the gameplay track, as the assertion messages name
		// them.
		host.tap(100, 355);

		assertTrue(host.screen() instanceof GameScreen);
		assertFalse("theme", host.players.get(0).isPlaying());
		assertTrue("gameplay", host.players.get(1).isPlaying());
	}

	@Test
	public void soundToggleFlipsTheSettingAndItsIcon() {
		// (272, 481) is a pixel in the icon whose toggle is tapped at (288, 497); green means on.
		assertTrue(isGreen(host.pixel(272, 481)));

		host.tap(288, 497);
		// Each tap flips soundOn between 1 and 0, so two taps return to the start.
		assertEquals(0, Settings.soundOn);
		assertFalse(isGreen(host.pixel(272, 481)));

		host.tap(288, 497);
		assertEquals(1, Settings.soundOn);
		assertTrue(isGreen(host.pixel(272, 481)));
	}

	@Test
	public void musicTogglePausesAndPlaysTheTheme() {
		host.tap(338, 497);
		assertEquals(0, Settings.musicOn);
		// Turning music off must also pause the theme player, not only change the flag and the
		// icon.
		assertFalse(host.players.get(0).isPlaying());
		assertFalse(isGreen(host.pixel(322, 481)));

		host.tap(338, 497);
		assertEquals(1, Settings.musicOn);
		assertTrue(host.players.get(0).isPlaying());
	}

	@Test
	public void shareSendsText() {
		// Robolectric records the started ACTION_SEND intent instead of launching anything, so it
		// can be read back below.
		host.tap(388, 497);

		Intent intent = shadowOf(host.game.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertNotNull(intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void resetAskedOnceAndYesClearsTheSavedBestScore() {
		Settings.highScoreLander = 4200;
		host.tap(447, 287);
		// Ten frames give the menu time to show the confirmation dialog.
		host.frames(10);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Exactly one dialog is shown, and the count is still 1 after the answer, so the menu does
		// not ask a second time.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.frames(2);
		assertEquals(0, Settings.highScoreLander);
		// savedSetting reads the persisted "highScore" back as a string, so the reset must reach
		// storage, not only the static field.
		assertEquals("0", host.savedSetting("highScore"));
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void resetThenNoKeepsTheBestScore() {
		Settings.highScoreLander = 4200;
		host.tap(447, 287);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.frames(2);

		assertEquals(4200, Settings.highScoreLander);
		assertEquals(0, MainMenuScreen.waitingOnConf);
	}

	@Test
	public void highScoresShowsTheScoresWithoutAskingAndGoesBack() {
		Settings.highScoreLander = 4200;
		host.tap(100, 415);
		host.frames(10);
		assertTrue(host.screen() instanceof showScores);
		// Tapping high scores at (100, 415) must not raise the reset question that (447, 287)
		// does.
		assertNull("no reset question", ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(host.players.get(0).isPlaying());

		// (240, 465) is the return tap on the scores screen; the back key is then checked as a
		// second way back, and neither path may change the best score.
		host.tap(240, 465);
		assertTrue(host.screen() instanceof MainMenuScreen);
		host.tap(100, 415);
		host.pressBack();
		assertTrue(host.screen() instanceof MainMenuScreen);
		assertEquals(4200, Settings.highScoreLander);
	}

	@Test
	public void backKeySavesTheSettingsAndEndsTheProcess() {
		host.tap(288, 497);
		host.pressBack();

		// The sound tap above leaves soundOn at 0, which must be persisted; ShadowProcess records
		// the kill instead of ending the test JVM.
		assertEquals(0, Integer.parseInt(host.savedSetting("soundOn")));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * Treats a color as green when its green channel is more than twice its red; for example (40,
	 * 200, 40) passes and (200, 200, 200) fails.
	 */
	private static boolean isGreen(int color) {
		return Color.green(color) > 2 * Color.red(color);
	}
}
