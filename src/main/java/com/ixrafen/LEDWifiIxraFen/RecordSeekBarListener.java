/*
 * Passes the sensitivity slider's value to the recording binder on every change, whether it comes
 * from the user or from code. The value is saved in the user session only when a drag ends.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.SeekBar;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;

final class RecordSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final LEDRecordFragment fragment;

    RecordSeekBarListener(LEDRecordFragment ledrecordfragment) {
        fragment = ledrecordfragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        // There is no binder before the service connects; RecordServiceConnection copies the
        // current progress once it arrives.
        if (fragment.recordHelper != null) {
            fragment.recordHelper.setSensitivity(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        int i = seekbar.getProgress();
        UserSession.getInstance().setMacphoneCorrection(i);
    }
}
