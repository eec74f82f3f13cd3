/*
 * Tests the player screen through Launch. Each test launches, taps start to open MainActivity, and
 * records every MediaPlayer created from then on in players, in creation order. Cards are found in
 * the gridview RecyclerView by adapter position. picture compares the resource id a view's
 * background was inflated from, so images are checked by drawable id. After each test the
 * GameConfig instance's timer is stopped so a countdown cannot run on into the next test.
 */
package com.ixterix.meditation_sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixterix.studymusic.R;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Launch phone = new Launch();
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void openPlayer() throws Exception {
		phone.launch();
		// Registered after launch, so index 0 is the first player created from the start tap
		// onward.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		phone.user("start");
	}

	@After
	public void stopCountdown() {
		GameConfig.getInstance().stopTimer();
	}

	private View card(int position) {
		return ((RecyclerView) phone.front().findViewById(R.id.gridview)).findViewHolderForAdapterPosition(position).itemView;
	}

	private int cards() {
		// Counts laid-out children rather than adapter items. This matches the number of cards
		// only while every card of the category fits on screen.
		return ((RecyclerView) phone.front().findViewById(R.id.gridview)).getChildCount();
	}

	private static int picture(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private String stopwatch() {
		return ((Button) phone.front().findViewById(R.id.stop_watch_img)).getText().toString();
	}

	@Test
	public void gridShowsEachCategorysCards() throws Exception {
		// Keep-screen-on is a single bit in the window flags, so it is masked out.
		assertTrue((phone.front().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(10, cards());
		for (int i = 0; i < 10; i++)
			assertEquals(R.drawable.play, picture(card(i).findViewById(R.id.playing_img)));
		// radio1 is the right arrow: the three categories hold 10, 9 and 7 cards in turn.
		phone.user("radio1");
		assertEquals(9, cards());
		phone.user("radio1");
		assertEquals(7, cards());
		assertEquals("Forest Walk", ((TextView) card(0).findViewById(R.id.editText)).getText().toString());
		assertEquals("Spring", ((TextView) card(6).findViewById(R.id.editText)).getText().toString());
		assertEquals(R.drawable.spring, picture(card(6)));
	}

	@Test
	public void tappingCardsPlaysPausesResumesAndSwitches() throws Exception {
		phone.user("track:1");
		assertEquals("drum2 playing", phone.sound());
		// The first tap creates the player, and it must loop.
		assertTrue(players.get(0).isLooping());
		assertEquals(R.drawable.pause, picture(card(1).findViewById(R.id.playing_img)));
		phone.user("track:1");
		assertEquals("drum2 paused", phone.sound());
		assertEquals(R.drawable.play, picture(card(1).findViewById(R.id.playing_img)));
		phone.user("track:1");
		assertEquals("drum2 playing", phone.sound());
		phone.user("track:2");
		assertEquals("drum3 playing", phone.sound());
		assertEquals(R.drawable.play, picture(card(1).findViewById(R.id.playing_img)));
		assertEquals(R.drawable.pause, picture(card(2).findViewById(R.id.playing_img)));
		// After switching from card 1 to card 2, only one recorded player may still be playing.
		int playing = 0;
		for (MediaPlayer player : players)
			playing += player.isPlaying() ? 1 : 0;
		assertEquals(1, playing);
	}

	@Test
	public void eachCardOfTheThirdCategoryPlaysItsOwnSound() throws Exception {
		phone.user("radio1");
		phone.user("radio1");
		String[] sounds = {"forest_walk", "morning_seras", "sleep", "root_chkr", "summer", "bird", "spring"};
		for (int i = 0; i < sounds.length; i++) {
			phone.user("track:" + i);
			assertEquals(sounds[i] + " playing", phone.sound());
		}
	}

	/**
	 * Switching category must drop the player (sound "none"), and each end arrow turns to its
	 * unselect picture. A third radio1 at the last category stays at 7 cards.
	 */
	@Test
	public void arrowsMoveBetweenCategoriesStopTheSoundAndStopAtTheEnds() throws Exception {
		View left = phone.front().findViewById(R.id.radio0), right = phone.front().findViewById(R.id.radio1);
		phone.user("track:0");
		phone.user("radio1");
		assertEquals("none", phone.sound());
		assertEquals(9, cards());
		assertEquals(R.drawable.left_arrow, picture(left));
		phone.user("radio1");
		assertEquals(R.drawable.right_arrow_unselect, picture(right));
		phone.user("radio1");
		assertEquals(7, cards());
		phone.user("radio0");
		assertEquals(9, cards());
		assertEquals(R.drawable.right_arrow, picture(right));
		phone.user("radio0");
		assertEquals(R.drawable.left_arrow_unselect, picture(left));
		phone.user("radio0");
		assertEquals(10, cards());
		assertEquals(R.drawable.image1, picture(card(0)));
	}

	@Test
	public void sleepTimerCountsDownThenStopsTheSound() throws Exception {
		phone.user("track:0");
		phone.user("stop_watch_img");
		// The dialog opens with row 0 checked while no timer is stored.
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		phone.user("item:1");
		phone.user("wait:2");
		// A countdown from one minute read two real seconds later shows 58. It shows 57 when a
		// tick lags, hence the range.
		assertTrue(stopwatch(), stopwatch().matches("00:00:5[78]"));
		assertEquals(R.drawable.stopwatch1, picture(phone.front().findViewById(R.id.stop_watch_img)));

		// Replaces the countdown with one second, so the next wait runs it out. The text must
		// clear, the picture reset, the sound stop and the stored timer return to 0.
		GameConfig.getInstance().startCountdown(1000);
		phone.user("wait:2");
		assertEquals("", stopwatch());
		assertEquals(R.drawable.stopwatch, picture(phone.front().findViewById(R.id.stop_watch_img)));
		assertEquals("none", phone.sound());
		assertEquals(0, PreferenceManager.getTimer());
		phone.user("stop_watch_img");
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		phone.user("item:0");
		assertEquals("Off", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void timerChoiceIsStoredAndRestartsInTheNextPlayer() throws Exception {
		// Expects no stored timer at the start, which relies on each test getting fresh
		// preferences.
		assertEquals(0, PreferenceManager.getTimer());
		phone.user("stop_watch_img");
		phone.user("item:10");
		phone.user("back");
		phone.user("start");
		phone.user("wait:2");
		// Row 10 is an hour and a half. The new player screen starts the stored timer again, so
		// two seconds in it reads 01:29:58, or 57 with lag.
		assertTrue(stopwatch(), stopwatch().matches("01:29:5[78]"));
		phone.user("stop_watch_img");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(10, dialog.getListView().getCheckedItemPosition());
		assertEquals("1.30 hour", dialog.getListView().getItemAtPosition(10));
	}

	@Test
	public void backReleasesThePlayerAndClosesTheScreen() throws Exception {
		phone.user("track:0");
		phone.user("back");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertTrue(phone.front() instanceof StartActivity);
		// A player screen that closes without back releases its sound as well.
		phone.user("start");
		phone.user("track:1");
		// finish alone does not pop the screen. wait:0 makes no sleep steps, but tap still idles
		// and follow then destroys the finished screen, which must bring its player to END.
		phone.front().finish();
		phone.user("wait:0");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
	}

	/**
	 * A run-out timer must not block playback: a later card tap plays and shows the pause picture.
	 */
	@Test
	public void cardsPlayAgainOnceTheTimerHasRunOut() throws Exception {
		phone.user("track:0");
		GameConfig.getInstance().startCountdown(1000);
		phone.user("wait:2");
		phone.user("track:1");
		assertEquals("drum2 playing", phone.sound());
		assertEquals(R.drawable.pause, picture(card(1).findViewById(R.id.playing_img)));
	}
}
