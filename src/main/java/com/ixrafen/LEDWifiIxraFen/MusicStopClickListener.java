package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Despite its name, this goes to the previous track and does not stop playback.
 */
final class MusicStopClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicStopClickListener(LEDMusicFragment paramLEDMusicFragment)
    {
        this.fragment = paramLEDMusicFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.fragment.playPrevious();
        this.fragment.updatePlayState();
    }
}
