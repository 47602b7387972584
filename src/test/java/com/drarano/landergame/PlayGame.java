/*
 * Plays a scripted session for inspection instead of asserting anything. It starts a host, saves a
 * screenshot, then for each tap from the taps system property it taps, runs 60 frames and saves
 * the next numbered screenshot.
 */
package com.drarano.landergame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

/**
 * Starts the game on a 480 x 800 screen and plays the taps given as -Dtaps="x,y x,y,holdMillis ...",
 * in frame coordinates. Saves what the screen shows after the start and after each tap, a second
 * later, as target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PlayGame {
	@Test
	public void play() throws IOException {
		GameHost host = new GameHost();
		host.frames(60);
		save(host, 0);
		String taps = System.getProperty("taps", "").trim();
		int count = 0;
		// A missing or blank property gives no taps and only 00.png; taps are split on whitespace,
		// so "10,20 30,40,500" is two taps, the second held 500 ms.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] parts = tap.split(",");
			host.tap(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					parts.length > 2 ? Long.parseLong(parts[2]) : 32);
			host.frames(60);
			save(host, ++count);
		}
	}

	private static void save(GameHost host, int number) throws IOException {
		// %02d pads the number, so tap 3 writes 03.png and names sort in order up to 99.
		File file = new File(String.format("target/screens/%02d.png", number));
		host.save(file);
		System.out.println("saved " + file + " (" + host.screen().getClass().getSimpleName() + ")");
	}
}
