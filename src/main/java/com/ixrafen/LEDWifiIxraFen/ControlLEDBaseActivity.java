/*
 * Base for the LED control screens: onCreate reads the target addresses, title, remote flag,
 * device type and protocol type from the launching intent. It also works out the lowest sub-mode
 * value among the addressed devices that the DeviceManager knows. Subclasses supply how a reported
 * state and a power state are shown, and showError turns result codes into dialog text.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.os.Bundle;

import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import com.ixrafen.LEDWifiIxraFen.net.PeriodicSender;
import com.ixrafen.LEDWifiIxraFen.network.protocol.ByteSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

import smb.android.controls.SMBActivityBase;

/**
 * 所有控制类的Activity的基类。
 */
public abstract class ControlLEDBaseActivity extends SMBActivityBase
{
    PeriodicSender ledController;
    ArrayList addressList;
    String[] addresses;
    String title;
    boolean isRemoteControl;
    int deviceType;
    int protocolType;
    ControlLEDBaseActivity activity = this;
    /**
     * Starts at 255 and can only be lowered; if no address matches a known device it stays 255.
     */
    int minVersion = 255;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        addressList = intent.getStringArrayListExtra("AddressList");
        // onCreate assumes the "AddressList" extra is present, since its size is read directly;
        // the list is copied into a String array of the same size.
        addresses = new String[addressList.size()];
        addresses = (String[])addressList.toArray(addresses);
        title = intent.getStringExtra("Title");
        isRemoteControl = intent.getBooleanExtra("IsRemoteControl", false);
        deviceType = intent.getIntExtra("DeviceType", 0);
        // The key is spelled "ProtocalType"; when the extra is absent the protocol defaults to 3.
        protocolType = intent.getIntExtra("ProtocalType",3);
        for (String address : addresses)
        {
            DeviceInfo device = DeviceManager.getInstance().findDeviceByName(address);
            if (device != null)
            {
                // Devices not found are skipped; for example, sub-modes 3 and 1 leave minVersion
                // at 1.
                if (device.getSubMode() < minVersion)
                {
                    minVersion = device.getSubMode();
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // The sender is stopped and the reference dropped before the base class tears the activity
        // down.
        if (ledController != null)
        {
            ledController.stop();
            ledController = null;
        }
        super.onDestroy();
    }

    public final void showError(String title, int result, String message)
    {
        // Codes -1 and -2 map to local error texts, and 3, 4 and 6 to remote ones; any other code
        // shows the caller's message unchanged.
        if (result == -1) {
            activity.showMessageDialog(title, getString(R.string.led_errorcode_localneworkerror));
        } else if (result == -2) {
            activity.showMessageDialog(title, getString(R.string.led_errorcode_localservererror));
        } else if (result == 3) {
            activity.showMessageDialog(title, getString(R.string.led_errorcode_remote_sessiontimeout));
        } else if (result == 4) {
            activity.showMessageDialog(title, getString(R.string.led_errorcode_remote_devicenoreponse));
        } else if (result == 6) {
            activity.showMessageDialog(title, getString(R.string.led_errorcode_remote_deviceoffline));
        } else {
            activity.showMessageDialog(title, message);
        }
    }

    protected abstract void onStateUpdate(ByteSettings stateSettings);
    public abstract void updatePowerState(boolean powerOn);
}
