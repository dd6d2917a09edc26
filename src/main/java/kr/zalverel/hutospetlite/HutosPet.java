/*
 * Splash screen that shows the main layout, then, after a delay of 2000 ms, starts InitMain and
 * finishes itself. onPause cancels the pending delay and onResume posts it again.
 */
package kr.zalverel.hutospetlite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class HutosPet extends Activity {

	static final boolean DRM_CHECK = false;

	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		introPage();
	}

	private void introPage() {

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Intent intent = new Intent(HutosPet.this, InitMain.class);
				startActivity(intent);
				HutosPet.this.finish();
			}
		};

		// 타이틀을 보여주는 시간 (msec)
		handler.sendEmptyMessageDelayed(0, 2000L);
	}

	// Leaving within the two seconds drops the pending message; coming back waits them again.
	@Override
	protected void onPause() {
		super.onPause();
		handler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, while the first message is still queued. This
		// check keeps the message from being posted twice.
		if (!handler.hasMessages(0))
			handler.sendEmptyMessageDelayed(0, 2000L);
	}

}
