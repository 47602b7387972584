/*
 * Tests two framework pieces under Robolectric. AndroidInput is expected to turn multi-finger
 * MotionEvents dispatched to a view into TouchEvents scaled from view size to frame size and
 * handed out in batches. AndroidAudio's Music is driven through play, pause and stop against a
 * MediaPlayer shadow that fails on any call the player's state forbids.
 */
package com.drarano.landergameframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.drarano.landergameframework.Input.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void touchesOfEachFingerAreScaledIntoTheFrame() {
		View view = new View(context);
		// The view is 240 x 400 and the frame 480 x 800, so each coordinate doubles: (10, 20)
		// becomes (20, 40).
		view.layout(0, 0, 240, 400);
		AndroidInput input = new AndroidInput(view, 480, 800);

		send(view, MotionEvent.ACTION_DOWN, 0, 10, 20);
		send(view, MotionEvent.ACTION_POINTER_DOWN, 1, 10, 20, 100, 150);
		// The expected list holds no entry for this MOVE, yet the later up of finger 0 carries the
		// moved position (12, 22), doubled to (24, 44).
		send(view, MotionEvent.ACTION_MOVE, 0, 12, 22, 101, 151);
		send(view, MotionEvent.ACTION_POINTER_UP, 0, 12, 22, 101, 151);
		// Events are fetched before the final UP, so the next call must return only that one
		// event.
		List<TouchEvent> events = input.getTouchEvents();
		// Only the remaining finger is sent here, at (101, 151), and it is expected as a TOUCH_UP
		// at (202, 302).
		send(view, MotionEvent.ACTION_UP, 0, 101, 151);

		assertEquals(3, events.size());
		assertTouch(events.get(0), TouchEvent.TOUCH_DOWN, 20, 40);
		assertTouch(events.get(1), TouchEvent.TOUCH_DOWN, 200, 300);
		assertTouch(events.get(2), TouchEvent.TOUCH_UP, 24, 44);
		events = input.getTouchEvents();
		assertEquals("only the events since the last call", 1, events.size());
		assertTouch(events.get(0), TouchEvent.TOUCH_UP, 202, 302);
		assertTrue(input.getTouchEvents().isEmpty());
	}

	@Test
	public void aStoppedTrackPlaysAgainAndPausingAnIdleTrackIsHarmless() {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every source reports a track of 3,600,000 ms with no preparation delay, so playback
		// cannot finish during the test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// ASSERT makes a call in a wrong state throw, so the opening pause and stop on an
			// unstarted track pass only if Music avoids calls the player's state forbids.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
			players.add(player);
		});
		Music music = new AndroidAudio(context).createMusic("jazzy.mp3");
		// The create listener collected the player that createMusic built, so it is the first in
		// the list.
		MediaPlayer player = players.get(0);

		music.pause();
		music.stop();
		music.play();
		assertTrue(player.isPlaying());
		music.pause();
		assertFalse(player.isPlaying());
		music.play();
		music.stop();
		assertFalse(player.isPlaying());
		music.play();
		// A stopped MediaPlayer cannot start until it is prepared again, so this checks that play
		// after stop still succeeds.
		assertTrue("plays again after stop", player.isPlaying());
	}

	/** A MotionEvent whose fingers stand at the given x, y pairs, in view pixels. */
	private static void send(View view, int action, int pointer, float... xy) {
		// xy holds x, y pairs, so an odd count drops the last value: three floats give one
		// pointer.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Ids follow array position, so pointer ids start again from 0 on every call.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The pointer index goes into the action's index bits to mark which finger a POINTER_DOWN
		// or POINTER_UP concerns; calls for DOWN, MOVE and UP pass 0.
		int fullAction = action | (pointer << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// Both times are 0 and the x and y precision are 1; the other zeros clear meta and button
		// state, device, edge flags, source and flags.
		MotionEvent event = MotionEvent.obtain(0, 0, fullAction, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// The event is recycled right after dispatch, so nothing that receives it may keep it.
		event.recycle();
	}

	private static void assertTouch(TouchEvent event, int type, int x, int y) {
		assertEquals(type, event.type);
		assertEquals(x, event.x);
		assertEquals(y, event.y);
	}
}
