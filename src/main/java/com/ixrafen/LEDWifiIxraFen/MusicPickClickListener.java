package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

/**
 * Opens the music picker dialog and passes in a callback that starts playback of the chosen list.
 */
final class MusicPickClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicPickClickListener(LEDMusicFragment paramLEDMusicFragment)
    {
        this.fragment = paramLEDMusicFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        new MusicListDialog(this.fragment.self.getActivity(), new MusicListCallback(this)).show();
    }
}
