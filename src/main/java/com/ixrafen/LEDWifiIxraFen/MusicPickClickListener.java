/*
 * Opens the music list dialog on the fragment's activity. The selection returns through
 * MusicListCallback, which reaches the fragment through this listener.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;

final class MusicPickClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicPickClickListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onClick(View view)
    {
        new MusicListDialog(this.fragment.self.getActivity(), new MusicListCallback(this)).show();
    }
}
