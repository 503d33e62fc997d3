/*
 * Action sheet for one local device. When the item tagged 1 is chosen, it starts a rename through
 * the owning listener's fragment activity.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class LocalDeviceRenameMenu extends ActionSheetPopup
{
    private final DeviceInfo device;
    final LocalDeviceListener owner;

    LocalDeviceRenameMenu(LocalDeviceListener listener, Context context, DeviceInfo deviceInfo)
    {
        super(context);
        this.owner = listener;
        this.device = deviceInfo;
    }

    @Override
    public final void onItemSelected(int position, TaggedValue taggedValue)
    {
        // Code 1 matches the single item that LocalDeviceListener.onItemLongClick adds; any other
        // code is ignored.
        if (taggedValue.code == 1)
            this.owner.fragment.activity.renameDevice(this.device);
    }
}
