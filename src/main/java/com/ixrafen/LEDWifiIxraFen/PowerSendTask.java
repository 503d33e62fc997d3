/*
 * Sends a power command for one device off the UI thread and shows a toast if it fails.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.b.command.PowerCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.QueryCommands;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

final class PowerSendTask extends AsyncTask {
    final DeviceListActivityCopy activity;
    /**
     * Mode 2 uses QueryCommands.togglePower, 1 uses PowerCommands.setPower, and any other value
     * uses TimerCommands.setPowerState.
     */
    private final int mode;

    PowerSendTask(DeviceListActivityCopy deviceListActivityCopy, int i) {
        super();
        this.activity = deviceListActivityCopy;
        this.mode = i;
    }

    /**
     * execute must be given at least one DeviceInfo as a DeviceInfo array; only the first
     * element's getName is sent.
     */
    @Override
    protected final Object doInBackground(Object... objArr) {
        // mode selects which command is sent to the device
        return this.mode == 2 ? QueryCommands.togglePower(((DeviceInfo[]) objArr)[0].getName()) : this.mode == 1 ? PowerCommands.setPower(((DeviceInfo[]) objArr)[0].getName()) : TimerCommands.setPowerState(((DeviceInfo[]) objArr)[0].getName());
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Result result = (Result) obj;
        this.activity.getBaseActivity().dismissProgressDialog();
        // A nonzero result code means failure and triggers the LIST_Turn_Failed_Try toast, while
        // the progress dialog is dismissed first in either case.
        if (result.getCode() != 0) {
            new StringBuilder("SendPowerOnAnsy failed:").append(result.getMessage());
            Toast.makeText(this.activity.getBaseActivity(), this.activity.getString(R.string.LIST_Turn_Failed_Try), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
