/*
 * Wraps an inflated control bar (play/pause, rewind, fast-forward, fullscreen, seek bar and two
 * time labels) around a MediaPlayerControl and keeps the bar in step with the player.
 * setAnchorView inflates and binds the controls, show adds this view to the anchor at the bottom,
 * and hide removes it. A ControllerHandler drives two message loops on the view's thread: FADE_OUT
 * hides the bar after the timeout, and SHOW_PROGRESS refreshes position, buffer and time text
 * about once per second while playing. The isDragging flag is shared between the seek listener and
 * the refresh path, so the handler does not overwrite the thumb while the user drags it.
 */
package com.evdanix.qbankbase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing controls for a MediaPlayer. Typically contains the buttons
 * like "Play/Pause", "Rewind", "Fast Forward" and a progress slider. It takes
 * care of synchronizing the controls with the state of the MediaPlayer.
 * 视频播放窗口上的播放和暂停按钮
 */
public class QbankMediaController extends FrameLayout {

	/**
	 * Used as the show timeout by most callers, so the FADE_OUT message is posted about 24.8 days
	 * ahead and the bar stays up in practice until hide or Back/Menu.
	 */
	private static final int sDefaultTimeout = Integer.MAX_VALUE;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;

	/**
	 * Remains null until setMediaPlayer runs; every path that touches the player checks it first.
	 */
	public MediaPlayerControl mediaPlayer;
	private boolean showSeekButtons;
	private View controllerView;
	private ViewGroup anchorView;

	private boolean isDragging;
	private boolean isShowing;
	/**
	 * Gates only the visibility setting of the seek buttons in initControllerViews; nothing in
	 * this class assigns it, so showSeekButtons decides that visibility.
	 */
	private boolean fromXml;

	private ImageButton pauseButton;
	private ImageButton ffwdButton;
	private ImageButton rewButton;
	private Button fullscreenButton;

	private SeekBar progressBar;
	private TextView endTimeText;
	private TextView currentTimeText;
	/**
	 * stringForTime reuses this builder through formatter and resets its length before each call.
	 */
	StringBuilder formatBuilder;
	Formatter formatter;
	/**
	 * This is static, so every controller instance shares it. updatePlaybackProgress uses it
	 * only when the player reports no positive duration.
	 */
	public static int cachedDuration = 0;

	/**
	 * 实例化QbankMediaController
	 * 
	 * @param context
	 * @param showSeekButtons
	 */
	public QbankMediaController(Context context, boolean showSeekButtons) {
		super(context);
		// Stored before any inflation because makeControllerView reads context to get the layout
		// inflater.
		this.context = context;
		this.showSeekButtons = showSeekButtons;
		Log.i("tclMediaController", "tclMediaController");

	}

	public void getPlay() {
		// Simulates a tap, so it runs pauseListener: toggles play/pause and calls show.
		pauseButton.performClick();
	}

	public void setPauseIcon() {
		pauseButton.setImageResource(R.drawable.qbank_video_player_pause);
	}

	/**
	 * 实例化QbankMediaController
	 * 
	 * @param context
	 */
	public QbankMediaController(Context context) {
		this(context, true);
		Log.i("tclMediaController", "tclMediaController");
	}

	@Override
	public void onFinishInflate() {
		// controllerView is only set by makeControllerView, so this rebinds only when the layout
		// was already built.
		if (controllerView != null) {
			initControllerViews(controllerView);
		}
	}

	/**
	 * 设置播放控制
	 * 
	 * @param player
	 *            MediaPlayerControl interface
	 */
	public void setMediaPlayer(MediaPlayerControl player) {
		this.mediaPlayer = player;
		// Refreshes the icon at once; this does nothing if setAnchorView has not built the
		// controls yet.
		updatePausePlay();
	}

	/**
	 * Set the view that acts as the anchor for the control view. This can for
	 * example be a VideoView, or your Activity's main view.
	 * 
	 * @param view
	 *            The view to which to anchor the controller when it is visible.
	 */
	public void setAnchorView(ViewGroup view) {
		// Must be called before show, because show does nothing until anchorView is set.
		anchorView = view;
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Clears any earlier controller layout so repeated calls don't stack copies.
		removeAllViews();
		View v = makeControllerView();
		addView(v, frameParams);
	}

	protected View makeControllerView() {
		// Inflated with no parent, so its layout params come from the addView call in
		// setAnchorView.
		controllerView = ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
				R.layout.qbank_media_controller, null);
		initControllerViews(controllerView);
		return controllerView;
	}

	private void initControllerViews(View v) {
		pauseButton = (ImageButton) v.findViewById(R.id.pause);
		if (pauseButton != null) {
			// Gives the play/pause button initial focus so key navigation starts there.
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(pauseListener);
			pauseButton.invalidate();
		}

		ffwdButton = (ImageButton) v.findViewById(R.id.ffwd);
		if (ffwdButton != null) {
			ffwdButton.setOnClickListener(ffwdListener);
			if (!fromXml) {
				ffwdButton.setVisibility(showSeekButtons ? View.VISIBLE
						: View.GONE);
			}
		}

		rewButton = (ImageButton) v.findViewById(R.id.rew);
		if (rewButton != null) {
			rewButton.setOnClickListener(rewListener);
			if (!fromXml) {
				rewButton.setVisibility(showSeekButtons ? View.VISIBLE
						: View.GONE);
			}
		}

		fullscreenButton = (Button) v.findViewById(R.id.button2);
		// Not null-checked: the inflated layout must contain button2 or this throws.
		fullscreenButton.setOnClickListener(fullscreenListener);

		progressBar = (SeekBar) v.findViewById(R.id.mediaController_progress);
		if (progressBar != null) {
			if (progressBar instanceof SeekBar) {
				SeekBar seeker = (SeekBar) progressBar;
				seeker.setOnSeekBarChangeListener(seekListener);
			}
			// Progress is in per-mille: 1000 means the end of the media, matching the scaling in
			// updatePlaybackProgress and seekListener.
			progressBar.setMax(1000);
		}

		endTimeText = (TextView) v.findViewById(R.id.time);
		currentTimeText = (TextView) v.findViewById(R.id.time_current);
		// A new Formatter over the builder is created on each bind, using the default locale for
		// digits.
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	/**
	 * 显示播放器
	 */
	public void showDefault() {
		// Same as show(sDefaultTimeout).
		show(Integer.MAX_VALUE);
	}

	/**
	 * 禁用按钮
	 */
	private void disableUnsupportedButtons() {
		if (mediaPlayer == null) {
			return;
		}

		try {
			// Only disables buttons; it never re-enables them, so setEnabled(true) followed by
			// this call keeps unsupported actions off.
			if (pauseButton != null && !mediaPlayer.canPause()) {
				pauseButton.setEnabled(false);
			}
			if (rewButton != null && !mediaPlayer.canSeekBackward()) {
				rewButton.setEnabled(false);
			}
			if (ffwdButton != null && !mediaPlayer.canSeekForward()) {
				ffwdButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
			// We were given an old version of the interface, that doesn't have
			// the canPause/canSeekXYZ methods. This is OK, it just means we
			// assume the media can be paused and seeked, and so we don't
			// disable
			// the buttons.
		}
	}

	/**
	 * Show the controller on screen. It will go away automatically after
	 * 'timeout' milliseconds of inactivity.
	 * 
	 * @param timeout
	 *            The timeout in milliseconds. Use 0 to show the controller
	 *            until hide() is called.
	 */
	public void show(int timeout) {
		// The first show attaches this view to the anchor; later calls skip attaching and only
		// refresh the icon, progress and fade timer.
		if (!isShowing && anchorView != null) {
			updatePlaybackProgress();

			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
			disableUnsupportedButtons();

			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);

			// Anchored to the bottom with full width and wrapped height, over whatever the anchor
			// already shows.
			anchorView.addView(this, frameParams);
			isShowing = true;
		}

		updatePausePlay();

		// cause the progress bar to be updated even if isDragging is true
		// (this happens when the user presses the keys). Otherwise the
		// search bar won't change.
		handler.sendEmptyMessage(SHOW_PROGRESS);

		// A timeout of 0 leaves no FADE_OUT pending, so the bar stays until hide. Any other value
		// first drops the older fade so only the newest timer counts.
		Message msg = handler.obtainMessage(FADE_OUT);
		if (timeout != 0) {
			handler.removeMessages(FADE_OUT);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	public boolean isShowing() {
		return isShowing;
	}

	/**
	 * Remove the controller from the screen.
	 */
	public void hide() {
		// Without an anchor the bar was never added, so there is nothing to remove.
		if (anchorView == null) {
			return;
		}
		try {
			anchorView.removeView(this);
			// Stops the refresh loop while hidden; the handler also checks isShowing before
			// rescheduling.
			handler.removeMessages(SHOW_PROGRESS);
		} catch (IllegalArgumentException ex) {
			Log.w("MediaController", "already removed");
		}
		// Set even when removeView threw, so a later show will add the view again.
		isShowing = false;
	}

	/**
	 * Truncates to whole seconds; e.g. 3725000 ms gives 3725 s, so h=1, m=2, s=5 and "1:02:05",
	 * while 65000 ms gives "01:05".
	 */
	private String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * 更新播放状态及进度
	 */
	public int updatePlaybackProgress() {

		int position = 0;
		if (mediaPlayer != null) {
			// While the user drags, the thumb is not overwritten, and 0 is returned as the
			// position.
			if (isDragging) {
				return 0;
			}

			position = mediaPlayer.getCurrentPosition();
			// A non-positive duration falls back to the last positive one seen by any instance, so
			// labels and progress survive brief unknown-duration reports.
			int duration = mediaPlayer.getDuration();
			if (duration > 0) {
				cachedDuration = duration;
			} else if (cachedDuration > 0) {
				duration = cachedDuration;
			}

			if (progressBar != null) {
				if (duration > 0) {
					// Scaled in long because 1000 * position overflows int after about 35.8
					// minutes; e.g. position 30000 of duration 120000 gives 250.
					long pos = 1000L * position / duration;

					progressBar.setProgress((int) pos);
				}
				int percent = mediaPlayer.getBufferPercentage();
				// Buffer percent 0–100 is scaled to the 0–1000 range, e.g. 40% shows as 400.
				progressBar.setSecondaryProgress(percent * 10);
			}

			if (endTimeText != null) {
				endTimeText.setText(stringForTime(duration));
			}
			if (currentTimeText != null) {
				currentTimeText.setText(stringForTime(position));
			}
		}
		return position;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch on the bar and restarts the fade timer.
		show(sDefaultTimeout);
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(sDefaultTimeout);
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// With no player attached, all keys are swallowed here and none reach the children.
		if (mediaPlayer == null) {
			return true;
		}

		// Only the first ACTION_DOWN counts, so held keys and key-up events don't toggle twice.
		boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_SPACE) {
			if (uniqueDown) {
				doPauseResume();
				show(sDefaultTimeout);
				if (pauseButton != null) {
					pauseButton.requestFocus();
				}
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown && mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				Log.d("tclMediaController",
						"dispatchKeyEvent KEYCODE_MEDIA_PLAY:update()");
				updatePausePlay();
				show(sDefaultTimeout);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
				|| keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			if (uniqueDown && mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				Log.d("tclMediaController",
						"dispatchKeyEvent KEYCODE_MEDIA_PAUSE:update()");
				updatePausePlay();
				show(sDefaultTimeout);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
			// Volume keys go straight to the normal dispatch without showing the bar.
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			// Back and Menu hide the bar and are always consumed, so they don't reach the rest of
			// the window while the bar has focus.
			if (uniqueDown) {
				hide();
			}
			return true;
		}

		// Any other key shows the bar and then gets normal dispatch, which lets arrow keys move
		// focus among the buttons.
		show(sDefaultTimeout);
		return super.dispatchKeyEvent(event);
	}

	public void updatePausePlay() {
		// Safe to call before setAnchorView or setMediaPlayer; it then does nothing.
		if (controllerView == null || pauseButton == null || mediaPlayer == null) {
			return;
		}

		// The playing state selects the qbank_video_player_play drawable and the paused state
		// selects the pause drawable; setPauseIcon uses that same pause drawable.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			pauseButton.setImageResource(R.drawable.qbank_video_player_play);
		} else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			pauseButton.setImageResource(R.drawable.qbank_video_player_pause);
		}
	}

	public void doPauseResume() {
		if (mediaPlayer == null) {
			return;
		}

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
		}
		updatePausePlay();
	}

	/*
	 * 全屏・恢复
	 */
	private void doToggleFullscreen() {
		if (mediaPlayer == null) {
			return;
		}
		Log.i("tclMediaController", "doToggleFullscreen");
		// Fullscreen handling is left entirely to the MediaPlayerControl implementation.
		mediaPlayer.toggleFullScreen();
	}


	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (ffwdButton != null) {
			ffwdButton.setEnabled(enabled);
		}
		if (rewButton != null) {
			rewButton.setEnabled(enabled);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		// Reapplied after enabling so buttons the player cannot support stay disabled.
		disableUnsupportedButtons();
		super.setEnabled(enabled);
	}

	@SuppressLint("NewApi")
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		// Reports this class's name to accessibility services in place of the FrameLayout name.
		event.setClassName(QbankMediaController.class.getName());
	}

	@SuppressLint("NewApi")
	@Override
	public void onInitializeAccessibilityNodeInfo(
			AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(QbankMediaController.class.getName());
	}

	private View.OnClickListener pauseListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The event-trace engine's enter and exit calls bracket each click handler; the
			// early-return paths in rewListener and ffwdListener call exit before returning too.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			doPauseResume();
			show(sDefaultTimeout);
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	private View.OnClickListener fullscreenListener = new View.OnClickListener() {
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			doToggleFullscreen();
			show(sDefaultTimeout);
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	
	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar bar) {
			// Keeps the bar up for an hour while dragging.
			show(3600000);

			// Setting isDragging and dropping pending SHOW_PROGRESS stops the refresh loop from
			// moving the thumb under the finger.
			isDragging = true;
			handler.removeMessages(SHOW_PROGRESS);
		}

		public void onProgressChanged(SeekBar bar, int progress,
				boolean fromuser) {
			if (mediaPlayer == null || !fromuser) {
				// We're not interested in programmatically generated changes to
				// the progress bar's position.
				return;
			} else {
				// Converts per-mille to milliseconds in long, e.g. progress 250 of duration 120000
				// seeks to 30000; this reads getDuration directly, not cachedDuration.
				long newposition = (long) mediaPlayer.getDuration() * progress / 1000L;
				mediaPlayer.seekTo((int) newposition);
				if (currentTimeText != null) {
					currentTimeText.setText(stringForTime((int) newposition));
				}
			}

		}

		public void onStopTrackingTouch(SeekBar bar) {
			// Cleared before the refresh, since updatePlaybackProgress returns early while
			// isDragging is true.
			isDragging = false;
			updatePlaybackProgress();
			Log.d("tclMediaController",
					"onStopTrackingTouch :update()");
			updatePausePlay();
			show(sDefaultTimeout);

			// Restarts the refresh loop stopped in onStartTrackingTouch.
			handler.sendEmptyMessage(SHOW_PROGRESS);
		}
	};

	/**
	 * Holds the controller weakly so queued messages don't keep it reachable; if it has been
	 * collected or has no player, messages are dropped.
	 */
	private static class ControllerHandler extends Handler {
		private final WeakReference<QbankMediaController> controllerRef;

		ControllerHandler(QbankMediaController controller) {
			this.controllerRef = new WeakReference<>(controller);
		}

		@Override
		public void handleMessage(Message msg) {
			QbankMediaController controller = controllerRef.get();
			if (controller == null || controller.mediaPlayer == null) {
				return;
			}
			int pos;
			switch (msg.what) {
			case FADE_OUT:
				controller.hide();
				break;
			case SHOW_PROGRESS:
				pos = controller.updatePlaybackProgress();
				if (!controller.isDragging && controller.isShowing
						&& controller.mediaPlayer.isPlaying()) {
					msg = obtainMessage(SHOW_PROGRESS);
					// Delays to the next whole second of playback, e.g. pos 12345 gives 1000 - 345
					// = 655 ms, landing at 13000.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			default:
				break;
			}
		}
	}

	private View.OnClickListener rewListener = new View.OnClickListener() {
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			if (mediaPlayer == null) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			} else {
				int pos = mediaPlayer.getCurrentPosition();

				// Durations up to exactly 30 minutes step back a tenth; longer ones a thirtieth.
				// E.g. 1200000 ms steps 120000, and 3600000 ms also steps 120000.
				if (mediaPlayer.getDuration() <= 1000 * 60 * 30) {// 视频时间小于30分钟，每次回退10%
					pos -= mediaPlayer.getDuration() / 10;
				} else if (mediaPlayer.getDuration() >= 1000 * 60 * 30) {// 视频时间大于30分钟，每次回退3.3%
					pos -= mediaPlayer.getDuration() / 30;
				}

				// pos is passed without clamping, so near the start it can be negative.
				mediaPlayer.seekTo(pos);

				updatePlaybackProgress();
				show(sDefaultTimeout);
				NBSEventTraceEngine.onClickEventExit();
			}
		}
	};

	private View.OnClickListener ffwdListener = new View.OnClickListener() {
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			if (mediaPlayer == null) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			} else {
				int pos = mediaPlayer.getCurrentPosition();

				// Same step rule as rewind; the result is not clamped to the duration before
				// seekTo.
				if (mediaPlayer.getDuration() <= 1000 * 60 * 30) {// 视频时间小于30分钟，每次快进10%
					pos += mediaPlayer.getDuration() / 10;
				} else if (mediaPlayer.getDuration() >= 1000 * 60 * 30) {// 视频时间大于30分钟，每次快进3.3%
					pos += mediaPlayer.getDuration() / 30;
				}

				mediaPlayer.seekTo(pos);

				updatePlaybackProgress();
				show(sDefaultTimeout);
				NBSEventTraceEngine.onClickEventExit();
			}
		}
	};

	/**
	 * Created during field initialization, before the constructor body, so show can post to it as
	 * soon as an instance exists.
	 */
	private Handler handler = new ControllerHandler(this);

	private Context context;

	/**
	 * Player operations the controller calls; times and positions are milliseconds and
	 * getBufferPercentage is 0–100.
	 */
	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();

		void toggleFullScreen();

	}
}
