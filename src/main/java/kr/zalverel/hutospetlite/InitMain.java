package kr.zalverel.hutospetlite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.zalverel.hutospetlite.sys.PlaySystem;

/**
 * The pet's screen: plays the events of Common's tables on touch, repeats what it hears in a
 * higher voice, and opens the two videos.
 */
public class InitMain extends Activity implements AnimationImageView.OnAnimationInfoListener {

	static final int RECORD_RATE = 11025;
	// Mean sample level that starts a recording, and the quiet (one second) and length caps that end it
	static final int VOICE_LEVEL = 1500;
	static final int QUIET_SAMPLES = RECORD_RATE;
	static final int MAX_SAMPLES = RECORD_RATE * 10;

	// Screen widths in pixels that the touch tables of Common are made for
	static final int[] TOUCH_WIDTH = { 480, 600, 720, 800, 1080 };
	static final int[][] TOUCH_X = { Common.X_480_800, Common.X_600_1024, Common.X_720_1280, Common.X_800_1280,
			Common.X_1080_1920 };
	static final int[][] TOUCH_Y = { Common.Y_480_800, Common.Y_600_1024, Common.Y_720_1280, Common.Y_800_1280,
			Common.Y_1080_1920 };

	private AnimationImageView aniview;
	private RecordThread recordThread;

	public boolean defaultRecord = false;
	public boolean isRecording = false;
	// Set by AnimationImageView when an event has played to its end
	volatile boolean infoViewChk = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initmain);

		aniview = (AnimationImageView) findViewById(R.id.aniview);
		aniview.setContext(this);
		aniview.setOnAnimationInfoListener(this);

		findViewById(R.id.dance_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playVideo("true");
			}
		});
		findViewById(R.id.handook_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playVideo("false");
			}
		});

		playEvent(0);
	}

	public AnimationImageView getAnimationImageView() {
		return aniview;
	}

	private void playVideo(String type) {
		Intent intent = new Intent(this, VideoPlay.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	/**
	 * Plays the frames of event n and one of its sounds; a 0 sound, or one MediaPlayer can't
	 * play, leaves it silent.
	 */
	void playEvent(int n) {
		infoViewChk = false;
		aniview.addFrames(Common.eventnum2[n], Common.aniFrameSpeed[n]);
		aniview.start();

		int sound = Common.soundnum[n][Common.randomChoice(Common.soundnum[n].length)];
		if (sound == 0)
			return;
		MediaPlayer player = MediaPlayer.create(this, sound);
		if (player == null)
			return;
		player.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a touch while no event plays (nor the talking frames repeat) starts one
		if (event.getAction() != MotionEvent.ACTION_DOWN || !infoViewChk || aniview.isReplay)
			return super.onTouchEvent(event);

		int width = getResources().getDisplayMetrics().widthPixels;
		int table = 0;
		for (int i = 0; i < TOUCH_WIDTH.length; i++) {
			if (TOUCH_WIDTH[i] <= width)
				table = i;
		}
		int[] x = TOUCH_X[table];
		int[] y = TOUCH_Y[table];
		for (int k = 0; k < 5; k++) {
			if (event.getX() >= x[2 * k] && event.getX() <= x[2 * k + 1] && event.getY() >= y[2 * k]
					&& event.getY() <= y[2 * k + 1]) {
				playEvent(Common.aniChk[Common.randomChoice(Common.aniChk.length)]);
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Called on the view's worker thread: the pet goes back to its resting picture.
	 */
	@Override
	public void onAnimationEnd() {
		runOnUiThread(new Runnable() {
			public void run() {
				aniview.setImageResource(Common.eventnum2[0][0]);
			}
		});
	}

	@Override
	public void onAnimationInfo(int frameId, int duration) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		recordThread = new RecordThread();
		recordThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		recordThread.listening = false;
		recordThread = null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		aniview.stop();
	}

	/**
	 * Listens on the microphone; a loud buffer starts a recording to Common.fileLocation that ends
	 * after a second of quiet, and the voice is then played back higher while the pet talks.
	 */
	class RecordThread extends Thread {
		volatile boolean listening = true;

		@Override
		public void run() {
			int bsize = AudioRecord.getMinBufferSize(RECORD_RATE, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bsize);
			short[] buffer = new short[bsize];
			DataOutputStream out = null;
			int quiet = 0;
			int total = 0;
			record.startRecording();
			try {
				while (listening) {
					int n = record.read(buffer, 0, bsize);
					if (n <= 0)
						continue;
					long level = 0;
					for (int i = 0; i < n; i++)
						level += Math.abs(buffer[i]);
					boolean loud = level / n > VOICE_LEVEL;

					if (out == null) {
						if (!loud || isRecording)
							continue;
						isRecording = true;
						out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(Common.fileLocation)));
						quiet = 0;
						total = 0;
					}
					for (int i = 0; i < n; i++)
						out.writeShort(buffer[i]);
					total += n;
					quiet = loud ? 0 : quiet + n;
					if (quiet >= QUIET_SAMPLES || total >= MAX_SAMPLES) {
						out.close();
						out = null;
						talk();
					}
				}
			} catch (IOException e) {
				Common.debug("Recording Failed");
				isRecording = false;
			} finally {
				record.stop();
				record.release();
			}
		}
	}

	private void talk() {
		defaultRecord = true;
		aniview.setReplay(true);
		playEvent(3);
		new PlaySystem(this, Common.fileLocation).startPlay(Settings.getInstance().getPlayFrequency(this,
				Common.fileLocation));
	}
}
