/*
 * Queries one device's information off the UI thread, then returns to the UI thread to dismiss the
 * progress dialog. Only when the result code is 0 does it pass the returned settings to the
 * activity's state update.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.AsyncTask;

import com.ixrafen.LEDWifiIxraFen.net.Result;
import com.ixrafen.LEDWifiIxraFen.b.command.TimerCommands;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;

final class ControlStatusTask extends AsyncTask{
	final ControlLEDBaseActivity activity;

	ControlStatusTask(ControlLEDBaseActivity activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		// params[0] must be a String identifying the device; it is the only parameter read.
		Result rs= TimerCommands.queryDeviceInfoAlt((String) params[0]);
		return rs;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Result rs=(Result)result;
		
		// The dialog is dismissed before the code check, so it also closes when the query fails.
		this.activity.activity.dismissProgressDialog();
		
		if(rs.getCode()==0){
			//update
			this.activity.onStateUpdate((ByteSettings)rs.getData());
		}
		super.onPostExecute(rs);
	}
}
