/*
 * Checks where Settings keeps its files, on the external card when it is mounted and in the app's
 * files directory otherwise, and the playback rate it gives for the recording file.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void configDirectoryIsOnTheCardWhenMountedElseInTheFilesDir() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String dir = Settings.getInstance().GetConfigDirectory(context);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hutos/", dir);
		// The directory on the card is created, not just named.
		assertTrue(new File(dir).isDirectory());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With the card unmounted the path falls back to the files directory, still with a
		// trailing slash.
		assertEquals(context.getFilesDir().getAbsolutePath() + "/", Settings.getInstance().GetConfigDirectory(context));
	}

	@Test
	public void playFrequencyIsTheTalkingRate() {
		// The rate that the talk-back plays the recording at.
		assertEquals(25000, Settings.getInstance().getPlayFrequency(context, Common.fileLocation));
	}
}
