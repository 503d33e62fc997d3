/*
 * Action sheet for one voice-box device that maps the chosen code to a dialog: code 1 asks for a
 * location name, code 2 for a number, and code 3 for delete confirmation. Other codes are ignored.
 * Each dialog's listener receives this menu so it can reach activity.sendData.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.UserControl.ActionSheetPopup;
import com.ixrafen.LEDWifiIxraFen.data.DeviceInfo;

final class VoiceBoxItemMenu extends ActionSheetPopup {
    final VoiceBoxActivity activity;
    private final DeviceInfo point;

    VoiceBoxItemMenu(VoiceBoxActivity activity, Context context, DeviceInfo point) {
        super(context);
        this.activity = activity;
        this.point = point;
    }

    @Override
    public final void onItemSelected(int position, TaggedValue value) {
        if (value.code == 1) {
            activity.showInputDialog("修改位置", "位置名称", "", new ModifyNameListener(this, point));
        } else if (value.code == 2) {
            activity.showNumericInputDialog("修改编号", "编号名称", "", new ModifyNumberListener(this, point));
        } else if (value.code == 3) {
            activity.showOkDialog("删除", "是否删除", new VoiceBoxDeleteConfirmListener(this, point));
        }
    }
}
