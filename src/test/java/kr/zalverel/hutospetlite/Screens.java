package kr.zalverel.hutospetlite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Test helpers: waiting on the app's worker threads and reading the frames a view shows. */
final class Screens {

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	/** Waits until every AsyncTask worker queued so far, such as AnimationImageView's, has ended. */
	static void drainWorkers() throws InterruptedException {
		CountDownLatch drained = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
		waitFor(() -> drained.getCount() == 0);
	}

	/** Runs the main looper's tasks one by one until the view has shown count more pictures. */
	static List<Integer> shown(ImageView view, int count) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		List<Integer> ids = new ArrayList<>();
		Drawable last = view.getDrawable();
		long end = System.currentTimeMillis() + 10000;
		while (ids.size() < count && System.currentTimeMillis() < end) {
			if (looper.getNextScheduledTaskTime().equals(Duration.ZERO)) {
				Thread.sleep(1);
				continue;
			}
			looper.runOneTask();
			if (view.getDrawable() != last) {
				last = view.getDrawable();
				ids.add(shadowOf(last).getCreatedFromResId());
			}
		}
		return ids;
	}

	/** Waits until the pet has played its event to the end and shows its resting picture again. */
	static void rest(InitMain main) throws InterruptedException {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			Drawable shown = main.getAnimationImageView().getDrawable();
			return main.infoViewChk && shown != null && shadowOf(shown).getCreatedFromResId() == Common.eventnum2[0][0];
		});
	}

	static List<Integer> ids(int[]... rows) {
		List<Integer> ids = new ArrayList<>();
		for (int[] row : rows)
			for (int id : row)
				ids.add(id);
		return ids;
	}
}
