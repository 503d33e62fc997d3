package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Pauses the player and the visualizer together so no colors are sent while paused.
 */
final class MusicPauseClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicPauseClickListener(LEDMusicFragment paramLEDMusicFragment)
    {
        this.fragment = paramLEDMusicFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.fragment.mediaPlayer.pause();
        this.fragment.visualizer.setEnabled(false);
        this.fragment.updatePlayState();
    }
}
