/*
 * Plays one audio URL at a time through MediaPlayer with asynchronous preparation. play sets the
 * data source and calls prepareAsync; onPrepared starts playback and ramps the volume up over 2000
 * ms; onCompletion notifies and releases. Listener calls run as onPlayStart, then onPlayPrepared,
 * then onPlayFinished or onPlayStop. mVolume is the shared target level read by both fade timers
 * and by setVolume.
 */
package com.mg.aidhzj.tts;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import java.io.IOException;

/**
 * Holds one MediaPlayer that is released and set to null after a track ends or stops, and play()
 * rebuilds it when it is null. Volume fades in on start and fades out in stopFadeOut.
 */
public class Mp3Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final java.lang.String TAG = Mp3Player.class.getSimpleName();
    private String url;
    private MediaPlayer mMediaPlayer;

    /**
     * Target level: the ceiling for the fade-in and the starting point for the fade-out.
     */
    private float mVolume = 1.0f;

    /**
     * Set after setDataSource succeeds and cleared in onPrepared and stop.
     */
    private boolean isPreparing = false;

    public Mp3Player() {
        init();
    }

    /**
     * Builds a fresh player on STREAM_MUSIC with this object as its prepared and completion
     * listener; the constructor and play call it.
     */
    private void init() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    /**
     * MediaPlayer.isPlaying can throw IllegalStateException in some player states; that case is
     * reported as not playing.
     */
    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The listener hears of the finish before release; nulling the field makes the next play
        // build a new player.
        if (mMediaPlayer != null) {
            if (listener != null) {
                listener.onPlayFinished();
            }
            try {
                mMediaPlayer.release();
            } catch (Exception e) {

            }
            mMediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPreparing = false;

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // Fade-in runs 2000 ms in 100 ms ticks.
            int time = 2000;
            CountDownTimer mc = new CountDownTimer(time, 100) {

                @Override
                public void onFinish() {
                    // The last tick need not land at zero remaining, so the full mVolume is set
                    // here.
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.setVolume(mVolume, mVolume);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // v = mVolume * (1 - remaining / 2000); at volume 1.0 with 1500 ms left, v is
                    // 0.25.
                    float v = mVolume - (mVolume * millisUntilFinished / time);
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.setVolume(v, v);
                        } catch (Exception e) {

                        }
                    }
                }
            };
            mc.start();

            if (listener != null) {
                listener.onPlayPrepared();
            }

        }

    }

    public void play(String url) {

        if (mMediaPlayer == null) {
            init();
        }

        // onPlayStart fires before the data source is set, even if that later fails.
        if (listener != null) {
            listener.onPlayStart();
        }

        try {
            mMediaPlayer.setDataSource(url);
            isPreparing = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            mMediaPlayer = null;
            init();
            try {
                mMediaPlayer.setDataSource(url);
            } catch (IOException exception) {
                exception.printStackTrace();
            }

        }
        try {
            // Errors from prepareAsync are swallowed; a successful prepare leads to onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {

        }
    }

    /**
     * The target is stored even with no player, and the next fade-in ramps to it.
     */
    public void setVolume(float v) {
        mVolume = v;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mVolume, mVolume);
        }
    }

    synchronized public void stop() {
        if (mMediaPlayer != null) {
            if (listener != null) {
                listener.onPlayStop();
            }
            isPreparing = false;
            if (mMediaPlayer != null) {
                try {
                    // Stopping a player that is not yet prepared throws IllegalStateException; it
                    // is ignored so that release still runs.
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {

                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

        }

    }

    public interface PlayListener {
        public void onPlayStart();

        public void onPlayPrepared();

        public void onPlayStop();

        public void onPlayFinished();
    }

    private PlayListener listener;

    public void setListener(PlayListener listener) {
        this.listener = listener;
    }


    /**
     * While playing, the volume ramps down over 2000 ms before stop and release; otherwise the
     * player stops at once.
     */
    public void stopFadeOut() {
        if (mMediaPlayer != null) {
            if (this.isPlaying()) {
                int time = 2000;
                CountDownTimer mc = new CountDownTimer(time, 100) {

                    @Override
                    public void onFinish() {
                        // stop() or the track's end may have released the player already.
                        if (mMediaPlayer == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onPlayStop();
                        }
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // v = mVolume * remaining / 2000; at volume 0.8 with 500 ms left, v is
                        // 0.2.
                        float v = mVolume * millisUntilFinished / time;
                        if (mMediaPlayer != null) {
                            mMediaPlayer.setVolume(v, v);
                        }
                    }
                };
                mc.start();
            } else {
                //还没开始播放时
                if (listener != null) {
                    listener.onPlayStop();
                }
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

        }
    }


}
