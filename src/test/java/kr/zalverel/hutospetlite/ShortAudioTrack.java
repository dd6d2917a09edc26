/*
 * Replaces AudioTrack's 16-bit write in tests: the samples are packed into bytes and passed to the
 * byte write, which is what audio data listeners observe. samples turns such bytes back into
 * 16-bit values for assertions.
 */
package kr.zalverel.hutospetlite;

import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/** Test shadow: hands AudioTrack's short writes on as little-endian bytes, so audio data listeners see them. */
@Implements(AudioTrack.class)
public class ShortAudioTrack extends ShadowAudioTrack {

	@Implementation
	protected int native_write_short(short[] data, int off, int n, int format, boolean blocking) {
		// Two bytes per sample, low byte first.
		ByteBuffer bytes = ByteBuffer.allocate(2 * n).order(ByteOrder.LITTLE_ENDIAN);
		bytes.asShortBuffer().put(data, off, n);
		// The byte write returns bytes written; halving it gives samples, as the short write
		// reports.
		return native_write_byte(bytes.array(), 0, 2 * n, format, blocking) / 2;
	}

	public static short[] samples(byte[] data) {
		// An odd trailing byte is dropped by the integer division.
		short[] samples = new short[data.length / 2];
		ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
		return samples;
	}
}
