/*
 * Checks that Common.requestKillProcess waits while the app's process is in the foreground and
 * acts once it goes to the background, and that Common.debug logs only while isDebug is on.
 */
package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

	@Test
	public void killProcessRestartsThePackageOnceInTheBackground() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowActivityManager am = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		RunningAppProcessInfo info = new RunningAppProcessInfo();
		info.processName = context.getApplicationInfo().processName;
		info.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		am.setProcesses(Collections.singletonList(info));

		// The process is in the foreground, so after 200 ms nothing has reached
		// killBackgroundProcesses.
		Common.requestKillProcess(context);
		Thread.sleep(200);
		assertNull(am.getBackgroundPackage());

		// Moving the same process info to the background lets the waiting thread go on and pass
		// the package name.
		info.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		Screens.waitFor(() -> context.getPackageName().equals(am.getBackgroundPackage()));

		// An empty process list ends the killer's loop (its next scan throws), so it spins no further
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Process Killer")) {
				// The empty list makes the thread's next scan throw; this handler swallows it so
				// the test run stays quiet.
				thread.setUncaughtExceptionHandler((t, e) -> {
				});
				am.setProcesses(Collections.emptyList());
				// Joining makes sure the thread is gone before the next test.
				thread.join();
			}
		}
	}

	@Test
	public void debugLogsOnlyWhileDebugIsOn() {
		Common.debug("hidden");
		Common.isDebug = true;
		Common.debug("shown");
		Common.isDebug = false;
		// Only the message logged while isDebug was true reaches the log under TAG.
		assertEquals(1, ShadowLog.getLogsForTag(Common.TAG).size());
		assertEquals("shown", ShadowLog.getLogsForTag(Common.TAG).get(0).msg);
	}
}
