package com.mg.aidhzj.cloud;

import android.media.MediaPlayer;

/** One shared player for short audio samples from a URL; a new play stops the previous one. */
public final class AudioPlayer {
    private static MediaPlayer player;

    private AudioPlayer() {
    }

    public static synchronized void play(String url, MediaPlayer.OnCompletionListener done, MediaPlayer.OnPreparedListener ready) {
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(done);
        player.setOnPreparedListener(ready);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public static synchronized void stop() {
        if (player == null) return;
        player.release();
        player = null;
    }
}
