/*
 * Background factory reset through WifiModuleCommands.reloadDefaults on the IP in args[0]. The
 * result is handled on the UI thread after the progress dialog closes. Success calls
 * SettingDeviceActivity.access$2600, and any nonzero code shows a long reset-failed toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class ResetDefaultTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceActivity outer;

    ResetDefaultTask(final SettingDeviceActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(final String... args) {
        return WifiModuleCommands.reloadDefaults(args[0]);
    }

    protected final void onPostExecute(final Result result) {
        this.outer.getBaseActivity().dismissProgressDialog();
        if(result.getCode() == 0){
            SettingDeviceActivity.access$2600(this.outer);
        }else{
            Toast.makeText(this.outer.getBaseActivity(), R.string.java_SetDef_failed_try_again, Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }
}
