package com.to.tosdk.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the ad video in an {@link VideoView}: pause and resume keep the position, and the listener
 * hears when the video is ready, done or failed.
 */
public class VideoPlayer extends FrameLayout {

    /** Events of the video; implement the ones needed. */
    public interface VideoListener {
        default void onPrepared() {
        }

        default void onCompleted() {
        }

        default void onError(int what, int extra) {
        }
    }

    private final VideoView videoView;
    private VideoListener listener;
    private boolean completed;
    private int savedPosition;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onError(what, extra);
                }
                return true;
            }
        });
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    /** Starts playing the video at the address. */
    public void setVideoSource(String url) {
        completed = false;
        savedPosition = 0;
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void pause() {
        if (videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void resume() {
        if (!completed && !videoView.isPlaying()) {
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
            }
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
