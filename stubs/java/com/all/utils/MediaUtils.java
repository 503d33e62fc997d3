// Stands in for com.all.utils.MediaUtils of an outside library that is not available.
package com.all.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** A player on the music stream, with the activity's volume keys bound to that stream. */
    public static MediaPlayer createPlayer(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return player;
    }
}
