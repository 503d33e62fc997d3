/*
 * Handles the result of a control request: both outcomes first dismiss the tab activity's progress
 * dialog; an error then shows a remote-error title with the code and message, while success shows
 * a short toast.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.cloud.Callback;

final class ControlOperationCallback implements Callback {
    final LEDControlFragmentBase base;

    ControlOperationCallback(LEDControlFragmentBase base) {
        this.base = base;
    }

    @Override
    public void onError(int code, String message) {
        base.getTabActivity().dismissProgressDialog();
        base.showError(base.getString(R.string.led_errorcode_remote_other_title), code, message);
    }

    @Override
    public void onSuccess(Object data) {
        base.getTabActivity().dismissProgressDialog();
        Toast.makeText(base.getActivity(), base.getString(R.string.str_Successfull), Toast.LENGTH_SHORT).show();
    }
}
