/*
 * Runs the app's start as a phone would, following the intents rather than naming the screens: the
 * launch intent gives the first class, and the intent it starts gives the second. Each screen is
 * drawn to a PNG so its look can be checked by eye.
 */
package kr.zalverel.hutospetlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric plays the phone. Asks for the app's launch intent as a launcher would,
 * starts it, lets the splash's 2 s pass and prints (and saves under target/) each screen shown.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		// The same query a launcher makes, so the test follows whatever activity the manifest
		// marks for launch.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("kr.zalverel.hutospetlite");
		// The class is loaded from the intent's component, so the test names no screen itself.
		Class<?> first = Class.forName(launch.getComponent().getClassName());
		ActivityController<? extends Activity> splash = Robolectric
				.buildActivity(first.asSubclass(Activity.class), launch).setup();
		show(splash.get(), "1-splash");

		// Running two seconds of main-looper time fires the splash's delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		System.out.println("splash finishing: " + splash.get().isFinishing());
		// The splash is torn down before the next screen is built, as on a phone.
		splash.pause().stop().destroy();

		Class<?> second = Class.forName(next.getComponent().getClassName());
		ActivityController<? extends Activity> main = Robolectric
				.buildActivity(second.asSubclass(Activity.class), next).setup();
		// Half a second of main-looper tasks run before the capture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		show(main.get(), "2-main");
		main.pause().stop().destroy();
	}

	private static void show(Activity activity, String name) throws Exception {
		System.out.println("shown: " + activity.getClass().getSimpleName());
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor's laid-out size; a width or height of 0 would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved: target/" + name + ".png");
	}
}
