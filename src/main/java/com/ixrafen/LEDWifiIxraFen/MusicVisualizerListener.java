/*
 * Turns captured waveform data into light commands. Each capture becomes a level from 0 to 255.
 * When the level moves by at least 10 from the last stored one, the circle view is redrawn and the
 * selected music mode turns the level into a brightness fraction, which scales lastColor before it
 * is sent. FFT captures are ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.media.audiofx.Visualizer;

import smb.android.util.ColorUtils;

final class MusicVisualizerListener implements Visualizer.OnDataCaptureListener
{
    final LEDMusicFragment fragment;

    MusicVisualizerListener(LEDMusicFragment musicFragment)
    {
        this.fragment = musicFragment;
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate)
    {
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate)
    {
        LEDMusicFragment musicFragment = this.fragment;
        // Masking with 0xFF keeps the level within 0 to 255.
        int i = 0xFF & LEDMusicFragment.sampleEnergy(waveform);
        // only react to noticeable level changes
        if (Math.abs(this.fragment.colorStep - i) >= 10)
        {
            this.fragment.colorStep = i;
            this.fragment.circleView.setLevel(this.fragment.colorStep / 255.0F, this.fragment.lastColor);
            float f1;
            if (this.fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnRock)
            {
                // Rock sets levels below 100 to 0 and levels from 100 to 149 to 30, so 120 gives
                // 30/255, about 0.12, while 200 is kept as it is.
                if (i < 100)
                    i = 0;
                else if (i < 150)
                    i = 30;
                f1 = i / 255.0F;
            }
            else if (this.fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnJazz)
            {
                // Jazz maps levels 0 to 255 onto 0.1 to 0.9, and classical maps them onto 0.2 to
                // 0.8.
                f1 = 0.1F + 0.79999995F * (i / 255.0F);
            }
            else if (this.fragment.modeGroup.getCheckedRadioButtonId() == R.id.rdbtnClassical)
            {
                f1 = 0.2F + 0.6F * (i / 255.0F);
            }
            else
            {
                f1 = i / 255.0F;
            }
            String str1 = "----_currentColor :" + this.fragment.lastColor;
            int j = ColorUtils.applyBrightness(this.fragment.lastColor, f1);
            // The last argument puts the fraction back on a 0 to 255 scale, so 0.5 gives 127.
            LEDMusicFragment.sendColor(this.fragment, j, (int)(255.0F * f1));
        }
    }
}
