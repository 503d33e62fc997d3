package com.ixrafen.LEDWifiIxraFen;

import android.media.MediaPlayer;

/**
 * When a track finishes, playback moves on to the next one.
 */
final class MusicCompletionListener
    implements MediaPlayer.OnCompletionListener
{
    final LEDMusicFragment fragment;

    MusicCompletionListener(LEDMusicFragment paramLEDMusicFragment)
    {
        this.fragment = paramLEDMusicFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer paramMediaPlayer)
    {
        this.fragment.playNext();
    }
}
