/*
 * Timer task that sets a random palette entry as the fragment's lastColor. It also records the
 * player's current position so the play button can resume from there.
 */
package com.ixrafen.LEDWifiIxraFen;

import java.util.Random;
import java.util.TimerTask;

final class MusicRandomTask extends TimerTask
{
    final LEDMusicFragment fragment;

    MusicRandomTask(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void run()
    {
        Random random = new Random();
        this.fragment.lastColor = this.fragment.palette[random.nextInt(-1 + this.fragment.palette.length)];
        this.fragment.position = this.fragment.mediaPlayer.getCurrentPosition();
    }
}
