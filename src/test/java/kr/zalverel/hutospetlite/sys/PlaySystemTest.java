/*
 * Robolectric tests of PlaySystem playback against a shadowed AudioTrack: one checks that a
 * nonexistent PCM file leaves the music volume and the activity's recording flags as set, the
 * other stops playback from the test thread while the first buffer write is held.
 */
package kr.zalverel.hutospetlite.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kr.zalverel.hutospetlite.InitMain;
import kr.zalverel.hutospetlite.ShortAudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShortAudioTrack.class)
public class PlaySystemTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

	@Test
	public void missingFileLeavesVolumeAndFlags() {
		InitMain main = Robolectric.buildActivity(InitMain.class).get();
		main.defaultRecord = true;
		main.isRecording = true;
		// A known volume of 6 lets the assertion detect any change startPlay makes.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);

		new PlaySystem(main, context.getFilesDir() + "/missing.pcm").startPlay(25000);

		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(main.defaultRecord && main.isRecording);
	}

	@Test
	public void stopPlayEndsAfterTheCurrentBuffer() throws Exception {
		File file = new File(context.getFilesDir(), "voice.pcm");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			// Writes 3 × 5512 = 16536 samples of value 1000, each as two big-endian bytes, 33072
			// bytes in all.
			for (int i = 0; i < 3 * 5512; i++)
				out.writeShort(1000);
		}
		PlaySystem play = new PlaySystem(context, file.getPath());
		AtomicInteger buffers = new AtomicInteger();
		CountDownLatch written = new CountDownLatch(1);
		CountDownLatch stopped = new CountDownLatch(1);
		// Blocks the playback thread inside its first write until stopPlay has been called, so the
		// stop request is seen before any further buffer.
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
			buffers.incrementAndGet();
			written.countDown();
			try {
				stopped.await();
			} catch (InterruptedException e) {
			}
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		// startPlay blocks until playback ends, so it runs on its own thread.
		Thread player = new Thread(() -> play.startPlay(25000));
		player.start();
		written.await();
		play.stopPlay();
		stopped.countDown();
		player.join();
		// The listener is registered statically, so it is removed to keep it out of other tests.
		ShadowAudioTrack.removeAudioDataListener(listener);

		assertEquals(1, buffers.get());
		assertFalse(play.getPlay());
	}
}
