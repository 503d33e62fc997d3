/*
 * Builds a timer switch command from the scene list and sends it to the scene's IP off the UI
 * thread. It then refreshes the scenes or shows a failure toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.Result;

import java.util.ArrayList;

final class SaveSceneTask extends AsyncTask {
    final DeviceScene scene;
    private final ArrayList list;

    SaveSceneTask(DeviceScene deviceScene, ArrayList arrayList) {
        super();
        this.scene = deviceScene;
        this.list = arrayList;
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        byte[] timerSwitchCommand = LedCommandBuilder.getTimerSwitchCommand(this.list, false);
        DeviceScene deviceScene = this.scene;
        return DeviceScene.pingDevice(this.scene.ipAddress, timerSwitchCommand);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Result result = (Result) obj;
        this.scene.context.dismissProgressDialog();
        // Success needs both code 0 and a Boolean true as data. Data of another type makes the
        // cast throw, and null data throws NullPointerException on booleanValue.
        if (result.getCode() == 0 && ((Boolean) result.getData()).booleanValue()) {
            if (this.scene.isRemote) {
                this.scene.queryScenes(this.scene.ipAddress);
            } else {
                this.scene.loadLocalScenes(this.scene.ipAddress);
            }
        } else {
            Toast.makeText(this.scene.context, this.scene.context.getString(R.string.time_unsuccessful), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
