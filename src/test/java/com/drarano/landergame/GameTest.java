/*
 * Plays the game end to end through GameHost, reading and setting GameScreen's private fields by
 * reflection to steer and check it. Tests reach each state by tapping frame coordinates as a
 * player would. Where a precise outcome is needed, such as a slow landing or a crash, they place
 * the lander directly.
 */
package com.drarano.landergame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import com.drarano.landergameframework.FileIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private GameHost host;
	private GameScreen screen;

	@Before
	public void startAGame() {
		host = new GameHost();
		// This menu tap opens GameScreen, which the cast below relies on.
		host.tap(100, 355);
		screen = (GameScreen) host.screen();
		host.frames(15);
	}

	@Test
	public void readyShowsTheInstructionsAndATouchStartsTheFlight() throws Exception {
		assertEquals("Ready", get("state").toString());
		int window = host.pixel(100, 180);
		// Checks a colour range rather than an exact value, so small rendering differences still
		// pass.
		assertTrue("instructions window", Color.blue(window) > 0x38 && Color.blue(window) < 0x48 && Color.red(window) < 0x28);

		double y = (Double) get("yPos");
		host.tap(240, 100);
		host.frames(30);
		assertEquals("Running", get("state").toString());
		assertTrue("falls", (Double) get("yPos") > y);
	}

	@Test
	public void thrustersPushWhileHeldBurnFuelAndStopAtTheFloor() throws Exception {
		host.tap(240, 100);
		double xInc = (Double) get("xInc");
		// The finger stays down for all 20 frames, so the thruster keeps firing until the separate
		// up below.
		host.touch(MotionEvent.ACTION_DOWN, 60, 740);
		host.frames(20);
		assertTrue("left", (Double) get("xInc") < xInc - 0.3);
		assertTrue("thrust sound", host.players.get(2).isPlaying());
		assertTrue("fuel burns", GameScreen.fuelIs < 169);
		host.touch(MotionEvent.ACTION_UP, 60, 740);
		host.frames(2);
		assertFalse(host.players.get(2).isPlaying());
		xInc = (Double) get("xInc");
		host.frames(10);
		// A delta of 1e-9 allows only floating-point rounding; any thrust would change xInc by far
		// more.
		assertEquals("no thrust once lifted", xInc, (Double) get("xInc"), 1e-9);

		// A 320 ms hold, about 20 frames, gives the thruster time to move xInc by more than 0.3.
		host.tap(185, 740, 320);
		assertTrue("right", (Double) get("xInc") > xInc + 0.3);

		double yInc = (Double) get("yInc");
		host.tap(122, 714, 320);
		assertTrue("up", (Double) get("yInc") < yInc - 0.5);

		GameScreen.fuelIs = 1;
		yInc = (Double) get("yInc");
		host.tap(122, 714, 320);
		assertTrue("gravity only", (Double) get("yInc") > yInc);
		assertEquals(1, (int) GameScreen.fuelIs);
	}

	@Test
	public void aSlowTouchdownOnAPadScoresAndATapStartsTheNextLevel() throws Exception {
		host.tap(240, 100);
		set("curScore", 500);
		// A fall speed of 0.2 lands here, while the 2.0 used in touchingAPadTooFastExplodes
		// crashes.
		placeOverPad(0.2);
		host.frames(40);
		int landed = (Integer) get("curScore") - 500;
		assertEquals(get("newScore"), landed);
		// The total exceeds the sum of the fuel, pad and depth parts, so the landing earns more
		// than those three.
		assertTrue("landing bonus", landed > (Integer) get("score_fuel") + (Integer) get("score_pad")
				+ (Integer) get("score_depth"));
		assertEquals(GameScreen.fuelIs * 7, get("score_fuel"));
		assertTrue((Integer) get("score_pad") > 0 && (Integer) get("score_depth") > 0);
		host.frames(140);
		assertEquals("Landed", get("state").toString());

		// Cloned so the comparison still works if the next level rewrites the same array in place.
		int[] terrain = ((int[]) get("landPeaks")).clone();
		host.tap(240, 460);
		assertEquals("Running", get("state").toString());
		assertEquals(2, get("level"));
		assertEquals(500 + landed, get("curScore"));
		assertEquals(1.15, (Double) get("MaxYInc"), 1e-9);
		assertFalse("new terrain", Arrays.equals(terrain, (int[]) get("landPeaks")));
	}

	@Test
	public void hittingTheTerrainExplodesSavesTheBestAndATapReturnsToTheMenu() throws Exception {
		host.tap(240, 100);
		set("curScore", 7000);
		int x = columnAwayFromPads();
		int top = 800;
		// Because y grows downward, the smallest landPeaks value over these columns is the highest
		// ground under the lander.
		for (int i = x + 6; i <= x + 31; i++) {
			top = Math.min(top, ((int[]) get("landPeaks"))[i]);
		}
		set("xPos", (double) x);
		set("yPos", (double) top - 30);
		set("yInc", 0.5);
		host.frames(20);
		assertFalse((Boolean) get("shipAlive"));
		host.frames(110);
		assertEquals("GameOver", get("state").toString());
		// Game over has stored the 7000 score as the best, both in Settings and in the saved
		// preferences.
		assertEquals(7000, Settings.highScoreLander);
		assertEquals("7000", host.savedSetting("highScore"));

		host.tap(240, 400);
		assertTrue(host.screen() instanceof MainMenuScreen);
	}

	@Test
	public void touchingAPadTooFastExplodes() throws Exception {
		host.tap(240, 100);
		placeOverPad(2.0);
		host.frames(10);
		assertFalse((Boolean) get("shipAlive"));
		assertEquals("You came in too fast", get("StatusText"));
	}

	@Test
	public void driftingLeftOntoAPadTooFastExplodesUnscored() throws Exception {
		host.tap(240, 100);
		placeOverPad(0.2);
		set("xInc", -0.2);
		host.frames(40);
		assertFalse((Boolean) get("shipAlive"));
		assertEquals("unscored", 0, get("curScore"));
	}

	@Test
	public void pauseButtonBackKeyAndActivityPauseGiveThePauseMenu() throws Exception {
		host.tap(240, 100);
		// (388, 757) opens the pause menu, whose options at x 273 are resume at y 280, reset at y
		// 360 and return to the menu at y 420, as the asserts below show.
		host.tap(388, 757);
		assertEquals("Paused", get("state").toString());
		host.frames(15);
		host.tap(273, 280);
		assertEquals("resume", "Running", get("state").toString());

		host.pressBack();
		assertEquals("Paused", get("state").toString());
		host.frames(15);
		set("curScore", 3000);
		int[] terrain = ((int[]) get("landPeaks")).clone();
		host.tap(273, 360);
		assertEquals("reset", "Running", get("state").toString());
		assertFalse("new terrain", Arrays.equals(terrain, (int[]) get("landPeaks")));
		assertEquals("3000", host.savedSetting("highScore"));

		// Pausing and resuming the activity lands in the pause menu with the gameplay track,
		// player 1, stopped.
		host.controller.pause().resume();
		host.frames(15);
		assertEquals("Paused", get("state").toString());
		assertFalse(host.players.get(1).isPlaying());
		set("curScore", 3500);
		host.tap(273, 420);
		assertTrue(host.screen() instanceof MainMenuScreen);
		assertEquals(3500, Settings.highScoreLander);
	}

	@Test
	public void soundAndMusicTogglesInTheGame() throws Exception {
		host.tap(240, 100);
		// (288, 757) toggles sound and (338, 757) toggles music, which stops or starts the
		// gameplay track at once.
		host.tap(288, 757);
		assertEquals(0, Settings.soundOn);
		host.tap(338, 757);
		assertEquals(0, Settings.musicOn);
		assertFalse(host.players.get(1).isPlaying());
		host.tap(338, 757);
		assertEquals(1, Settings.musicOn);
		assertTrue(host.players.get(1).isPlaying());
	}

	@Test
	public void settingsSurviveARestart() {
		host.tap(388, 757);
		host.frames(15);
		host.tap(273, 420);
		host.frames(15);
		assertTrue(host.screen() instanceof MainMenuScreen);
		Settings.highScoreLander = 1234;
		// After this tap and the back key, the statics are overwritten, so the values checked
		// after the restart must come from what was saved.
		host.tap(338, 497);
		host.pressBack();
		Settings.musicOn = 1;
		Settings.highScoreLander = 0;

		host = new GameHost();
		assertEquals(0, Settings.musicOn);
		assertEquals(1234, Settings.highScoreLander);
		assertFalse("theme", host.players.get(0).isPlaying());
		host.tap(100, 355);
		assertFalse("gameplay", host.players.get(1).isPlaying());
	}

	@Test
	public void settingsSaveAndLoadThroughTheGamesFileIO() throws Exception {
		FileIO files = host.game.getFileIO();
		Settings.musicOn = 0;
		Settings.soundOn = 1;
		Settings.highScoreLander = 321;
		Settings.save(files);
		Settings.musicOn = 1;
		Settings.soundOn = 0;
		Settings.highScoreLander = 0;
		Settings.load(files);
		assertEquals(0, Settings.musicOn);
		assertEquals(1, Settings.soundOn);
		assertEquals(321, Settings.highScoreLander);

		try (OutputStream out = files.writeFile(".savedatabottle")) {
			// The second line isn't a number, so loading stops there: the first line's 1 is
			// applied, and the other values stay as they were.
			out.write("1\nloud\n999\n".getBytes());
		}
		Settings.load(files);
		assertEquals("read before the bad line", 1, Settings.musicOn);
		assertEquals(1, Settings.soundOn);
		assertEquals(321, Settings.highScoreLander);
	}

	/** Puts the lander just above the middle of the widest green pad, falling at the given speed. */
	private void placeOverPad(double yInc) throws Exception {
		int[] x = (int[]) get("landingpadLocX"), y = (int[]) get("landingpadLocY"), w = (int[]) get("landingpadLocW");
		int pad = 1;
		// Pad 0 is skipped and pads with x of 0 count as absent; the widest remaining pad is
		// chosen.
		for (int i = 1; i < 40; i++) {
			pad = x[i] > 0 && w[i] > w[pad] ? i : pad;
		}
		set("xPos", x[pad] + w[pad] / 2.0 - 19);
		set("yPos", y[pad] - 27 - 4.0);
		set("xInc", 0.0);
		set("yInc", yInc);
	}

	/** A column where the lander, 40 wide, overlaps no green pad. */
	private int columnAwayFromPads() throws Exception {
		int[] x = (int[]) get("landingpadLocX"), w = (int[]) get("landingpadLocW");
		for (int column = 1; column < 430; column++) {
			boolean clear = true;
			for (int pad = 0; pad < 40; pad++) {
				// A pad counts when its x is above 0 and its width above 22, and it blocks the
				// column if it comes within 2 pixels of the span from column to column + 40.
				if (x[pad] > 0 && w[pad] > 22 && x[pad] < column + 42 && x[pad] + w[pad] > column - 2) {
					clear = false;
				}
			}
			if (clear) {
				return column;
			}
		}
		throw new AssertionError("no column away from pads");
	}

	private Object get(String name) throws Exception {
		return field(name).get(screen);
	}

	private void set(String name, Object value) throws Exception {
		field(name).set(screen, value);
	}

	private static Field field(String name) throws Exception {
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
