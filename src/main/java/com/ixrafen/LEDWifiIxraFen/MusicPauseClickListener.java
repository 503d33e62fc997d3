/*
 * Pause button handler. It pauses the media player, disables the visualizer so waveform capture
 * stops, and refreshes the play state shown.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class MusicPauseClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicPauseClickListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.mediaPlayer.pause();
        this.fragment.visualizer.setEnabled(false);
        this.fragment.updatePlayState();
    }
}
