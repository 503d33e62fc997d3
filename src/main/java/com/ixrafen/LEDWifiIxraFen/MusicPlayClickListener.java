/*
 * Play button handler. It resumes from a saved position when one exists and otherwise starts the
 * current track from the list.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.view.View;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.data.DeviceRecord;

final class MusicPlayClickListener implements View.OnClickListener
{
    final LEDMusicFragment fragment;

    MusicPlayClickListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // An index past the end shows a short toast and plays nothing. For example, index 0 with
        // an empty list fails because size minus one is -1.
        if (this.fragment.currentIndex > -1 + this.fragment.musicList.size())
        {
            Toast.makeText(this.fragment.self.getActivity(), "Please select music!", 0).show();
            return;
        }
        // position is refreshed by MusicRandomTask and set to zero when a new list is picked.
        if (this.fragment.position > 0)
        {
            this.fragment.seekAndPlay(this.fragment.position);
            this.fragment.updatePlayState();
            return;
        }
        this.fragment.playTrack((DeviceRecord)this.fragment.musicList.get(this.fragment.currentIndex));
        this.fragment.updatePlayState();
    }
}
