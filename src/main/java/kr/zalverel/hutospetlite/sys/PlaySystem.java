/*
 * Streams a raw file of big-endian 16-bit mono PCM samples to an AudioTrack at a sample rate the
 * caller chooses. The media volume is raised during playback and restored afterwards. startPlay
 * blocks its thread in a loop until another thread calls stopPlay, which clears isPlaying, or
 * until the file ends. The end-of-file path also resets flags on the context cast to InitMain, so
 * the context must be an InitMain.
 */
package kr.zalverel.hutospetlite.sys;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import kr.zalverel.hutospetlite.Common;
import kr.zalverel.hutospetlite.InitMain;

public class PlaySystem {
	private String fileLocation;
	private Context context;
	private boolean isPlaying;
	
	public PlaySystem(Context context, String location){
		this.context = context;
		this.fileLocation = location;
	}
	
	public void stopPlay(){
		isPlaying=false;
	}
	public boolean getPlay(){
		return isPlaying;
	}
	
	public void startPlay(int hz){	
		isPlaying = true;		
		// These recorder settings are used only to size the buffer through
		// AudioRecord.getMinBufferSize; the track itself plays at hz.
		int recorderSamplingRate=11025;
		int recorderChannels=AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int recorderAudioEncoding=AudioFormat.ENCODING_PCM_16BIT;
        File f = new File(fileLocation);
        try {
    	    InputStream is = new FileInputStream(f);
    	    BufferedInputStream bis = new BufferedInputStream(is);
    	    DataInputStream dis = new DataInputStream(bis);
    	    // bsize is a byte count. The track buffer gets eight times that, and readdata below
    	    // holds bsize shorts, which is twice that many bytes per write.
    	    int bsize = AudioRecord.getMinBufferSize(recorderSamplingRate, recorderChannels, recorderAudioEncoding);

    	         AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC,
    	         hz, AudioFormat.CHANNEL_CONFIGURATION_MONO,
    	         AudioFormat.ENCODING_PCM_16BIT, bsize*8, AudioTrack.MODE_STREAM);
    	    AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    	    int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    	        // Raise the media volume to 1.5 times the current level, capped at the device maximum
    	        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Example: with current 6 and max 15, round(9.0) gives 9; current 12 gives 18,
                // which is capped to 15. A current of 0 stays at 0.
                int nextVolume = Math.round(currentVolume * 1.5f);
                if(nextVolume >= maxVolume) nextVolume = maxVolume;
    	        audio.setStreamVolume(AudioManager.STREAM_MUSIC, nextVolume , 0);
    		// AudioTrack clamps gains above its maximum, so 2f acts as full volume.
    		track.setStereoVolume(2f, 2f); //Volume
    	    track.play();
    	    Common.debug("play");
    		short[] readdata = new short[bsize];
    	    while(isPlaying)
    	    {
    		// Each pass fills the whole buffer. After end of file, every further readShort throws
    		// again, so the remaining slots keep the previous pass's samples. That buffer is still
    		// written, and then the loop ends.
    		for(int i=0; i<readdata.length; i++){
    		try{
    		   readdata[i] = dis.readShort();
    		}  catch(EOFException e){
                   isPlaying=false;
                   ((InitMain)context).getAnimationImageView().isReplay=false;
                   ((InitMain)context).defaultRecord=false;
                   ((InitMain)context).isRecording = false;
            }
    		}    
    		track.write(readdata, 0, readdata.length);
    	    }
            // The volume saved before playback is restored only on this normal exit path, not when
            // the catch below runs.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
    	    track.stop();
    	    dis.close();

   	}  catch(Throwable t)
        {
        	// Any failure is only logged here, whether it is a missing file, an AudioTrack error
        	// or a context that is not an InitMain.
        	Common.debug("Playing Failed");

        } 
	}
}
