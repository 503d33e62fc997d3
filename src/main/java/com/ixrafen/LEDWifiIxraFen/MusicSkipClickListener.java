/*
 * Skip button handler that plays the next track through the fragment and then refreshes the play
 * state shown.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class MusicSkipClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicSkipClickListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.playNext();
        this.fragment.updatePlayState();
    }
}
