/*
 * Checks that InitMain's two buttons open VideoPlay with type "true" or "false", that each type
 * plays its own clip from the app's raw resources, and that VideoPlay restores its position after
 * a pause and finishes when the clip ends.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

	/**
	 * Clicks the button and returns the intent it started, which must be for VideoPlay.
	 */
	private static Intent clicked(InitMain main, int button) {
		main.findViewById(button).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void assertPlays(Intent intent, int clip) {
		ActivityController<VideoPlay> play = Robolectric.buildActivity(VideoPlay.class, intent).setup();
		ShadowVideoView video = shadowOf((VideoView) play.get().findViewById(R.id.video));
		// The clip is played from an android.resource URI built from the package name and the raw
		// id.
		assertEquals("android.resource://kr.zalverel.hutospetlite/" + clip, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void buttonsPlayTheirClips() throws Exception {
		ActivityController<InitMain> main = Robolectric.buildActivity(InitMain.class).setup();
		Intent dance = clicked(main.get(), R.id.dance_btn);
		Intent handok = clicked(main.get(), R.id.handook_btn);
		// InitMain is closed and its workers drained before the video screens are built.
		main.pause().stop().destroy();
		Screens.drainWorkers();

		// The "true" extra selects the dance clip, hutosmovie1.
		assertEquals("true", dance.getStringExtra("type"));
		assertPlays(dance, R.raw.hutosmovie1);
		// The "false" extra selects hutos_handok.
		assertEquals("false", handok.getStringExtra("type"));
		assertPlays(handok, R.raw.hutos_handok);
	}

	@Test
	public void pauseResumeSeeksBackAndCompletionFinishes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlay.class).putExtra("type", "true");
		ActivityController<VideoPlay> play = Robolectric.buildActivity(VideoPlay.class, intent).setup();
		VideoView video = (VideoView) play.get().findViewById(R.id.video);
		video.seekTo(1500);
		play.pause();
		// The seek to 0 while paused is undone on resume, which goes back to the 1500 ms saved at
		// the pause.
		video.seekTo(0);
		play.resume();
		assertEquals(1500, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

		// Completing the clip finishes the screen.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(play.get().isFinishing());
	}
}
