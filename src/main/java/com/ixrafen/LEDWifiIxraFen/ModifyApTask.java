/*
 * Background switch of the module into AP mode through WifiModuleCommands.setApMode on the IP in
 * args[0]. On success it records station mode off, open auth and no encryption in deviceState,
 * then passes that state to access$1800 and the restart message to access$1900. On failure it
 * re-checks the station checkbox and shows a retry toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.net2.WifiModuleCommands;

final class ModifyApTask extends AsyncTask<String, Void, Result> {
    final /* synthetic */ SettingDeviceActivity outer;

    ModifyApTask(final SettingDeviceActivity outer) {
        super();
        this.outer = outer;
    }

    protected final Result doInBackground(String... args) {
        return WifiModuleCommands.setApMode(args[0]);
    }

    protected final void onPostExecute(final Result result) {
        outer.getBaseActivity().dismissProgressDialog();
        if (result.getCode() == 0) {
            outer.deviceState.staMode = false;
            outer.deviceState.authMode = "OPEN";
            outer.deviceState.encryption = "NONE";
            SettingDeviceActivity.access$1800(outer, outer.deviceState);
            SettingDeviceActivity.access$1900(outer, outer.getString(R.string.java_ModifySuccessfuly_Restarted));
        } else {
            // Re-checking the station box leaves it in the checked state after a failed switch.
            outer.chkSTACheck.setChecked(true);
            Toast.makeText(outer.getBaseActivity(),
                    outer.getString(R.string.java_not_save_try_again),
                    Toast.LENGTH_LONG).show();
        }

        super.onPostExecute(result);
    }
}
