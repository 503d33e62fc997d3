/*
 * Background reboot through WifiModuleCommands.rebootModule on the IP in args[0]. After the
 * progress dialog closes, success leads to the same SettingDeviceActivity.access$2600 step as a
 * factory reset. Any nonzero code shows a long restart-failed toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class RestartDeviceTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceActivity outer;

    RestartDeviceTask(final SettingDeviceActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        return WifiModuleCommands.rebootModule(args[0]);
    }

    protected final void onPostExecute(final Result result) {
        this.outer.getBaseActivity().dismissProgressDialog();
        if(result.getCode() == 0){
             SettingDeviceActivity.access$2600(this.outer);
        }else{
            Toast.makeText(this.outer.getBaseActivity(), R.string.java_Restart_failed_try_again, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
