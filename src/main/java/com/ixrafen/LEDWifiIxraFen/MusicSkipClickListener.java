package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Skips to the next track and refreshes the controls.
 */
final class MusicSkipClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicSkipClickListener(LEDMusicFragment paramLEDMusicFragment)
    {
        this.fragment = paramLEDMusicFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.fragment.playNext();
        this.fragment.updatePlayState();
    }
}
