/*
 * Decodes compressed audio with a MediaCodec through HardDecoder and plays the PCM output through
 * an AudioTrack. configureCodec sets up the codec and creates the track. startDecoder then
 * launches AudioTrackThread, which starts playback and moves frames from the StreamPlayer into the
 * decoder. onOutputBufferReady writes each decoded buffer to the track. stopDecoder undoes these
 * steps in reverse order: thread, then base decoder, then track.
 */
package com.nortetec.play;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;

import java.nio.ByteBuffer;

public class SoftAudioRenderer extends HardDecoder{

	/**
	 * Created in configureCodec and released and set to null in stopDecoder. It is read both by
	 * the feeding thread, through getAudioTrack, and by the output callback.
	 */
	private AudioTrack audioTrack;
	private AudioTrackThread audioThread;

	private byte[] scratchBuffer;

	public SoftAudioRenderer() {
		super(2);
		audioTrack = null;
		audioThread = null;
		scratchBuffer = new byte[8192];
	}

	@TargetApi(21)
	private int writeByteBuffer(AudioTrack audioTrack, ByteBuffer buffer, int size) {
		return audioTrack.write(buffer, size, AudioTrack.WRITE_BLOCKING);
	}

	private int writeBytes(AudioTrack audioTrack, byte[] bytes, int size) {
		return audioTrack.write(bytes, 0, size);
	}

	@Override
	public MediaFormat2 selectFormat(StreamPlayer player) {
		return player.getAudioFormat();
	}

	@Override
	public void onOutputFormatChanged(MediaFormat format){
	}
	@Override
	public void configureCodec(MediaCodec codec, MediaFormat2 format){
		do{  // every break ends in the conflict log below
			// A second call while a track exists does nothing to the codec and only logs, so the
			// first configuration stays in effect.
			if(audioTrack != null||codec==null||format==null)
				break;
			int channelCount = format.channelCount;
			int sampleRate = format.sampleRate;
			SWLog.i(getDecoderName(), "id:" + channelId +", configureCodec, sampleRate:"+format.sampleRate+", channelCount:"+format.channelCount);
			// The MIME type, sample rate and channel count come from the stream format, but ADTS
			// framing and the AAC LC profile are always set.
			MediaFormat mediaFormat = MediaFormat.createAudioFormat(format.mimeType,format.sampleRate,format.channelCount);
			mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);//用于设置AAC的音频格式。
			mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
	                MediaCodecInfo.CodecProfileLevel.AACObjectLC);//对应Object Type 的Profile
			setCodecSpecificData(mediaFormat, format.codecSpecificData);
        	if (Build.VERSION.SDK_INT>=23) {
        		mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0 /* realtime priority */);
        	}
			codec.configure(mediaFormat, null, null,0);
			// Any count other than 2 maps to mono. A 6-channel stream, for example, gets the mono
			// mask.
			int channelConfig =
					channelCount == 2
							? AudioFormat.CHANNEL_OUT_STEREO
							: AudioFormat.CHANNEL_OUT_MONO;
			// The track buffer is sized to this minimum to keep latency low. On failure this value
			// is a negative error code, and track creation then throws IllegalArgumentException.
			// That exception is only logged, so audioTrack stays null and the feeding thread exits
			// at its first check.
			int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,channelConfig,AudioFormat.ENCODING_PCM_16BIT);
			SWLog.i(getDecoderName(), "id:" + channelId +", AudioTrack.getMinBufferSize: " + minBufferSize);
			try {
				if (Build.VERSION.SDK_INT >= 26) {
					audioTrack = new AudioTrack.Builder()
		                    .setAudioAttributes(new AudioAttributes.Builder()
		                            .setUsage(AudioAttributes.USAGE_MEDIA)
		                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
		                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
		                            .build())
		                    .setAudioFormat(new AudioFormat.Builder()
		                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
		                            .setSampleRate(sampleRate)
		                            .setChannelMask(channelConfig)
		                            .build())
		                    .setTransferMode(AudioTrack.MODE_STREAM)
		                    .setBufferSizeInBytes(minBufferSize)
		                    .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
		                    .build();
				} else {
					audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
				}
			} catch(IllegalArgumentException e){
				SWLog.i(getDecoderName(), e.getMessage());
			}
			// The success path returns here and skips the conflict log. The codec is already
			// configured even when track creation failed.
			return;
		}while(false);
		SWLog.e(getDecoderName(),"id:" + channelId +", Conflict with existing AudioTrack.");
	}
	 
	@Override
	public boolean onOutputBufferReady(
            MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int bufferIndex){
		// The region from offset to offset + size is written to the track. With no track, the
		// decoded data is dropped. The buffer is released without rendering in every case.
		ByteBuffer outputBuffer = getOutputBuffer(bufferIndex);
		if(outputBuffer!=null){
			outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
			if(audioTrack!=null)
				writeByteBuffer(audioTrack, outputBuffer, outputBuffer.remaining());
		}
		Trace.beginSection("releaseOutputBuffer");
        codec.releaseOutputBuffer(bufferIndex, false);
		Trace.endSection();
		return true;
	}

	@Override
	public int startDecoder(StreamPlayer player){
		int rst = super.startDecoder(player);
		// The feeding thread starts only when the base decoder reports 0. renderEnabled is read
		// fresh from Util on each start.
		if(rst==0){
			audioThread = new AudioTrackThread("AudioTrackThread-j");
			audioThread.start();
		}
		renderEnabled = Util.isAudioResume();
		return rst;
	}

	@Override
	public String getDecoderName(){
		return "MediaCodecAudioRenderer-j";
	}

	@Override
	public void stopDecoder(){
		// The thread is stopped before the base decoder and the track are torn down, so it no
		// longer feeds the codec. stopThread waits at most 2 s for it.
		if(audioThread!=null){
			audioThread.stopThread();
			audioThread = null;
		}
		super.stopDecoder();
		if(audioTrack!=null){
			audioTrack.release();
			audioTrack = null;
		}
	}

	public class AudioTrackThread extends Thread {
		/**
		 * Volatile so that the false written by stopThread is seen by the loop on the feeding
		 * thread.
		 */
		private volatile boolean running = true;

		public AudioTrackThread(String name) {
			super(name);
		}
		public void stopThread(){
			running = false;
			try {
				join(2000);
			} catch (InterruptedException ignored) {}
		}
		@Override
		public void run() {
			SWLog.i(getDecoderName(), "id:" + channelId +", "+"AudioTrackThread");
			do{  // every break ends the thread
				if(getAudioTrack(SoftAudioRenderer.this)==null){
					SWLog.e(getDecoderName(), "id:" + channelId +", Conflict without AudioTrack.");
					break;
				}

				if(getAudioTrack(SoftAudioRenderer.this).getState()!= AudioTrack.STATE_INITIALIZED){
					SWLog.e(getDecoderName(), "id:" + channelId +", Initialization of audio track failed.");
					break;
				}
				SWLog.i(getDecoderName(), "id:" + channelId +", AudioTrack.play.");
				try {
					getAudioTrack(SoftAudioRenderer.this).play();
					checkCondition(getAudioTrack(SoftAudioRenderer.this).getPlayState() == AudioTrack.PLAYSTATE_PLAYING);
				} catch(Exception e){
					SWLog.e(getDecoderName(), "id:" + channelId +", AudioTrack.play failed: " + e.toString());
					break;
				}
				StreamPlayer streamPlayer = SoftAudioRenderer.this.streamPlayer;
				// frame holds the frame being fed. inputBuffer keeps a frame the decoder refused,
				// and the next pass retries it before popping a new one, so frames keep their
				// order.
				DecoderInputBuffer frame = new DecoderInputBuffer(null);
				DecoderInputBuffer inputBuffer = new DecoderInputBuffer(null);
				try {
					while (running) {
						int n = -1;
						if (inputBuffer.haveData()){
							frame.copyFrom(inputBuffer);
							inputBuffer.reset();
							n = 1;
						}
						else
							n = streamPlayer.popAudioFrame(frame, 20);
						// While renderEnabled is false, popped or held frames are discarded and
						// the loop does not sleep.
						if (renderEnabled){
							boolean needSleep = true;
							// n > 0 means a frame is available. While Util reports a hardware
							// decode error, frames are dropped and the loop sleeps 5 ms each pass.
							if(n>0 && !Util.isHardDecodeError()){
								if (feedInput(frame))
									needSleep = false;
								else{
									inputBuffer.copyFrom(frame);
								}
							}
							// After a successful feed the loop goes straight to the next frame.
							// Otherwise the 5 ms sleep keeps it from spinning.
							if (needSleep) {
								try {
									Thread.sleep(5);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch(Exception e){
					SWLog.e(getDecoderName(), "id:" + channelId +", AudioTrack running failed: " + e.toString());
				}
				// Reached when running turns false or the loop throws. Calling stop and then flush
				// ends playback and discards audio still queued in the track.
				SWLog.i(getDecoderName(), "id:" + channelId +", AudioTrack.stop.");
				try {
					getAudioTrack(SoftAudioRenderer.this).stop();
					getAudioTrack(SoftAudioRenderer.this).flush();
				} catch(Exception e){
					SWLog.e(getDecoderName(), "id:" + channelId +", AudioTrack.stop failed: " + e.toString());
				}
				return;
			}while(false);
			return;
		}
	}
	/**
	 * Static accessor that the inner thread uses to reach the current track of its enclosing
	 * renderer.
	 */
	public static AudioTrack getAudioTrack(SoftAudioRenderer renderer){
		return renderer.audioTrack;
	}
}
