/*
 * When the media player reports completion, calls the music fragment's playNext, without the play
 * state refresh that the skip button does.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.media.MediaPlayer;

final class MusicCompletionListener
    implements MediaPlayer.OnCompletionListener
{
    final LEDMusicFragment fragment;

    MusicCompletionListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        this.fragment.playNext();
    }
}
