/*
 * Receives the tracks chosen in the music list dialog and stores them as the fragment's musicList.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.data.DeviceRecord;

import java.util.ArrayList;

final class MusicListCallback
    implements MusicListCallback2
{
    final MusicPickClickListener owner;

    MusicListCallback(MusicPickClickListener pickListener)
    {
        this.owner = pickListener;
    }

    @Override
    public final void onListSelected(ArrayList list)
    {
        this.owner.fragment.musicList = list;
        // A non-empty list resets the index and the saved position, then plays the track at
        // currentIndex. An empty list is stored, but nothing plays.
        if (this.owner.fragment.musicList.size() > 0)
        {
            LEDMusicFragment.resetCurrentIndex(this.owner.fragment);
            // A position of zero makes the play button start a track from the beginning instead of
            // seeking.
            this.owner.fragment.position = 0;
            this.owner.fragment.playTrack((DeviceRecord)this.owner.fragment.musicList.get(this.owner.fragment.currentIndex));
            this.owner.fragment.updatePlayState();
        }
        new StringBuilder("musicList size:").append(list.size()).toString();
    }
}
