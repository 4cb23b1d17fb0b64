/*
 * Runs a hardware-decoding player for one stream. A StreamPlayer data source supplies video frames
 * and stream-change events, and a dedicated HandlerThread runs all decoder work in order as
 * PlayerHandler messages. start() opens the data source, creates the thread and arms a no-video
 * timeout. StreamListener callbacks then queue messages that create the audio renderer and, once
 * the display has a surface, the video decoder. A self-rescheduling decode message keeps that
 * decoder fed. The started flag gates every message, and stop() waits for the handler thread to
 * clear it. setDataSource and setDisplay take effect only before start().
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.nortetec.play.v.HandlerRegistry;
import com.nortetec.play.w.ErrorReporter;

public class RenderListener extends BasePlayer
{
   /**
    * Time of the last successful start(); the no-video check measures elapsed time from here, even
    * when pause or resume re-arms the check.
    */
   private long              startTime     = 0;

    private HardDecoder   audioDecoder;
    private HardDecoder   videoDecoder;
    /**
     * Holds a frame the decoder refused, so the next decode pass feeds it again before popping a
     * new one from the data source.
     */
    private DecoderInputBuffer cacheBuffer   = new DecoderInputBuffer( null );
    /**
     * Working buffer filled by popVideoFrame or copied from cacheBuffer, then passed to the video
     * decoder.
     */
    private DecoderInputBuffer decodeBuffer  = new DecoderInputBuffer( null );

    /**
     * Created in start() and quit in stop() or release(); every message below runs on this
     * thread's looper.
     */
    private HandlerThread      handlerThread = null;
    private Handler            handler       = null;

    /**
     * Reset to true by each start(); cleared by the first-frame message, after which resolution
     * changes are reported to the size listener.
     */
    private boolean            firstFrame    = true;
    /**
     * Registered on the data source by setDataSource for both audio and video stream events.
     */
    private StreamListener     listener      = new StreamListener( );

    /**
     * Message codes handled by PlayerHandler; PLAYER_RELEASE ends message processing for the
     * current start.
     */
    private static final int PLAYER_AUDIOSTREAM_CHANGED   = 10;
    private static final int PLAYER_VIDOESTREAM_START     = 11;
    private static final int PLAYER_VIDOESTREAM_STOP      = 12;
    private static final int PLAYER_VIDEO_DECODE          = 20;
    private static final int PLAYER_VIDOESTREAM_FIRSTFRAM = 30;
    private static final int PLAYER_CHECK_NO_VIDEO        = 40;
    private static final int PLAYER_RELEASE               = 1;
    

    /**
     * Keeps the context for orientation changes and takes a runtime-wide id that tags logs,
     * decoders, the data source and the display.
     */
    public RenderListener( Context context )
    {
        mActivity = context;
        mId = SWRuntime.getInstance( ).generateId( );
        SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", new SWPlayerHardImpl" );
    }

    /**
     * Called by the data source. Audio and resolution events are forwarded as messages to the
     * handler thread, while level changes are handled on the calling thread.
     */
    public class StreamListener implements StreamPlayer.VideoStreamChangedListener, StreamPlayer.AudioStreamChangedListener
    {
        @Override
        public void onAudioStreamChanged( StreamPlayer player )
        {
            HandlerRegistry.sendDelayedMessage( handler, PLAYER_AUDIOSTREAM_CHANGED, 5 );
        }

        @Override
        public void onVideoResolutionChanged( StreamPlayer player, int width, int height )
        {
            if( handler != null )
            {
                // Width and height travel in arg1 and arg2, and a surface retry re-sends them
                // unchanged.
                Message msg = HandlerRegistry.obtainMessage( handler, PLAYER_VIDOESTREAM_START, width, height );
                HandlerRegistry.sendDelayedMessage( handler, msg, 0 );
            }
        }

        @Override
        public void onVideoLevelChanged( StreamPlayer player, int level )
        {
            // The listener is notified only when no context is held; with a context, only the
            // orientation is set.
            if( mActivity != null )
            {
                RotationController.setOrientation( mActivity, level );
            }
            else if( mOnVideoSizeChangedListener != null )
            {
                mOnVideoSizeChangedListener.onVideoLevelChanged( RenderListener.this, level );
            }
        }
    }

    public class PlayerHandler extends Handler
    {
        public PlayerHandler( Looper looper )
        {
            super( looper );
        }

        @Override
        public void handleMessage( Message msg )
        {
            // Every message, including a self-rescheduled decode or timeout check, is dropped once
            // started is false, which stops both loops.
            if( started == false )
                return;
            switch( msg.what )
            {
                case PLAYER_AUDIOSTREAM_CHANGED:
                {
                    SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", PLAYER_AUDIOSTREAM_CHANGED" );
                    // The audio renderer is created once per start; later audio change events are
                    // ignored while it exists.
                    if( audioDecoder == null )
                    {
                        audioDecoder = new SoftAudioRenderer( );
                        audioDecoder.setChannelId( mId );
                        audioDecoder.startDecoder( mDataSource );
                    }
                    break;
                }
                case PLAYER_VIDOESTREAM_START:
                {
                    SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", PLAYER_VIDOESTREAM_START" );

                    // No surface yet: retry shortly
                    if(mSurfaceView == null || null == mSurfaceView.getSurface( ))
                    {
                        // Re-queues the same resolution every 10 ms until the display has a
                        // surface.
                        Message m = com.nortetec.play.v.HandlerRegistry.obtainMessage(handler, PLAYER_VIDOESTREAM_START, msg.arg1, msg.arg2);
                        com.nortetec.play.v.HandlerRegistry.sendDelayedMessage(handler, m, 10);
                        break;
                    }

                    // The video decoder is created once; its first decode message goes to the
                    // front so decoding begins ahead of queued messages.
                    if( videoDecoder == null )
                    {
                        videoDecoder = new VideoRenderer( RenderListener.this );
                        videoDecoder.setChannelId( mId );
                        videoDecoder.setSurface( mSurfaceView.getSurface( ) );
                        videoDecoder.startDecoder( mDataSource );
                        HandlerRegistry.sendMessageAtFront( handler, PLAYER_VIDEO_DECODE );
                    }
                    
                    if(mSurfaceView != null)
                    {
                        boolean isVideoSizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        // Resolution changes before the first frame are not reported; for example,
                        // a switch from 1280x720 to 1920x1080 after the first frame reaches
                        // onVideoSizeChanged.
                        if(!firstFrame && isVideoSizeChanged)
                        {
                            if (mOnVideoSizeChangedListener != null)
                            {
                                mOnVideoSizeChangedListener.onVideoSizeChanged( RenderListener.this, msg.arg1, msg.arg2 );
                            }
                        }
                    }

                    break;
                }
                case PLAYER_VIDOESTREAM_STOP:
                {
                    SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", PLAYER_VIDOESTREAM_STOP" );
                    if( videoDecoder != null )
                    {
                        videoDecoder.stopDecoder( );
                        videoDecoder = null;
                    }
                    // Sends a decode message after the decoder has been stopped and cleared.
                    HandlerRegistry.sendMessage( handler, PLAYER_VIDEO_DECODE );
                    break;
                }
                case PLAYER_VIDEO_DECODE:
                {
                    decodeFrame( );
                    break;
                }
                case PLAYER_VIDOESTREAM_FIRSTFRAM:
                {
                    // Runs once per start; later first-frame messages are ignored until start()
                    // resets the flag.
                    if( firstFrame )
                    {
                        firstFrame = false;
                        if(mOnVideoSizeChangedListener != null)
                        {
                            MediaFormat2 mf = mDataSource.getVideoFormat( );
                            if(Util.isUseMouse())
                            {
                                mDataSource.sendInputGameController(0, 0, 22, 0, 0, -10000, -10000, 0, 0);
                            }
                            // Marks first video as received, which stops further no-video checks
                            // from this handler, pause and resume.
                            Util.setIsFirstVideoReceive(true);
                            mOnVideoSizeChangedListener.onFirstVideoFrame(RenderListener.this, mf.width, mf.height);
                        }
                    }
                    break;
                }
                case PLAYER_CHECK_NO_VIDEO:
                {
                    // Elapsed time is measured from startTime. For example, with an 8000 ms
                    // timeout and a check at 3000 ms, the check is re-queued 5000 ms later.
                    long curTime = System.currentTimeMillis();
                    long timeToWait = curTime - startTime;
                    long noVideoTimeout = Util.getNoVideoDataTimeout();
                    if (timeToWait >= noVideoTimeout)
                    {
                        if (mOnVideoSizeChangedListener != null && mOnVideoSizeChangedListener instanceof DataSourceListener)
                        {
                            DataSourceListener dataSourceListener = (DataSourceListener) mOnVideoSizeChangedListener;
                            SWLog.b("SWPlayerHardImpl-j","no video data timeout: " + noVideoTimeout);

                            // The error path runs only when the listener is a DataSourceListener
                            // and no frame has arrived; it returns without re-queuing, whether or
                            // not the error had already been set.
                            if (!Util.isFirstVideoReceive())
                            {
                                if (!Util.isReportErrCode())
                                {
                                    Util.setErrCode(10006);
                                    if (ConnectionState.getValueC() != 1)
                                    {
                                        ErrorReporter.report(10006);
                                        dataSourceListener.onError(10006);
                                    }
                                    // This stop() runs on the handler thread itself, which is why
                                    // stop() clears started directly in that case.
                                    stop();
                                }
                                return;
                            }
                        }
                    }
                    // Reached when the timeout has not passed, or has passed without a
                    // DataSourceListener; only the first case re-queues the check.
                    if (noVideoTimeout > timeToWait)
                    {
                        long left = noVideoTimeout - timeToWait;
                        if (!Util.isFirstVideoReceive())
                        {
                            HandlerRegistry.sendDelayedMessage(handler, PLAYER_CHECK_NO_VIDEO, left);
                        }
                    }
                    break;
                }
                case PLAYER_RELEASE:
                {
                    // stop() polls this flag to know the handler thread has reached its release
                    // message.
                    started = false;
                    break;
                }
                default:
                {
                    super.handleMessage( msg );
                    break;
                }
            }
        }
    }

    /**
     * Feeds one frame to the video decoder and always re-queues itself, except on a negative pop
     * result, which ends the loop until another decode message arrives. The delay is 1 ms
     * normally, 10 ms when the decoder is busy and 20 ms after an exception.
     */
    private void decodeFrame( )
    {
        if( !started )
            return;
        int nextDecodeTime = 1;
        int hasDate;
        if( cacheBuffer.haveData( ) )
        {
            decodeBuffer.copyFrom( cacheBuffer );
            cacheBuffer.reset( );
            hasDate = 1;
        }
        else
        {
            // Returns negative to end the loop, zero for no frame (retry in 1 ms), or positive
            // when decodeBuffer holds a frame.
            hasDate = mDataSource.popVideoFrame( decodeBuffer, 10 );
            if( hasDate < 0 )
                return;
        }
        try
        {
            // While a hard-decode error is flagged, popped frames are discarded rather than fed.
            if( hasDate > 0 && !Util.isHardDecodeError( ) )
            {
                if ( null != decodeBuffer )
                {
                	// Util.addH264Heads rewrites the frame data before it reaches the decoder.
                	decodeBuffer.data = Util.addH264Heads( decodeBuffer.data );
                }
                // Decoder busy: keep the frame and retry later
                if( !videoDecoder.feedInput( decodeBuffer ) )
                {
                    cacheBuffer.copyFrom( decodeBuffer );
                    nextDecodeTime = 10;
                }
            }
        }
        catch( Exception e )
        {
            SWLog.a( "SWPlayerHardImpl-j"  , "id:"+mId+", onDeocde, Exception:" + e.toString( ) );
            // The frame is dropped after an exception rather than retried.
            cacheBuffer.reset( );
            nextDecodeTime = 20;
        }
        HandlerRegistry.sendDelayedMessage( handler, PLAYER_VIDEO_DECODE, nextDecodeTime );
    }

    @Override
    public int start( )
    {
        synchronized( lock )
        {
            // A repeated start() returns 0 without side effects; a missing data source or display
            // returns -4.
            if( started )
            {
                return 0;
            }
            if( mDataSource == null || mSurfaceView == null )
            {
                return -4;
            }
            SWLog.b( "SWPlayerHardImpl-j" , "id:"+mId+", start" );

            int result = mDataSource.start( );
            mSurfaceView.setKeyEventHandler( mDataSource.getKeyEventHandler( ) );
            handlerThread = new HandlerThread( "SWPlayerHardImpl_" + mId );
            handlerThread.start( );
            handler = new PlayerHandler( handlerThread.getLooper( ) );
            firstFrame = true;
            // started must be true before the timeout check is queued, as PlayerHandler drops
            // messages while it is false.
            started = true;
            startTime = System.currentTimeMillis();
            HandlerRegistry.sendDelayedMessage(handler, PLAYER_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
            // Returns the data source's own start result.
            return result;
        }
    }

    @Override
    public void stop( )
    {
        synchronized( lock )
        {
            if( !started )
            {
                return;
            }
            // The video decoder is stopped first, then after a 5 ms pause the audio decoder.
            if(videoDecoder != null)
            {
                videoDecoder.stopDecoder( );
                videoDecoder = null;
            }

            try
            {
                Thread.sleep( 5 );
            }
            catch( InterruptedException e )
            {
                e.printStackTrace( );
            }
            if(audioDecoder != null)
            {
                audioDecoder.stopDecoder( );
                audioDecoder = null;
            }
            if(mSurfaceView != null)
            {
                mSurfaceView.setKeyEventHandler( null );
            }
            // Sent to the front so the release is handled before any queued decode or check
            // messages.
            HandlerRegistry.sendMessageAtFront( handler, PLAYER_RELEASE );
            if( mDataSource != null )
            {
                mDataSource.stop( );
            }
            
            // On the handler thread itself the release message cannot run yet, so the flag is cleared here
            if(handler != null && Looper.myLooper( ) == handler.getLooper( ))
            {
                started = false;
            }
            // Wait for the handler thread to clear the started flag, at most 3 seconds
            if(handler != null)
            {
                long curr = System.currentTimeMillis();
                long timeout = 3000;
                // lock.wait releases the lock while waiting, so other synchronized methods can
                // run; after 3000 ms the flag is forced false so stop() cannot hang.
                while( started)
                {
                    try
                    {
                        lock.wait( 10 );
                    }
                    catch( InterruptedException e )
                    {
                        e.printStackTrace( );
                    }
                    if(timeout+curr<System.currentTimeMillis())
                    {
                        started = false;
                    }
                }
            }
            
            // The thread is quit only after the release message has cleared started, or the wait
            // has timed out.
            if( handlerThread != null )
            {
                handlerThread.quit( );
                handlerThread = null;
            }
        }
        SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", stop." );
    }

    @Override
    public void pause( )
    {
        if(audioDecoder != null)
        {
            audioDecoder.disableRender( );
        }

        if(videoDecoder != null)
        {
            videoDecoder.disableRender( );
        }
        // Until first video arrives, each pause queues an immediate no-video check.
        if(!Util.isFirstVideoReceive())
        {
            SWLog.a("pause PLAYER_CHECK_NO_VIDEO");
            HandlerRegistry.sendMessage(handler, PLAYER_CHECK_NO_VIDEO);
        }
    }

    @Override
    public void resume( )
    {
        if(audioDecoder != null)
        {
            audioDecoder.enableRender( );
        }
        if(videoDecoder != null)
        {
            videoDecoder.enableRender( );
        }
        if(!Util.isFirstVideoReceive())
        {
            SWLog.a("resume PLAYER_CHECK_NO_VIDEO");
            // The immediate check handles an expired timeout; the delayed one re-arms a full
            // timeout period.
            HandlerRegistry.sendMessage(handler, PLAYER_CHECK_NO_VIDEO);
            HandlerRegistry.sendDelayedMessage(handler, PLAYER_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public void release( )
    {
        // stop() returns early if not started, so the thread and handler are also cleaned up here.
        stop( );
        if(mDataSource != null)
        {
            mDataSource.release( );
            mDataSource.setOnAudioStreamChangedListener( null );
            mDataSource.setOnVideoStreamChangedListener( null );
            // After this, start() returns -4 until a new data source is set.
            mDataSource = null;
        }
        if(mSurfaceView != null)
        {
            mSurfaceView.release( );
            mSurfaceView = null;
        }
        if(handler != null)
        {
            HandlerRegistry.removeCallbacks( handler, null );
            handler = null;
        }

        if( handlerThread != null)
        {
            handlerThread.quit( );
            handlerThread = null;
        }
        listener = null;
        SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", release." );
    }

    @Override
    public SWVideoDisplay detachDisplay( )
    {
        SWVideoDisplay display = mSurfaceView;
        if(display != null)
        {
            // The display is reset and detached by this player's id; start() then needs a new
            // display.
            display.resetVideoSize( 0 , 0 );
            display.detach( mId );
            mSurfaceView = null;
        }
        SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", detachDisplay." );
        return display;
    }

    @Override
    public void setDataSource( StreamPlayer dataSource )
    {
        synchronized( lock )
        {
            // Ignored while started; the source must be set before start().
            if( !started )
            {
                mDataSource = dataSource;
                mDataSource.setOnAudioStreamChangedListener( listener );
                mDataSource.setOnVideoStreamChangedListener( listener );
                mDataSource.setId( mId );
            }
        }
    }

    @Override
    public void setDisplay( SWVideoDisplay display )
    {
        synchronized( lock )
        {
            // Ignored while started, and a null display is only logged.
            if( !started )
            {
                if( display != null )
                {
                    mSurfaceView = display;
                    mSurfaceView.init( 2 , mId );
                }
                else
                {
                    SWLog.a( "SWPlayerHardImpl-j" , "id:"+mId+", Display is null, attach fail" );
                }
            }
        }
    }

    public void notifyFirstFrame( )
    {
        // Sent to the front so the first-frame notice is handled before queued decode messages.
        HandlerRegistry.sendMessageAtFront( handler, PLAYER_VIDOESTREAM_FIRSTFRAM );
    }

    @Override
    public void audioPauseResume( boolean enable )
    {
        // The base handling runs first; the audio decoder's render is then switched only if one
        // exists.
        super.audioPauseResume( enable );
        if( audioDecoder != null )
        {
            if(enable)
            {
                audioDecoder.enableRender( );
            }
            else
            {
                audioDecoder.disableRender( );
            }
        }
    }
}
