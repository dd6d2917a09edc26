/*
 * Checks that the splash screen starts InitMain and finishes itself when two seconds of
 * main-looper time have passed, and not before.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HutosPetTest {

	@Test
	public void splashOpensInitMainAfterTwoSeconds() {
		HutosPet splash = Robolectric.buildActivity(HutosPet.class).setup().get();

		// At 1900 ms nothing has been started and the splash is still open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// The last 100 ms reaches the 2000 ms mark, so InitMain's intent is sent and the splash
		// finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InitMain.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
