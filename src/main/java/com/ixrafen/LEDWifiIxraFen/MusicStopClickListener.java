/*
 * Button handler that calls the fragment's playPrevious rather than stopping, then refreshes the
 * play state shown.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class MusicStopClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicStopClickListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.playPrevious();
        this.fragment.updatePlayState();
    }
}
