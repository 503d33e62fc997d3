/*
 * Receives the recording service's binder and stores it in the fragment. It then gives the binder
 * the fragment's colour listener, device parameters and current slider sensitivity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixrafen.LEDWifiIxraFen.Record.RecordBinder;

final class RecordServiceConnection implements ServiceConnection {

    final LEDRecordFragment fragment;

    RecordServiceConnection(LEDRecordFragment ledrecordfragment) {
        fragment = ledrecordfragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // A null binder leaves recordHelper unset.
        if (ibinder != null) {
            fragment.recordHelper = (RecordBinder) ibinder;
            if (fragment.recordListener != null) {
                fragment.recordHelper.setColorListener(fragment.recordListener);
            }
            fragment.recordHelper.setParams(fragment.deviceType, fragment.minVersion, fragment.self.addresses);
            // Copies the slider's progress so changes made before the connection are not lost.
            fragment.recordHelper.setSensitivity(fragment.seekBarCorrection.getProgress());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
    }
}
