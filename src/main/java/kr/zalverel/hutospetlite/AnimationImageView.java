/*
 * Plays a frame-by-frame animation of drawable resource ids on a background AsyncTask. Frames are
 * queued with addFrame or addFrames, and start() launches one worker. The worker sleeps each
 * frame's duration, then publishes the frame's id to the UI thread, where it is set on the view
 * found by R.id.aniview. The setters write flags (ANI_STATE, isFinish, isPausing, pauseFrame,
 * pauseTime, isLoop) that the worker reads while it runs. After a pass that was not finished
 * early, the worker casts context to InitMain, so setContext must be given an InitMain first.
 */
package kr.zalverel.hutospetlite;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class AnimationImageView extends ImageView {
    private int frameId;
    private Context context;
    private OnAnimationInfoListener listener;
    /**
     * 1 tells the worker to play a pass; while it is 0 the worker keeps looping without playing
     * anything.
     */
    private int ANI_STATE = 0;
    /**
     * When pauseFrame and pauseTime are both above 0, the frame at index pauseFrame waits
     * pauseTime ms instead of its own duration; both are reset to 0 after a normal pass.
     */
    private int pauseFrame = 0;
    private int pauseTime = 0;
    private boolean isLoop = false;
    /**
     * Ends the current pass early; the worker then clears it and stays in state 1, so a new pass
     * starts at once and the listener is not called.
     */
    private boolean isFinish = false;
    public boolean isReplay = false;
    
    /**
     * Holds at most one worker; start() creates one only when this is null, and stop() clears it
     * after cancelling.
     */
    AniThread aniThread = null;
    
    public boolean isPlaying;
    private boolean isPausing = false;
    
    
    private ArrayList<AniInfo> aniList;
    class  AniInfo
    {
    	public int id;
    	public int duration;
    }
    

    public AnimationImageView(Context context) {
        super(context);
        init();
    }
    
    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public void setContext(Context ctx) {
        this.context = ctx;
    }
    
    public void setOnAnimationInfoListener(OnAnimationInfoListener listener) {
        this.listener = listener;
    }
    
    public void init() {
    	aniList  = new ArrayList<AnimationImageView.AniInfo>();
    }
    
    
    public void addFrame(int id, int duration)
    {
    	AniInfo ani = new AniInfo();
    	ani.id = id;
    	ani.duration = duration;
    	aniList.add(ani);
    }
    
    /**
     * Replaces the whole list; for example {a, b, c} with 100 gives three frames of 100 ms each,
     * and a null array leaves the list empty.
     */
    public void addFrames(int[] id, int duration)
    {
    	aniList.clear();
    	if(id == null) return;
    	
    	for(int i=0; i<id.length; i++ )
    	{
    		addFrame(id[i], duration);
    	}
    }
    
    public int currentFrame() {
        return frameId;
    }
    
    public int getTotalFrame()
    {
    	return aniList.size();
    }
    
    /**
     * If a worker already exists, only the state flag changes, and that worker picks it up on its
     * next outer loop.
     */
    public void start() {
    	
    	isPlaying = false;
        ANI_STATE = 1;
        
        Common.debug("START======================================>");
        
          if(aniThread == null)
          {
        	  aniThread = new AniThread();
        	  aniThread.execute();
          } 
    }
    
    /**
     * The worker checks for cancellation only at the top of its outer loop and inside the pause
     * wait, so a pass already underway plays its remaining frames first.
     */
    public void stop() {
    	
    	Common.debug("STOP===================>" + AsyncTask.Status.FINISHED );
    	
    	 if(aniThread != null && aniThread.getStatus() != AsyncTask.Status.FINISHED )
         {
    		 Common.debug("1111" );
    		 aniThread.cancel(true);
    		 aniThread = null;
         }
         
    }
    
    /**
     * Frame 0 cannot be held this way because the worker requires pauseFrame > 0; pause(3, 2000)
     * makes index 3 appear 2000 ms after the frame before it.
     */
    public void pause(int frame, int millsec) {
        pauseFrame = frame;
        pauseTime = millsec;
    }
    
    public void clearAni() {
    	aniList.clear();
    }
    
    public void setLooping(boolean isLooping) {
        isLoop = isLooping;
    }
    
    public boolean isLooping() {
        return isLoop;
    }
    
    public boolean isPlaying(){
    	return isPlaying;
    }
    
    public boolean isPause() {
    	return isPausing;
    }
    
    public void setFinish(boolean isFinishing) {
        isFinish = isFinishing;
    }
    
    public void setReplay(boolean isreplay) {
        isReplay = isreplay;
    }
    
    /**
     * While pausing, the worker stops at frameid until setLooping(false) or stop() is called.
     */
    public void setPause(boolean ispause, int frameid) {
        isPausing = ispause;
        pauseFrame = frameid;
    }   
       
    private class AniThread extends AsyncTask<Void, Integer, String> {
		// Each task has its own flag, so a cancelled task leaves the next start()'s task running
		private boolean isRunning = true;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... voids) {
			while (isRunning) {
				if(isCancelled())
				{
					isRunning = false;
					break;
				}
				
				if (ANI_STATE == 1) {
				
					isPlaying = true;
					// The frame count is read again on every step, so frames added during a pass
					// are played in that pass.
					for (int i = 0; i < getTotalFrame(); i++) {
						
						if (isFinish) {
							Common.debug("isFinishing");

							break;
						}
						// Hold on the paused frame until the loop flag is cleared or the task is cancelled
						if (isPausing) {
							if (pauseFrame == i) {
								isLoop = true;
								while (isLoop && !isCancelled()) {
									SystemClock.sleep(100);
								}
							} else isLoop = false;
						} else isLoop = false;
						
						AniInfo ani = aniList.get(i);

						// Each sleep comes before publishProgress, so a frame's duration is the
						// delay before it appears; with 100 ms frames, the first image shows 100
						// ms after the pass starts.
						if(pauseFrame > 0 && pauseTime > 0)
						{
							if(i == pauseFrame)
							{
								SystemClock.sleep(pauseTime);
							}
							else SystemClock.sleep(ani.duration);
						}
						else SystemClock.sleep(ani.duration);
						
						publishProgress(ani.id);
					}

					// After an early finish, the worker replays from the start. Otherwise it marks
					// InitMain.infoViewChk, clears the pause settings, and goes idle unless replay
					// is set.
					if (isFinish) {
						isFinish = false;
						isReplay = false;
						ANI_STATE = 1;
					} else {
						((InitMain) context).infoViewChk = true;
						isPlaying = false;
						isFinish = false;
						isPausing = false;
						pauseFrame = 0;
						pauseTime = 0;
						ANI_STATE = 0;
						// This runs on the worker thread, not the UI thread; it comes before the
						// replay check, so the listener can call setReplay(true) to start again.
						if (listener != null)
							listener.onAnimationEnd();
						if (isReplay)
							ANI_STATE = 1;
					}
				}
			}
			
			Common.debug("isRunning ==========>" + isRunning);
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			Common.debug("onPostExecute");
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			ImageView aniview = (ImageView) findViewById(R.id.aniview);
			// Once a finish is requested, the last published frame is not drawn.
			if (!isFinish)
				aniview.setImageResource(values[0]);
		}
		
		@Override
		protected void onCancelled()
		{
			isRunning = false;
			Common.debug("onCancelled");
		}
	}
   
    interface OnAnimationInfoListener {
        public void onAnimationEnd();
        public void onAnimationInfo(int frameId, int duration);
    }
}
