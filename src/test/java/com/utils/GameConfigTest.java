/*
 * Tests GameConfig's scale and countdown on a fresh instance rather than the shared one. Ticks
 * arrive as messages to the static MainActivity.timerHandler. The callback records arg1 for
 * tickWhat messages and null for any other, so a stray message shows up in ticks. The countdown
 * runs in real time on another thread, so waitMillis sleeps first and then drains the main looper
 * to deliver what was posted.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.ixterix.meditation_sound.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
	private final GameConfig config = new GameConfig();
	private final List<Integer> ticks = new ArrayList<>();

	@Before
	public void listen() {
		MainActivity.timerHandler = new Handler(Looper.getMainLooper(), msg -> ticks.add(msg.what == GameConfig.tickWhat ? msg.arg1 : null));
	}

	@After
	public void stop() {
		config.stopTimer();
		// Cleared so later tests do not post into this test's list.
		MainActivity.timerHandler = null;
	}

	private void waitMillis(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scaleTruncatesIntegersAndFallsBackForAZeroHeight() {
		config.designHeight = 1080;
		// The int overload truncates toward zero rather than rounding.
		assertEquals(187, config.scale(125));
		assertEquals(15.0F, config.scale(17.7777F), 0.001F);
		// A zero design height would divide by zero. scale instead sets it to 1280 and returns the
		// value unchanged.
		config.designHeight = 0;
		assertEquals(10.0F, config.scale(10.0F), 0.0F);
		assertEquals(1280, config.designHeight);
	}

	@Test
	public void aZeroCountdownPostsOneZeroTickAndCancelsTheOneBefore() throws Exception {
		config.startCountdown(5000);
		// Starting again cancels the five-second countdown, so within 1.3 s only the single 0 tick
		// arrives.
		config.startCountdown(0);
		waitMillis(1300);
		assertEquals(Arrays.asList(0), ticks);
	}

	@Test
	public void countdownTicksWholeSecondsOncePerSecond() throws Exception {
		// Each tick reports whole seconds left: about 1900 ms after the first second gives 1,
		// about 900 ms after the second gives 0.
		config.startCountdown(2900);
		waitMillis(1300);
		assertEquals(Arrays.asList(1), ticks);
		waitMillis(1000);
		assertEquals(Arrays.asList(1, 0), ticks);
	}
}
