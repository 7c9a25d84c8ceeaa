/*
 * Wraps a NodePlayer video player in a RelativeLayout. The layout inflates its own content, holds
 * one NodePlayer bound to the NodePlayerView found there, and forwards play, pause, stop and
 * position calls straight to that player. Touches go to a GestureDetector whose listener turns
 * downs, flings, taps and double taps into VViewListener callbacks. onTouchEvent also hands every
 * raw event to the same listener. A subtitle TextView is added on top of the inflated content, and
 * the view registers itself as the player's delegate.
 */
package com.braratra.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.renrovik.rtmp.careyepalyer.R;

public class NmMediaView extends RelativeLayout implements View.OnClickListener, NodePlayerDelegate {
    private final String TAG = "MediaView";
    // 定义手势检测器实例
    private GestureDetector mVideoGesture;

    /**
     * Its background shows the selection state set by setSelect.
     */
    private RelativeLayout        mRlMediaEdge;
    private NodePlayerView        mEvvMedia;
    /**
     * Optional receiver of gesture and raw touch callbacks; every call site checks it for null, so
     * leaving it unset simply drops those events.
     */
    private VViewListener         mViewListener;

    /**
     * Created once in initView and bound to mEvvMedia; the playback methods below forward to it.
     */
    private NodePlayer nodePlayer;
    Handler handler = new Handler();
    private TextView subtitleDisplay;

    /**
     * Callbacks raised by the gesture listener and onTouchEvent; this class always passes 0 as the
     * int argument.
     */
    public interface VViewListener {
        boolean onTouchEventMediaView(MotionEvent event);
        void onMoveUp(NmMediaView mvMedia, int lastTouchTime);
        void onMoveDown(NmMediaView mvMedia, int lastTouchTime);
        void onMoveLeft(NmMediaView mvMedia, int lastTouchTime);
        void onMoveRight(NmMediaView mvMedia, int lastTouchTime);
        void onMoveStop(NmMediaView mvMedia, int lastTouchTime);
        void onDbClick(NmMediaView mvMedia, int lastTouchTime);
        void onClick(NmMediaView mvMedia, int lastTouchTime);
        void onDrawVideo(Canvas canvas, int drawWidth, int drawHeight, Paint mPaintCoordinate);
    }

    public void setVideoListener(NmMediaView.VViewListener listener) {
        this.mViewListener = listener;
    }

    public NodePlayerView getmEvvMedia() {
        return mEvvMedia;
    }

    public NmMediaView(Context context) {
        super(context);
        init(context);
    }

    public NmMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NmMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NmMediaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Shared by all four constructors. Inflation must come first so that the views initView looks
     * up by id already exist. Then gestures, views and listeners are set up in that order.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_nm_video_view, this);
        mVideoGesture = new GestureDetector(context, new VideoViewGestureListener());
        initView();
        initListener();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        mRlMediaEdge = (RelativeLayout) findViewById(R.id.rl_media_edge);
        mEvvMedia = (NodePlayerView) findViewById(R.id.evv_media);


        subtitleDisplay = new TextView(getContext());
        subtitleDisplay.setTextSize(24);
        subtitleDisplay.setGravity(Gravity.CENTER);
        // Rendering through a TextureView is what lets getPic read a frame back with getBitmap.
        mEvvMedia.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        subtitleDisplay.setTextColor(getContext().getResources().getColor(R.color.white));
        // The subtitle spans the full width and is only as tall as its text; with no alignment
        // rule it sits at the top of this RelativeLayout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(subtitleDisplay, layoutParams);

        // The view starts as the player's delegate; setNodePlayerDelegate hands a different
        // delegate to the same player.
        nodePlayer = new NodePlayer(getContext());
        nodePlayer.setNodePlayerDelegate(this);
        nodePlayer.setPlayerView(mEvvMedia);
    }


    public void setNodePlayerDelegate(NodePlayerDelegate delegate){
        nodePlayer.setNodePlayerDelegate(delegate);
    }

    public void setAudioEnable(boolean enable){
        nodePlayer.setAudioEnable(enable);
    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Switches the edge layout's background between two color resources to mark this view as
     * selected or not.
     */
    public void setSelect(boolean b) {
        if (b) {
            mRlMediaEdge.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            mRlMediaEdge.setBackgroundColor(getResources().getColor(R.color.color_no_select));
        }
    }

    public boolean getRecState() {
        return false;
    }

    public int enableRec(boolean enableRec, String path, String filename) {
        return 0;
    }

    public boolean isPlaying(){
        return nodePlayer.isPlaying();
    }

    public void stop(){
        nodePlayer.stop();
    }

    /**
     * Stops before releasing; nodePlayer is never recreated, so later calls here still reach the
     * released player.
     */
    public void release(){
        nodePlayer.stop();
        nodePlayer.release();
    }

    public void setInputUrl(String url){
        nodePlayer.setInputUrl(url);
    }

    /**
     * Sets the URL and starts in one step; start alone restarts whatever URL was set last.
     */
    public void play(String url){
        nodePlayer.setInputUrl(url);
        nodePlayer.start();
    }

    public void start(){
        nodePlayer.start();
    }


    /**
     * Returns the current frame only when the render view is a TextureView, as initView requests;
     * otherwise returns null.
     */
    public Bitmap getPic(){
        if(mEvvMedia.getRenderView() instanceof  TextureView) {
            return ((TextureView)mEvvMedia.getRenderView()).getBitmap();
        }
        return null;
    }

    public boolean isVoice(){
        return false;
    }

    public long getBitRate(){
        return 0;
    }

    public long getDuration(){
        return nodePlayer.getDuration();
    }

    public long getCurrentPosition(){
        return nodePlayer.getCurrentPosition();
    }


    /**
     * Forces the player view to re-measure and redraw.
     */
    public void updateParams(){
        mEvvMedia.requestLayout();
        mEvvMedia.invalidate();
    }



    /**
     * Feeds the gesture detector first, then passes the raw event to the listener, whose boolean
     * result is ignored. Returning true claims the whole gesture, so later move and up events keep
     * arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mVideoGesture.onTouchEvent(event);
        if(mViewListener != null){
            mViewListener.onTouchEventMediaView(event);
        }
        return true;
    }

    private class VideoViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
           // Fires on every touch down, so a double tap or fling also reports onClick first.
           if(mViewListener != null){
                mViewListener.onClick(NmMediaView.this,0);
            }
            return false;
        }
        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        public boolean onScroll(MotionEvent downMotionEvent, MotionEvent currentMotionEvent, float dx, float dy) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEventAfterPressDown, MotionEvent motionEventFinal, float velocityX, float velocityY) {
            // Distance is start minus end, so a finger moving left by more than 100 px (x from 400
            // to 250, difference 150) reports onMoveRight, and moving right reports onMoveLeft.
            // Exactly ±100 reports nothing. The horizontal and vertical tests are independent, so
            // a diagonal fling can fire two callbacks.
            if (motionEventAfterPressDown.getX() - motionEventFinal.getX() > 100) {
                if (mViewListener != null) {
                    mViewListener.onMoveRight(NmMediaView.this, 0);
                }
            } else if (motionEventAfterPressDown.getX() - motionEventFinal.getX() < -100) {
                if (mViewListener != null) {
                    mViewListener.onMoveLeft(NmMediaView.this, 0);
                }
            }
            // Same rule vertically: an upward swipe of over 100 px (y from 500 to 350) reports
            // onMoveUp, and a downward one reports onMoveDown.
            if (motionEventAfterPressDown.getY() - motionEventFinal.getY() > 100) {
                if (mViewListener != null) {
                    mViewListener.onMoveUp(NmMediaView.this, 0);
                }
            } else if (motionEventAfterPressDown.getY() - motionEventFinal.getY() < -100) {
                if (mViewListener != null) {
                    mViewListener.onMoveDown(NmMediaView.this, 0);
                }
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // The lift of a simple tap is reported as onMoveStop.
            if (mViewListener != null) {
                mViewListener.onMoveStop(NmMediaView.this, 0);
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        public boolean onDoubleTap(MotionEvent e) {
            // The second tap of a double tap is reported as onDbClick, after the onClick already
            // sent by onDown.
            if (mViewListener != null) {
                mViewListener.onDbClick(NmMediaView.this, 0);
            }
            return false;
        }

        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }


    public void pause(){
        nodePlayer.pause();
    }


    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {

    }
}
