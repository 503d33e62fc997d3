package com.ixrafen.LEDWifiIxraFen.adapter;

import android.widget.CompoundButton;

import com.ixrafen.LEDWifiIxraFen.data.DeviceRecord;

/**
 * Keeps a track row's check box and the record's selected state in step.
 */
final class MusicCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final DeviceRecord record;

    MusicCheckedChangeListener(DeviceRecord deviceRecord) {
        this.record = deviceRecord;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.record.setSelected(isChecked);
    }
}
