/*
 * Plays InitMain's talk-back end to end with a scripted microphone: silence until speak is set,
 * then two buffers of loud voice, then silence again. The test checks the samples written to
 * Common.fileLocation, the samples handed to AudioTrack, and the screen's state while and after
 * the recording plays; a second test checks that silence records nothing. pauseListening stops the
 * record thread and joins it before any file is read.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShortAudioTrack.class)
public class TalkBackTest {
	/**
	 * The sample count each microphone read is taken to fill; the expected recording is built from
	 * it.
	 */
	private static final int BUFFER = 5512;
	// Two buffers of voice, loud enough to start a recording
	private static final short[] VOICE = new short[2 * BUFFER];
	static {
		for (int i = 0; i < VOICE.length; i++)
			VOICE[i] = (short) ((i % 2 == 0 ? 1 : -1) * (2000 + i % 3000));
	}

	private AudioManager audio;
	private ActivityController<InitMain> controller;
	private InitMain main;
	private final File file = new File(Common.fileLocation);
	private final List<Short> played = new ArrayList<>();
	private final List<String> duringPlay = new ArrayList<>();
	/**
	 * Keeps every played sample, and for each write a line of rate, volume, defaultRecord,
	 * isRecording, isReplay and frame count.
	 */
	private final ShadowAudioTrack.OnAudioDataWrittenListener track = (audioTrack, data, format) -> {
		for (short s : ShortAudioTrack.samples(data))
			played.add(s);
		duringPlay.add(format.getSampleRate() + " " + volume() + " " + main.defaultRecord + main.isRecording
				+ main.getAnimationImageView().isReplay + main.getAnimationImageView().getTotalFrame());
	};
	private volatile boolean speak = false;
	private volatile int reads = 0;

	@Before
	public void setUp() {
		file.getParentFile().mkdirs();
		file.delete();
		ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
			int position = 0;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// speak is read once per read, so a buffer is either all voice or all silence.
				boolean voice = speak;
				reads++;
				for (int i = 0; i < size; i++)
					data[offset + i] = voice && position < VOICE.length ? VOICE[position++] : 0;
				return size;
			}
		};
		ShadowAudioRecord.setSourceProvider(record -> microphone);
		ShadowAudioTrack.addAudioDataListener(track);
		controller = Robolectric.buildActivity(InitMain.class).setup();
		main = controller.get();
		audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
	}

	@After
	public void tearDown() throws Exception {
		// The first test destroys the screen itself.
		if (!main.isDestroyed())
			controller.stop().destroy();
		Screens.drainWorkers();
		// Both hooks are static and would leak into the next test.
		ShadowAudioRecord.clearSource();
		ShadowAudioTrack.removeAudioDataListener(track);
	}

	private int volume() {
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/** Pauses the screen and waits until its microphone thread has ended. */
	private void pauseListening() throws InterruptedException {
		controller.pause();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof InitMain.RecordThread)
				thread.join();
	}

	@Test
	public void voiceIsRecordedThenPlayedBackHigherWhileThePetTalks() throws Exception {
		// Waiting for the opening event to end keeps the talking frames apart from event 0.
		Screens.rest(main);
		speak = true;
		// Playback has begun and isRecording has been cleared again.
		Screens.waitFor(() -> !played.isEmpty() && !main.isRecording);
		pauseListening();

		// The voice and a second of quiet, big-endian
		short[] recorded = new short[(int) file.length() / 2];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			for (int i = 0; i < recorded.length; i++)
				recorded[i] = in.readShort();
		}
		// Two voice buffers, then quiet: after two silent buffers quiet is 11024, one short of
		// QUIET_SAMPLES 11025, and the third makes it 16536, so the file holds 5 × 5512 samples.
		short[] expected = Arrays.copyOf(VOICE, 5 * BUFFER);
		assertArrayEquals(expected, recorded);
		// The played samples equal the recorded ones; the voice is only played at another rate.
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], (short) played.get(i));

		// While playing: 25000 Hz, volume 9, defaultRecord, isRecording and isReplay all true, and
		// event 3's four frames loaded.
		assertEquals("25000 9 truetruetrue4", duringPlay.get(0));
		// The volume is back to its earlier 6 once playback has ended.
		assertEquals(6, volume());
		assertFalse(main.defaultRecord || main.isRecording || main.getAnimationImageView().isReplay);

		// The frames of event 3 that talk() started.
		assertEquals(Screens.ids(Common.eventnum2[3]), Screens.shown(main.getAnimationImageView(), 4));
		controller.stop().destroy();
		Screens.drainWorkers();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying the screen stops the view, and onAnimationEnd's posted task sets the resting
		// picture.
		assertEquals(Common.eventnum2[0][0], shadowOf(main.getAnimationImageView().getDrawable()).getCreatedFromResId());
	}

	@Test
	public void quietRecordsNothing() throws Exception {
		// More than 20 silent reads have passed without a recording starting.
		Screens.waitFor(() -> reads > 20);
		pauseListening();
		assertFalse(file.exists());
		assertTrue(played.isEmpty());
		assertFalse(main.isRecording);
	}
}
