/*
 * Runs the app under Robolectric the way a phone would. It starts the launcher activity, replays
 * the user's taps and prints what the user would see after each one: the front screen, any showing
 * dialog, the views, the latest toast and the sound state. The screens deque stands in for the
 * back stack, with the front activity at its head. open stops the current head before it pushes a
 * new screen. follow opens in-app intents, logs outside ones into link, and then pops finished
 * screens. launch must run first, because front, tap and print all peek at the head. The tests
 * reuse launch, user, front, sound and link.
 */
package com.ixterix.meditation_sound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixterix.studymusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start: launches the app under Robolectric as a phone does and plays the device's part.
 * The user's taps come from -Dtaps, separated by spaces: an id name taps that view in the front
 * window (a showing dialog first), track:N taps the picture of card N, item:N picks row N of the
 * showing list dialog, back presses back, wait:S lets S seconds pass.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** What System.exit turns into, so that the app's exit ends the run cleanly. */
	static class Exit extends SecurityException {
	}

	/**
	 * Installed only while taps run. checkPermission is overridden with an empty body so that
	 * every other permission check passes, including the one that resets the manager to null in
	 * the finally block.
	 */
	static final SecurityManager NO_EXIT = new SecurityManager() {
		@Override
		public void checkExit(int status) {
			// Exit is unchecked, so it travels out of the app's System.exit call, through user, to
			// whichever caller catches it.
			throw new Exit();
		}

		@Override
		public void checkPermission(Permission permission) {
		}
	};

	/**
	 * Robolectric's application for the current test; package name, resources and the
	 * started-activity queue all come from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * push, peek and pop all act on the head, so peek is the front screen and iteration runs from
	 * front to bottom.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/** The address of the latest intent that went outside the app. */
	String link;

	@Test
	public void start() throws Exception {
		launch();
		print("launch");
		System.setSecurityManager(NO_EXIT);
		try {
			// With the property unset, "".trim().split("\\s+") gives one empty string, which the
			// isEmpty check skips.
			for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
				if (tap.isEmpty())
					continue;
				user(tap);
				print(tap);
			}
		} catch (Exit e) {
			System.out.println("The app exited (System.exit).");
		} finally {
			// Cleared so the manager does not outlive this test in the shared JVM.
			System.setSecurityManager(null);
		}
	}

	/** Starts the launcher activity of the manifest, as the phone's home screen does. */
	void launch() throws ClassNotFoundException {
		// Media info for every data source stands in for the audio decoder.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The intent comes from the manifest's launcher entry and carries an explicit component,
		// which open needs.
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** One tap of the user's, then the device's part: the screens that it opens or closes. */
	void user(String tap) throws Exception {
		tap(tap);
		follow();
	}

	/**
	 * Throws a NullPointerException once every screen has closed, because peek then returns null.
	 */
	Activity front() {
		return screens.peek().get();
	}

	/** The raw sound that the player screen holds, by its resource name, and its state. */
	String sound() throws ReflectiveOperationException {
		// The first MainActivity met from the head down is the topmost player screen, so its
		// player is the one reported.
		for (ActivityController<? extends Activity> screen : screens)
			if (screen.get() instanceof MainActivity) {
				// The private field is read by reflection. Renaming it makes this throw
				// NoSuchFieldException.
				Field field = MainActivity.class.getDeclaredField("mediaPlayer");
				field.setAccessible(true);
				MediaPlayer player = (MediaPlayer) field.get(screen.get());
				// Gives text such as "drum2 playing" or, when not playing, the shadow state
				// lowercased, for example PAUSED becomes "paused". It gives "none" when the field
				// is null.
				return player == null ? "none"
						: app.getResources().getResourceEntryName(shadowOf(player).getSourceResId()) + " "
								+ (player.isPlaying() ? "playing" : shadowOf(player).getState().toString().toLowerCase());
			}
		// Reached when no player screen is on the stack.
		return "none";
	}

	private void open(Intent intent) throws ClassNotFoundException {
		if (!screens.isEmpty())
			screens.peek().pause().stop();
		// Assumes an explicit component; an intent with none would throw here.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, resume and makes the window visible, as a real launch does.
		screens.push(Robolectric.buildActivity(activity, intent).setup());
	}

	/** Opens what the front activity started, prints outside intents and closes finished screens. */
	private void follow() throws ClassNotFoundException {
		Intent next;
		// Drains every activity the app started since the last call, so a chain of starts is
		// followed in order.
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			// Only intents aimed at this package become screens. Implicit ones such as store links
			// are printed, and their data string is kept in link.
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName()))
				open(next);
			else
				System.out.println("outside intent: " + next.getAction() + " " + (link = next.getDataString()));
		}
		// Loops so that several finished screens in a row all close. If every screen finishes, the
		// stack ends empty and print reports "no screen".
		while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
			screens.pop().pause().stop().destroy();
			// The uncovered screen goes through restart and resume, matching a return from the
			// screen above it.
			if (!screens.isEmpty())
				screens.peek().restart().resume();
		}
	}

	private void tap(String tap) throws InterruptedException {
		Activity front = screens.peek().get();
		Dialog dialog = showingDialog();
		if (tap.equals("back")) {
			// A showing dialog takes the back press first, as on a device.
			if (dialog != null)
				dialog.onBackPressed();
			else
				front.onBackPressed();
		} else if (tap.startsWith("track:")) {
			// findViewHolderForAdapterPosition returns null for a card that is not laid out, so N
			// must be a card that is bound on screen.
			RecyclerView grid = (RecyclerView) front.findViewById(R.id.gridview);
			grid.findViewHolderForAdapterPosition(Integer.parseInt(tap.substring(6))).itemView.findViewById(R.id.black_img).performClick();
		} else if (tap.startsWith("item:")) {
			// Uses the latest alert dialog rather than showingDialog.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(tap.substring(5)));
		} else if (tap.startsWith("wait:")) {
			// The sleep timer ticks on a java.util.Timer thread in real time.
			for (int i = 0; i < Integer.parseInt(tap.substring(5)) * 10; i++) {
				// Each step passes 100 ms on both clocks. For example, wait:2 makes 20 steps, so
				// the timer thread and the main looper each advance 2 seconds.
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		} else {
			// The id name is looked up in the dialog first, then in the front window.
			int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
			View view = dialog != null ? dialog.findViewById(id) : null;
			(view != null ? view : front.findViewById(id)).performClick();
		}
		// Runs the work the tap posted, such as stub ad callbacks and handler messages, before
		// follow inspects started activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Dismissed dialogs stay in the shown list, so the isShowing check is needed. Searching from
	 * the end returns the newest one still up.
	 */
	private static Dialog showingDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--)
			if (dialogs.get(i).isShowing())
				return dialogs.get(i);
		return null;
	}

	private void print(String after) throws ReflectiveOperationException {
		System.out.println("== after " + after + " ==");
		if (screens.isEmpty()) {
			System.out.println("no screen");
			return;
		}
		Activity front = screens.peek().get();
		System.out.println("screen: " + front.getClass().getSimpleName());
		Dialog dialog = showingDialog();
		if (dialog != null) {
			System.out.println("dialog:");
			// List dialogs print their rows with the index that item:N expects, marking the
			// checked row.
			if (dialog instanceof AlertDialog) {
				ListView list = ((AlertDialog) dialog).getListView();
				for (int i = 0; i < list.getCount(); i++)
					System.out.println("  item:" + i + " \"" + list.getItemAtPosition(i) + "\"" + (list.isItemChecked(i) ? " (chosen)" : ""));
			} else
				printViews(dialog.getWindow().getDecorView(), "  ");
		}
		System.out.println("window:");
		printViews(front.getWindow().getDecorView(), "  ");
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("sound: " + sound());
	}

	/**
	 * App resource ids carry 0x7f in their top byte. For example, 0x7f0a0012 >>> 24 is 0x7f.
	 * NO_ID, which is -1, gives 0xff and 0 gives 0, so neither reaches getResourceEntryName, which
	 * would throw for them.
	 */
	private static boolean own(int resourceId) {
		return resourceId >>> 24 == 0x7f;
	}

	/** Prints each shown view that has an id, or a text: its id name, its words and its picture. */
	private void printViews(View view, String indent) {
		// A hidden view cuts off its whole subtree.
		if (!view.isShown())
			return;
		String line = own(view.getId()) ? app.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			line += " \"" + ((TextView) view).getText() + "\"";
		// Backgrounds not built from one of the app's resources, such as plain colours, fail the
		// own check and are left out.
		if (view.getBackground() != null && own(shadowOf(view.getBackground()).getCreatedFromResId()))
			line += " [" + app.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId()) + "]";
		if (!line.isEmpty())
			System.out.println(indent + line.trim());
		// Children keep the parent's indent, so the tree prints as a flat list.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printViews(((ViewGroup) view).getChildAt(i), indent);
	}
}
