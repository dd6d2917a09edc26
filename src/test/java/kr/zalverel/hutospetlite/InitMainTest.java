/*
 * Drives InitMain under Robolectric: its opening event, touches inside and outside the pet's
 * regions, touches during an event, and the names of its resources. Each MediaPlayer the screen
 * creates is collected, every medium is given a 200 ms length, and the view's frame worker is held
 * back by a latch until a test is ready to read frames.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class InitMainTest {
	private final List<ShadowMediaPlayer> sounds = new ArrayList<>();
	private ActivityController<InitMain> controller;
	private InitMain main;
	private AnimationImageView view;
	// Holds the view's worker back until a test is ready to watch the frames
	private final CountDownLatch worker = new CountDownLatch(1);

	@Before
	public void open() throws Exception {
		// SERIAL_EXECUTOR runs one task at a time, so the worker that onCreate's playEvent(0)
		// queues waits behind this one.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				worker.await();
			} catch (InterruptedException e) {
			}
		});
		// Every sound is reported as 200 ms long, so MediaPlayer.create returns a player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		controller = Robolectric.buildActivity(InitMain.class).setup();
		main = controller.get();
		view = main.getAnimationImageView();
	}

	@After
	public void close() throws Exception {
		// The latch must open first, or the drain queued behind the held task would time out.
		worker.countDown();
		controller.pause().stop().destroy();
		Screens.drainWorkers();
	}

	private void touch(float x, float y) {
		// A down event at (x, y) that reaches InitMain.onTouchEvent.
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void restAfterOpening() throws Exception {
		worker.countDown();
		// After event 0 has ended and the resting picture is shown, the opening sound is dropped
		// so only sounds from the test's touches count.
		Screens.rest(main);
		sounds.clear();
	}

	/**
	 * True only if the player's resource is one of the event's sounds and the player was started.
	 */
	private static boolean playsSoundOf(int event, ShadowMediaPlayer sound) {
		for (int id : Common.soundnum[event])
			if (id == sound.getSourceResId())
				return sound.getState() == ShadowMediaPlayer.State.STARTED;
		return false;
	}

	@Test
	public void openingPlaysEventZeroThenRests() throws Exception {
		// onCreate's playEvent(0) created exactly one player.
		assertEquals(1, sounds.size());
		assertTrue(playsSoundOf(0, sounds.get(0)));
		worker.countDown();
		// Event 0's frames, then the resting picture that onAnimationEnd sets.
		List<Integer> expected = Screens.ids(Common.eventnum2[0], new int[] { Common.eventnum2[0][0] });
		assertEquals(expected, Screens.shown(view, expected.size()));
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp")
	public void touchOnThePetPlaysAnEventOfAniChk() throws Exception {
		restAfterOpening();
		// Inside a region of the 720 table only
		touch(230, 1060);
		assertEquals(1, sounds.size());
		int event = -1;
		// The event is picked at random from aniChk, so it is found by the sound that was started.
		for (int e : Common.aniChk)
			if (playsSoundOf(e, sounds.get(0)))
				event = e;
		List<Integer> expected = Screens.ids(Common.eventnum2[event], new int[] { Common.eventnum2[0][0] });
		assertEquals(expected, Screens.shown(view, expected.size()));
	}

	@Test
	public void touchOutsideThePetOrDuringAnEventStartsNothing() throws Exception {
		restAfterOpening();
		// A point outside every region of the chosen table plays no sound and leaves infoViewChk
		// true.
		touch(20, 20);
		assertTrue(sounds.isEmpty());
		assertTrue(main.infoViewChk);

		// Hold the next event on its second frame, so that it is still playing
		view.setPause(true, 1);
		touch(200, 300);
		Screens.waitFor(view::isLooping);
		// The first touch started an event, so infoViewChk is false and this touch is ignored:
		// still one sound.
		touch(200, 300);
		assertEquals(1, sounds.size());
		// Releasing the hold lets that event run out before close.
		view.setPause(false, 0);
		view.setLooping(false);
	}

	@Test
	public void theCodesIdsNameTheirResources() {
		Resources res = main.getResources();
		assertEquals("img_99168", res.getResourceEntryName(R.drawable.img_99168));
		assertEquals("sound_02001", res.getResourceEntryName(R.raw.sound_02001));
		assertEquals("hutos_handok", res.getResourceEntryName(2131034112));
		assertEquals("initmain", res.getResourceEntryName(R.layout.initmain));
	}
}
