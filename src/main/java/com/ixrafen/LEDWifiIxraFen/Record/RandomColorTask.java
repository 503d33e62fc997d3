/*
 * On each run, picks a random entry of colorSource.colors and stores it in colorSource.current,
 * which ServiceLevelListener reads on every level.
 */
package com.ixrafen.LEDWifiIxraFen.Record;

import java.util.Random;
import java.util.TimerTask;

final class RandomColorTask extends TimerTask {
    final ColorSource colorSource;

    RandomColorTask(ColorSource colorSource) {
        this.colorSource = colorSource;
    }

    public final void run() {
        Random rdm = new Random();
        int rdmInt = rdm.nextInt(this.colorSource.colors.length - 1);
        this.colorSource.current = this.colorSource.colors[rdmInt];
    }
}
