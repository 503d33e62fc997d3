/*
 * Forwards an edit tap on a voice-box list row to VoiceBoxActivity.showDeviceMenu for that device,
 * using the activity held by the load task.
 */
package com.ixrafen.LEDWifiIxraFen;

import com.ixrafen.LEDWifiIxraFen.adapter.OnDeviceEditListener;
import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

final class VoiceBoxItemListener implements OnDeviceEditListener {
    final VoiceBoxLoadTask loadTask;

    VoiceBoxItemListener(VoiceBoxLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override public final void onDeviceEdit(DeviceInfo device) {
        VoiceBoxActivity.showDeviceMenu(loadTask.activity, device);
    }
}
