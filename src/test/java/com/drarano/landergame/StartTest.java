/*
 * Checks that building a GameHost alone reaches the main menu with the theme playing and every
 * public Assets field loaded, except the names that no loading code fills.
 */
package com.drarano.landergame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Declared in Assets, but no loading code names a file for them. */
	private static final List<String> NEVER_LOADED = Arrays.asList("button", "undone", "done1", "done2", "swoosh");

	@Test
	public void startReachesTheMenuWithEveryAssetAndTheTheme() throws Exception {
		GameHost host = new GameHost();

		assertTrue(host.screen() instanceof MainMenuScreen);
		// field.get(null) works only on static fields, and a null value fails with the field's
		// name as the message.
		for (Field field : Assets.class.getFields()) {
			if (!NEVER_LOADED.contains(field.getName())) {
				assertNotNull(field.getName(), field.get(null));
			}
		}
		assertTrue("theme plays", host.players.get(0).isPlaying());
	}
}
