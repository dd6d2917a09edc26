/*
 * Plays one of two bundled videos, chosen by an intent extra, with a media controller, and closes
 * itself when playback completes. onPause saves the playback position and onResume seeks back to
 * it before starting again, so playback continues where it stopped. onCreate also registers a
 * call-state listener that writes debug lines, and it disables the keyguard lock.
 */
package kr.zalverel.hutospetlite;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlay extends Activity {
	private VideoView video;
	private MediaController ctlr;
	private int pos = 0;
    TelephonyManager tm;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.videoview);
		Common.randomChoice(3);
		Uri vidLocation;
		// The intent must carry extras with a "type" string, or this throws. "true" plays the
		// first entry of Common.hutosMovie, and any other value plays R.raw.hutos_handok.
		if(getIntent().getExtras().getString("type").equals("true")){
			// An android.resource URI is built from the package name and the numeric resource id.
			vidLocation = Uri.parse("android.resource://kr.zalverel.hutospetlite/"+Common.hutosMovie[0]);
		}else{
			vidLocation = Uri.parse("android.resource://kr.zalverel.hutospetlite/"+R.raw.hutos_handok);
		}
		
		video = (VideoView) findViewById(R.id.video);
		// VideoView resolves the resource URI itself; no MediaPlayer is created here.
		video.setVideoURI(vidLocation);
		ctlr = new MediaController(this);
		ctlr.setMediaPlayer(video);
		video.setMediaController(ctlr);
		video.requestFocus();
		video.start();
		// The listener is attached after start(). When playback ends, the activity finishes
		// instead of looping or staying on the last frame.
		video.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				VideoPlay.this.finish();
			}

		});
        //CALL_RECEIVER BEGIN >>>>>

        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Each call-state change is logged along with a telephony detail: the line number when
        // idle, the phone type when off hook, and the device id when ringing. States other than
        // these three are ignored.
        PhoneStateListener listen = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch(state){
                    case TelephonyManager.CALL_STATE_IDLE:
                        Common.debug("main state_idle1 : "+tm.getLine1Number());
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        Common.debug("main CALL_STATE_OFFHOOK1 : "+tm.getPhoneType());
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        Common.debug("main CALL_STATE_RINGING1 : "+tm.getDeviceId());
                        break;
                }

            }
        };

        tm.listen(listen, PhoneStateListener.LISTEN_CALL_STATE);
        //CALL_RECEIVER END >>>>>
        //DISABLE LOCK BEGIN >>>>>
        KeyguardManager km =( KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock =  km.newKeyguardLock("keyguard");
        // disableKeyguard needs the DISABLE_KEYGUARD permission and takes effect right away;
        // nothing in this class re-enables it.
        keyguardLock.disableKeyguard();
        //DISABLE LOCK END >>>>>
	}

    @Override
	protected void onPause() {
		super.onPause();
		// The position, in milliseconds, is saved before pausing so onResume can seek back to it.
		pos = video.getCurrentPosition();
		video.pause();
		Common.debug("Pause!!");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs straight after onCreate while pos is still 0, so a fresh launch seeks
		// to the start and calls start() a second time.
		video.seekTo(pos);
		video.start();
		Common.debug("Resume!!");
	}
}
