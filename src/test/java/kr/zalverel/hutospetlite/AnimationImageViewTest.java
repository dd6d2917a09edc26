/*
 * Checks how AnimationImageView plays a four-frame event at 100 ms a frame: holding one frame
 * longer, holding it in a loop until told to finish, stopping a held worker and starting again,
 * and replaying the whole list. Every test reads the frames by running the main looper through
 * Screens, and records each end-listener call with its uptime.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationImageViewTest {
	/**
	 * Event 3's frame list, which has four frames.
	 */
	private static final int[] FRAMES = Common.eventnum2[3];
	private final List<Long> ends = new CopyOnWriteArrayList<>();
	private AnimationImageView view;

	@Before
	public void setUp() {
		view = new AnimationImageView(RuntimeEnvironment.getApplication());
		view.setId(R.id.aniview);
		view.setContext(Robolectric.buildActivity(InitMain.class).get());
		view.setOnAnimationInfoListener(new AnimationImageView.OnAnimationInfoListener() {
			public void onAnimationEnd() {
				ends.add(SystemClock.uptimeMillis());
				// Turning replay off at the second end is what stops the replay test after exactly
				// two passes.
				if (ends.size() == 2)
					view.setReplay(false);
			}

			public void onAnimationInfo(int frameId, int duration) {
			}
		});
		view.addFrames(FRAMES, 100);
	}

	@After
	public void tearDown() throws Exception {
		view.stop();
		// Clearing the hold and the loop flag lets a worker still held on a frame run out, so that
		// drainWorkers can return.
		view.setPause(false, 0);
		view.setLooping(false);
		Screens.drainWorkers();
	}

	@Test
	public void pauseHoldsThatFrameForItsTime() throws Exception {
		long start = SystemClock.uptimeMillis();
		view.pause(2, 1000);
		view.start();
		Screens.waitFor(() -> ends.size() == 1);
		// Frames 0 and 1 take 100 ms each, frame 2 is held for 1000 ms in place of 100, and frame
		// 3 takes 100 ms: 1300 ms from start to the end call.
		assertEquals(100 + 100 + 1000 + 100, ends.get(0) - start);
		assertEquals(Screens.ids(FRAMES), Screens.shown(view, FRAMES.length));
	}

	@Test
	public void finishDropsTheRestAndSkipsTheListener() throws Exception {
		view.setPause(true, 2);
		view.start();
		Screens.waitFor(view::isLooping);
		assertEquals(Screens.ids(new int[] { FRAMES[0], FRAMES[1] }), Screens.shown(view, 2));

		view.setFinish(true);
		view.setLooping(false);
		// The pass ends after the held frame, and the next one starts over
		Screens.waitFor(view::isLooping);
		// Frame 2 closes the finished pass, then the next pass shows frames 0 and 1 and is held on
		// frame 2 again.
		assertEquals(Screens.ids(new int[] { FRAMES[2], FRAMES[0], FRAMES[1] }), Screens.shown(view, 3));
		// A pass ended by finish never calls onAnimationEnd.
		assertTrue(ends.isEmpty());
	}

	@Test
	public void stopEndsAHeldWorkerAndStartPlaysAgain() throws Exception {
		view.setPause(true, 2);
		view.start();
		Screens.waitFor(view::isLooping);
		view.stop();
		Screens.drainWorkers();

		view.start();
		// The second start must still reach the listener's second call after the first worker was
		// held and stopped.
		Screens.waitFor(() -> ends.size() == 2);
	}

	@Test
	public void replayPlaysTheListAgain() throws Exception {
		view.setReplay(true);
		view.start();
		Screens.waitFor(() -> ends.size() == 2);
		assertEquals(Screens.ids(FRAMES, FRAMES), Screens.shown(view, 2 * FRAMES.length));
	}
}
