/*
 * Plays looping sound tracks picked from a two-column grid, with tracks grouped into three
 * categories that the left and right arrow buttons step through. A sleep timer chosen from a
 * dialog stops playback when its countdown reaches zero. A banner ad sits at the bottom and falls
 * back to a Unity banner if it fails. The states list is the shared model: loadTracks fills it,
 * TrackAdapter draws tiles from it, playTrack and stopPlayback update it, and refreshPlayingIcons
 * copies it onto the bound holders. The timer runs through the static timerHandler, whose tick
 * messages update the stopwatch button.
 */
package com.ixterix.meditation_sound;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixterix.studymusic.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.utils.GameConfig;
import com.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Static so code outside the activity can post countdown ticks to it. It is set to null in
	 * onDestroy so the static field stops referring to this screen's views.
	 */
	public static Handler timerHandler;
	RecyclerView recyclerView;
	Button stopWatchButton, leftButton, rightButton;
	GameConfig scaler = GameConfig.getInstance();
	/**
	 * Holds one entry per tile: 1 shows the play icon, 2 shows the pause icon for the track in the
	 * player, and 3 locks the tile. Its indices line up with soundIds and with the holders list.
	 */
	ArrayList<Integer> states = new ArrayList<Integer>();
	TrackAdapter adapter;
	ArrayList<Integer> soundIds = new ArrayList<Integer>();
	LinearLayout adContainer;
	AdView adView;
	/**
	 * Indexed by the same position as timerLabels: index 10 is 90 minutes ("1.30 hour"). Both have
	 * 18 entries, so the dialog's choice and the saved preference index both arrays.
	 */
	int timerMinutes[] = new int[]{0 , 1, 3, 5, 10, 15, 20, 30, 45, 60, 90, 120, 180, 240, 300, 360, 420, 480};
	private MediaPlayer mediaPlayer;
	int pageImages[] = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4, R.drawable.image5, R.drawable.image6, R.drawable.image7, R.drawable.image8, R.drawable.image9,R.drawable.image10};
	int alternateImages[] = {R.drawable.image9, R.drawable.image10, R.drawable.image7, R.drawable.image8, R.drawable.image6, R.drawable.image3, R.drawable.image4,R.drawable.image3, R.drawable.image5};
	int themeImages[] = {R.drawable.forest_walk, R.drawable.sea_shore, R.drawable.sleep, R.drawable.root_chakr, R.drawable.summer, R.drawable.bird, R.drawable.spring};
	String themeNames[] = {"Forest Walk", "Morning Seashore", "Sleep", "Root Chakra", "Summer", "Bird", "Spring"};
	/**
	 * Set only when a locked tile (state 3) is tapped instead of playing it.
	 */
	int selectedPosition = 0;
	private int trackCount = 10;
	/**
	 * Index within the current category of the track loaded in mediaPlayer. playTrack compares a
	 * tapped position with it to decide between pause, resume and switch.
	 */
	private int playingPosition;
	private String selectedTimer = "Off";
	/**
	 * Selects the track set: 0, 1 or 2. The arrow handlers keep it in that range.
	 */
	private int category = 0;
	private ArrayList<String> timerLabels;
	/**
	 * Bound view holders kept by adapter position, so playback changes can redraw icons without
	 * rebinding.
	 */
	ArrayList<RecyclerView.ViewHolder> holders = new ArrayList<>();
	private View unityBanner;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timerHandler=null;
		// A screen destroyed other than by back, as on rotation, still frees its player and banner.
		if (mediaPlayer != null)
			mediaPlayer.release();
		adView.destroy();
	}

	@Override
	public void onBackPressed() {
		// A null or already released player throws here. The catch lets finish still run.
		try {
			mediaPlayer.reset();
			mediaPlayer.release();
		}catch (Exception e){
			e.printStackTrace();
		}
		finish();
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Keeps the display awake while tracks play.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initViews runs after setContentView because it looks up views. It may also start a saved
		// countdown.
		initViews();
		initTimerHandler();
		StartActivity.showAdOrFallback();
		initFacebookAd();
		PreferenceManager.setIs(false);
	}

	private void initTimerHandler() {
		// Formats each tick's remaining seconds onto the stopwatch button. A tick of zero or less
		// ends the timer and stops playback.
		timerHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 55){
				}else if (msg.what == GameConfig.tickWhat){
					// arg1 carries seconds. For 3725 it becomes 3,725,000 ms, which formats as
					// 01:02:05 (1 hour, 62 % 60 = 2 minutes, 3725 % 60 = 5 seconds).
					int timeInMilliseconds = msg.arg1*1000;
					if (timeInMilliseconds > 0) {
						String sMinutes = String.format("%02d:%02d:%02d",
								TimeUnit.MILLISECONDS.toHours(timeInMilliseconds),
								TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) % TimeUnit.HOURS.toMinutes(1),
								TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) % TimeUnit.MINUTES.toSeconds(1));
						stopWatchButton.setText(sMinutes);
						stopWatchButton.setBackgroundResource(R.drawable.stopwatch1);
					}else {
						stopWatchButton.setText("");
						stopWatchButton.setBackgroundResource(R.drawable.stopwatch);
						stopPlayback();
						PreferenceManager.setTimer(0);
						selectedTimer = "Off";
					}
				}
				return false;
			}
		});
	}

	private void initFacebookAd() {
		adContainer=(LinearLayout)findViewById(R.id.adViewFacebook);
		adView = new AdView(this,getResources().getString(R.string.fbBanner_playing), AdSize.BANNER_HEIGHT_50);
		adContainer.addView(adView);
		adView.loadAd();
		// Only onError acts, handing the banner slot to the Unity fallback.
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				showUnityBanner();
			}

			@Override
			public void onAdLoaded(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
	}

	private void showUnityBanner() {
		// Loads a Unity banner only while none is held. The listener clears the field on unload,
		// so a later error can load again.
		if(unityBanner == null) {
			UnityBanners.setBannerListener(new UnityBannerListener());
			UnityBanners.loadBanner(this, getResources().getString(R.string.unity_banner));
		}
	}

	private void initViews() {
		recyclerView = (RecyclerView)findViewById(R.id.gridview);
		stopWatchButton = (Button)findViewById(R.id.stop_watch_img);
		stopWatchButton.setTextSize(scaler.scale(15.0F));
		// Two columns, spaced by GridSpacingDecoration.
		recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
		recyclerView.addItemDecoration(new GridSpacingDecoration(scaler.scale(20)));
		leftButton = (Button)findViewById(R.id.radio0);
		rightButton = (Button)findViewById(R.id.radio1);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)stopWatchButton.getLayoutParams();
		// The stopwatch button is kept square, and its text is drawn over the stopwatch
		// background.
		layoutParams.height = layoutParams.width = scaler.scale(80);
		layoutParams.leftMargin = scaler.scale(300);
		stopWatchButton.setOnClickListener(this);
		loadTracks();
		adapter = new TrackAdapter(states);
		recyclerView.setAdapter(adapter);
		timerLabels = new ArrayList<>();
		timerLabels.add("Off");
		timerLabels.add("1 Minute");
		timerLabels.add("3 Minute");
		timerLabels.add("5 Minute");
		timerLabels.add("10 minute");
		timerLabels.add("15 minute");
		timerLabels.add("20 minute");
		timerLabels.add("30 minute");
		timerLabels.add("45 minute");
		timerLabels.add("1 hour");
		timerLabels.add("1.30 hour");
		timerLabels.add("2 hour");
		timerLabels.add("3 hour");
		timerLabels.add("4 hour");
		timerLabels.add("5 hour");
		timerLabels.add("6 hour");
		timerLabels.add("7 hour");
		timerLabels.add("8 hour");
		// Restores the saved timer choice. A nonzero index restarts the countdown from that
		// option's full length, for example index 3 gives 5 × 60 × 1000 = 300,000 ms.
		selectedTimer = timerLabels.get(PreferenceManager.getTimer());
		if (PreferenceManager.getTimer() != 0)
			scaler.startCountdown(timerMinutes[PreferenceManager.getTimer()]*60*1000);

		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)leftButton.getLayoutParams();
		layoutParams1.height = scaler.scale(80);
		layoutParams1.width = scaler.scale(80);
		layoutParams1.leftMargin = scaler.scale(10);
		// rightButton is given the same params object as leftButton, so both get the 80×80 size
		// and the left margin of 10.
		rightButton.setLayoutParams(layoutParams1);
	}

	/**
	 * Rebuilds soundIds for the current category and resets states to one "play" entry per track.
	 * Counts are 10, 9 and 7, which match the image arrays that bindTrack indexes (pageImages,
	 * alternateImages, and themeImages/themeNames).
	 */
	private void loadTracks() {
		soundIds.clear();
		if (category == 0){
			soundIds.add(R.raw.drum1);
			soundIds.add(R.raw.drum2);
			soundIds.add(R.raw.drum3);
			soundIds.add(R.raw.drum4);
			soundIds.add(R.raw.flute1);
			soundIds.add(R.raw.instrument1);
			soundIds.add(R.raw.instrument2);
			soundIds.add(R.raw.movie_intro1);
			soundIds.add(R.raw.movie_intro2);
			soundIds.add(R.raw.nature1);
			trackCount = 10;
		}else if (category == 1){
			soundIds.add(R.raw.piano_sound4);
			soundIds.add(R.raw.piano_sound1);
			soundIds.add(R.raw.piano_sound2);
			soundIds.add(R.raw.piano_sound5);
			soundIds.add(R.raw.piano_sound3);
			soundIds.add(R.raw.piano_sound6);
			soundIds.add(R.raw.relaxing1);
			soundIds.add(R.raw.relaxing2);
			soundIds.add(R.raw.relaxing3);
			trackCount = 9;
		}else if (category == 2){
			soundIds.add(R.raw.forest_walk);
			soundIds.add(R.raw.morning_seras);
			soundIds.add(R.raw.sleep);
			soundIds.add(R.raw.root_chkr);
			soundIds.add(R.raw.summer);
			soundIds.add(R.raw.bird);
			soundIds.add(R.raw.spring);
			trackCount = 7;
		}
		// Cleared and refilled in place, because TrackAdapter holds this same list object.
		states.clear();
		for (int i=0; i<trackCount; i++){
			states.add(1);
		}
	}

	/**
	 * Uses three paths. With no player it creates one for the track. If the tapped track is the
	 * loaded one, it pauses while playing or resumes while paused. Any other track replaces the
	 * player. Each path rewrites states so at most one entry is 2, then icons are refreshed from
	 * states.
	 */
	public void playTrack(final int position, final ImageView imageView){
		int i;
		try {
			if (mediaPlayer != null){
				// Pausing leaves playingPosition unchanged, so the next tap on this tile takes the
				// resume branch below.
				if (mediaPlayer.isPlaying() && (position == playingPosition)){
					mediaPlayer.pause();
					imageView.setBackgroundResource(R.drawable.play);
					for (i=0; i<states.size(); i++){
						states.set(i , 1);
					}
				}else {
					try {
						// Resume keeps the player's position in the track. The early return skips
						// the icon refresh at the end, because this branch already did it.
						if (playingPosition == position){
							imageView.setBackgroundResource(R.drawable.pause);
							mediaPlayer.start();
							for (i=0; i<states.size(); i++){
								if (i == position){
									states.set(i, 2);
								}else {
									states.set(i, 1);
								}
							}
							refreshPlayingIcons();
							return;
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					// reset stops the current track and release frees it before the field is
					// reassigned, so two tracks do not sound at once.
					mediaPlayer.reset();
					mediaPlayer.release();
					mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds.get(position));
					mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(final MediaPlayer mp) {
							mp.start();
						}
					});
					mediaPlayer.setLooping(true);
					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							for (int i=0; i<states.size(); i++){
								states.set(i, 1);
							}
						}
					});
					// Recorded after the new player exists, so the next tap on this tile pauses
					// rather than reloads.
					playingPosition = position;
					imageView.setBackgroundResource(R.drawable.pause);
					for (i=0; i<states.size(); i++){
						if (i==position){
							states.set(i, 2);
						}else {
							states.set(i, 1);
						}
					}
				}
			}else {
				// First play. The icon, playingPosition and states are set inside the prepared
				// callback rather than here.
				mediaPlayer = MediaPlayer.create(getApplicationContext(), soundIds.get(position));
				mediaPlayer.setLooping(true);
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(final MediaPlayer mp) {
						mp.start();
						imageView.setBackgroundResource(R.drawable.pause);
						playingPosition = position;
						for (int i=0; i<states.size(); i++){
							if (i==position){
								states.set(i, 2);
							}else {
								states.set(i, 1);
							}
						}
					}
				});
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
		// Posted to the UI thread because the refresh touches views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("DDDDDAAAATTTAAA REACHED HERE");
				refreshPlayingIcons();
			}
		});
	}

	/**
	 * Assumes holders.get(i) is the tile for track i. Entries with state 3 keep their current
	 * icon.
	 */
	private void refreshPlayingIcons() {
		for (int i = 0; i< holders.size(); i++){
			ImageView imageView = (ImageView) holders.get(i).itemView.findViewById(R.id.playing_img);
			if (states.get(i) == 1)
				imageView.setBackgroundResource(R.drawable.play);
			else if (states.get(i) == 2)
				imageView.setBackgroundResource(R.drawable.pause);
		}
	}

	/**
	 * Frees the player and sets it to null, so the next playTrack creates a fresh player for the
	 * current category instead of resuming an old one. Locked entries keep state 3, and all other
	 * entries go back to play.
	 */
	private void stopPlayback() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// The adapter is notified and reattached so bound tiles redraw with play icons.
			for (int i=0; i<states.size(); i++){
				if (states.get(i) != 3)
					states.set(i, 1);
				adapter.notifyDataSetChanged();
				recyclerView.setAdapter(adapter);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == stopWatchButton){
			// Pre-checks the current choice. selectedTimer always holds one of the labels, so the
			// index is at least 0.
			int checkedItem = timerLabels.indexOf(selectedTimer);
			new AlertDialog.Builder(this).setSingleChoiceItems(timerLabels.toArray(new CharSequence[timerLabels.size()]), checkedItem, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					selectedTimer = timerLabels.get(which);
					PreferenceManager.setTimer(which);
					// Choosing "Off" (index 0) starts a zero-length countdown, which ends any
					// running timer. The toast confirms only this choice.
					scaler.startCountdown(timerMinutes[which]*60*1000);
					if (which ==0)
						Toast.makeText(getApplicationContext(), timerLabels.get(which), Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}
			}).show();
		}else if (view == leftButton){
			StartActivity.showAdOrFallback();
			// At category 0 there is nothing to the left, so the click only triggers the ad call.
			// Moving 1→0 greys out the left arrow, and moving 2→1 makes both arrows active.
			if (category == 0){
				return;
			}else if (category == 1){
				category--;
				leftButton.setBackgroundResource(R.drawable.left_arrow_unselect);
				rightButton.setBackgroundResource(R.drawable.right_arrow);
			}else if (category == 2){
				category--;
				leftButton.setBackgroundResource(R.drawable.left_arrow);
				rightButton.setBackgroundResource(R.drawable.right_arrow);
			}
			// Order matters. loadTracks refills states before the new adapter, whose constructor
			// empties holders, reads it. stopPlayback then drops the old player, whose
			// playingPosition points into the previous category's sounds.
			loadTracks();
			adapter = new TrackAdapter(states);
			recyclerView.setAdapter(adapter);
			stopPlayback();
			StartActivity.showAdOrFallback();
		}else if (view == rightButton){
			StartActivity.showAdOrFallback();
			// Mirrors the left button: category 2 is the end. Moving 1→2 greys out the right
			// arrow, and moving 0→1 makes both arrows active.
			if (category == 2){
				return;
			}else if(category == 1){
				category++;
				rightButton.setBackgroundResource(R.drawable.right_arrow_unselect);
				leftButton.setBackgroundResource(R.drawable.left_arrow);
			}else if (category == 0){
				category++;
				rightButton.setBackgroundResource(R.drawable.right_arrow);
				leftButton.setBackgroundResource(R.drawable.left_arrow);
			}
			loadTracks();
			adapter = new TrackAdapter(states);
			recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			stopPlayback();
			StartActivity.showAdOrFallback();
		}
	}

	/**
	 * Draws one tile per states entry and routes tile taps to playTrack. Building a new adapter
	 * empties holders, so holder indices restart with the new category.
	 */
	private class TrackAdapter extends RecyclerView.Adapter {
		ArrayList<Integer> states;

		public TrackAdapter(ArrayList<Integer> mainList){
			// Keeps a reference to the activity's list, not a copy, so later changes made by
			// playTrack and stopPlayback show on the next bind.
			this.states = mainList;
			try {
				holders.clear();
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createTrackHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindTrack((TrackViewHolder)holder, position);
		}

		public TrackViewHolder createTrackHolder(ViewGroup parent, int viewType){
			View trackView = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_list, parent, false);
			return new TrackViewHolder(trackView);
		}

		/**
		 * Sets the tile's icon or lock from its state and picks its background and title by
		 * category. Only category 2 shows a title. It also records the holder by position for
		 * refreshPlayingIcons.
		 */
		public void bindTrack(final TrackViewHolder holder, final int position){
			if (states.get(position) == 1){
				holder.playingImage.setBackgroundResource(R.drawable.play);
			}else if (states.get(position) == 2){
				holder.playingImage.setBackgroundResource(R.drawable.pause);
			}else if (states.get(position) == 3){
				holder.lockImage.setVisibility(View.VISIBLE);
			}
			if (category == 2){
				holder.titleText.setVisibility(View.VISIBLE);
				holder.titleText.setText(themeNames[position]);
				holder.mainLayout.setBackgroundResource(themeImages[position]);
			}else {
				holder.titleText.setVisibility(View.GONE);
				if (category == 0)
					holder.mainLayout.setBackgroundResource(pageImages[position]);
				else if (category == 1)
					holder.mainLayout.setBackgroundResource(alternateImages[position]);
				
			}
            System.out.println("DDDDAAAATTTTTAAA Modifyied 1111");

			// position is captured at bind time. Taps on a locked tile only record
			// selectedPosition.
			holder.blackImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (states.get(position) != 3)
							playTrack(position, holder.playingImage);
					else
						selectedPosition = position;
				}
			});
			// A bind of a position already held replaces its holder, so holder i stays track i
			// when the same adapter binds again. The list is emptied when a new TrackAdapter is built.
			if (position < holders.size())
				holders.set(position, holder);
			else
				holders.add(holder);
		}

		@Override
		public int getItemCount() {
			return states.size();
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		/**
		 * Looks up the tile's views once and sizes them through scaler, so the grid scales with
		 * the screen.
		 */
		class TrackViewHolder extends RecyclerView.ViewHolder{
			ImageView blackImage, playingImage;
			FrameLayout iconLayout;
			LinearLayout mainLayout;
			TextView titleText;
			ImageView lockImage;
			
			public TrackViewHolder(View view) {
				super(view);
				blackImage = (ImageView)view.findViewById(R.id.black_img);
				iconLayout = (FrameLayout)view.findViewById(R.id.icon_layout);
				mainLayout = (LinearLayout)view.findViewById(R.id.main_lin);
				playingImage = (ImageView)view.findViewById(R.id.playing_img);
				titleText = (TextView)view.findViewById(R.id.editText);
				lockImage = (ImageView)view.findViewById(R.id.lock_img);
				
				FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams)blackImage.getLayoutParams();
				layoutParams1.height = layoutParams1.width = scaler.scale(200);
				int margin = scaler.scale(5);
				layoutParams1.leftMargin = margin;
				layoutParams1.rightMargin = margin;
				layoutParams1.topMargin = margin;
				// playingImage and lockImage reuse blackImage's params object, so all three share
				// one 200 square with the same margins and stack over each other.
				playingImage.setLayoutParams(layoutParams1);
				lockImage.setLayoutParams(layoutParams1);
				
				LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)titleText.getLayoutParams();
				layoutParams2.topMargin = scaler.scale(5);
				
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iconLayout.getLayoutParams();
				layoutParams.height = layoutParams.width = scaler.scale(250);
				
				ViewGroup.LayoutParams layoutParams3 = mainLayout.getLayoutParams();
				// The tile is 300 square, with a 250 icon area and a 200 image inside it.
				layoutParams3.width = layoutParams3.height = scaler.scale(300);
				titleText.setTextSize(scaler.scale(17.0F));
			}
		}
	}

	public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
		private int spacing;

		public GridSpacingDecoration(int spacing) {
			this.spacing = spacing;
		}

		/**
		 * Offsets are added on both sides of every cell, so with spacing s two neighbouring
		 * columns are 2s apart while outer edges get s. Position 1 sits in the first row but gets
		 * no top offset.
		 */
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// Add spacing for all items
			outRect.left = spacing;
			outRect.right = spacing;
			outRect.bottom = spacing;

			// Add top spacing only for the first item
			if (parent.getChildLayoutPosition(view) == 0) {
				outRect.top = spacing;
			} else {
				outRect.top = 0;
			}
		}
	}

	private class UnityBannerListener implements IUnityBannerListener {
		public void onUnityBannerLoaded(String placementId, View view) {
			// Called when the banner is loaded.
			unityBanner = view;
			// The Unity banner is placed in the same container as the Facebook banner that failed.
			adContainer.addView(view);
		}

		/**
		 * Clearing the field lets showUnityBanner load a new banner after the next Facebook error.
		 */
		public void onUnityBannerUnloaded(String placementId) {
			// Called when the banner is destroyed.
			unityBanner = null;
		}

		public void onUnityBannerShow(String placementId) {
			// Called when the banner is shown.
		}

		public void onUnityBannerClick(String placementId) {
			// Called when the banner is clicked.
		}

		public void onUnityBannerHide(String placementId) {
			// Called when the banner is hidden.
		}

		public void onUnityBannerError(String message) {
			// Called when an error occurs.
		}
	}
}
