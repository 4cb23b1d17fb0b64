/*
 * Decodes video with a MediaCodec onto the Surface given through setSurface. For each decoded
 * buffer it passes the output format to the display's renderer when that renderer accepts it. It
 * then releases the buffer for immediate display, records a decode time, and notifies the listener
 * once on the first frame.
 */
package com.nortetec.play;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.util.LinkedList;

import com.nortetec.play.util.CodecWatcher;

public class VideoRenderer extends HardDecoder {

	/**
	 * configureCodec uses whatever value is here at that moment, so setSurface must come first. If
	 * it is null, the codec is configured without an output surface.
	 */
	private Surface surface;
	private VideoPlayer listener;
	private boolean firstFrame;


	public VideoRenderer(VideoPlayer l) {
		super(1);
		new LinkedList<Long>();
		surface = null;
		listener = null;
		firstFrame = true;
		listener = l;
	}

	/**
	 * For one device model this returns -1, and configureCodec then keeps the codec's default. For
	 * 1920x1080: ceil(1920/16) = 120 and ceil(1080/16) = 68, so 120 * 68 * 256 * 3 / 4 = 1566720
	 * bytes.
	 */
	private static int computeMaxInputSize(int width, int height) {
		if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
			return -1;
		}

		return Util.ceilDivide(width, 16) * Util.ceilDivide(height, 16) * 16 * 16 * 3 / 4;
	}

private void releaseOutput(MediaCodec codec, int index, long presentationTimeUs) {

    Trace.beginSection("releaseOutputBuffer");
    codec.releaseOutputBuffer(index, true);
    Trace.endSection();

}

@TargetApi(21)
private void releaseOutputTimed(MediaCodec codec, int index, long presentationTimeUs, long systemTimeNs) {
		Trace.beginSection("releaseOutputBuffer");
		codec.releaseOutputBuffer(index, systemTimeNs);
		Trace.endSection();
}

	@Override
	public MediaFormat2 selectFormat(StreamPlayer player) {
		return player.getVideoFormat();
	}

	@Override
	public void configureCodec(MediaCodec codec, MediaFormat2 format){
		if(format==null) {
			SWLog.e(getDecoderName(), "id:" + channelId + ", configureCodec format is null");
			return;
		}
		SWLog.i(getDecoderName(), "id:" + channelId +", configureCodec, width:"+format.width+", height:"+format.height);
		MediaFormat mediaFormat = MediaFormat.createVideoFormat(format.mimeType,format.width,format.height);
		setCodecSpecificData(mediaFormat, format.codecSpecificData);
		int maxInputSize = computeMaxInputSize(format.width,format.height);
		if (maxInputSize >0){
			mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
		}

		if (Build.VERSION.SDK_INT>=23) {
			mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0 /* realtime priority */);
		}
		// With a null codec the format is built but nothing is configured.
		if(codec!=null) {
			try {
				// A failure to read the codec name is ignored so that configuration still
				// proceeds.
				CodecWatcher.setCodecName(codec.getName());
			}catch(Exception e){

			}
			codec.configure(mediaFormat, surface, null, 0);
		}
	}

	@Override
	public void onOutputFormatChanged(MediaFormat format){

	}

	@Override
	public void setSurface(Surface surface){
		this.surface = surface;
	}
	@Override
	public boolean onOutputBufferReady(
            MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int bufferIndex){
		// The per-buffer output format (API 21) is passed to the renderer before the buffer is
		// released for display.
		MediaFormat outpuFormat = codec.getOutputFormat(bufferIndex);
		BasePlayer player = listener;
		if (player != null && player.getmSurfaceView() instanceof SWDisplay && outpuFormat != null) {
			SWDisplay display = (SWDisplay) listener.getmSurfaceView();
			SurfaceRenderer renderer = display.getRenderer();
			if (renderer instanceof OutputFormatSink) {

				((OutputFormatSink) renderer).setOutputFormat(outpuFormat);
			}
		}
		releaseOutputTimed(codec, bufferIndex, 0,System.nanoTime());
		// This is the difference between wall-clock milliseconds and the buffer's
		// presentationTimeUs as stamped on input, truncated to int before it is passed to
		// collectDecodeTime.
		int timeUs = (int)(System.currentTimeMillis()-bufferInfo.presentationTimeUs);
		streamPlayer.collectDecodeTime(timeUs);
		Util.setIsFirstVideoReceive(true);
		// firstFrame is never reset, so onFirstFrameRendered fires once per renderer instance.
		if(firstFrame){
			firstFrame = false;
			listener.onFirstFrameRendered();
		}
		return true;
	}

	@Override
	public String getDecoderName(){
		return "MediaCodecVideoRenderer-j";
	}

}
