/*
 * Lets the user pick one of twenty built-in lighting modes laid out as a 5×4 grid of tiles, and
 * sends the chosen mode to the devices. onCreateView finds every tile and attaches one shared
 * click listener. onStripClick maps the clicked tile to its mode code. sendStripCommand then picks
 * the command encoding from the inherited connection kind, device type and firmware version.
 * Device replies are ignored.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

public class LEDStripFragment extends LEDControlFragmentBase {
    /**
     * Tiles are named by row, then column. onStripClick compares the clicked view against these
     * references by identity, so they must be the same views that carry the listener.
     */
    LinearLayout stripLayout1_1;
    LinearLayout stripLayout1_2;
    LinearLayout stripLayout1_3;
    LinearLayout stripLayout1_4;
    LinearLayout stripLayout2_1;
    LinearLayout stripLayout2_2;
    LinearLayout stripLayout2_3;
    LinearLayout stripLayout2_4;
    LinearLayout stripLayout3_1;
    LinearLayout stripLayout3_2;
    LinearLayout stripLayout3_3;
    LinearLayout stripLayout3_4;
    LinearLayout stripLayout4_1;
    LinearLayout stripLayout4_2;
    LinearLayout stripLayout4_3;
    LinearLayout stripLayout4_4;
    LinearLayout stripLayout5_1;
    LinearLayout stripLayout5_2;
    LinearLayout stripLayout5_3;
    LinearLayout stripLayout5_4;

    /**
     * The remote path sends only to the first address, through sendWithLoading, and only for
     * device types 4, 51 and 129; other types send nothing remotely. The local path sends to every
     * address. It uses the checksum builder when minVersion is 2 or lower and the LED builder
     * otherwise.
     */
    private void sendStripCommand(byte cmdCode)
    {
        if(remoteControl)
        {
            if(deviceType == 4
                    || deviceType == 51
                    || deviceType == 129)
            {
                // cmdCode & 0xFF turns the signed byte back into the range 0–255; for example,
                // (byte)37 stays 37. All codes used here (37–56) are positive, so the mask only
                // matters for codes above 127. The final flag is true on this remote path and
                // false on the local one below.
                byte[] command = LedCommandBuilder.getBuiltInModeCommand(cmdCode & 0xFF, (byte)0, true);
                sendWithLoading(command, addresses[0]);
            }
        }
        else {
            // A minVersion of 1 or 2 uses the checksum command format. Version 3 and up use the
            // LED builder with its flag set to false.
            if (minVersion <= 2) {
                byte[] command = ChecksumCommandBuilder.getBuiltInModeCommand(cmdCode & 0xFF, (byte) 0);
                DeviceManager.getInstance().sendToMany(addresses, command);
            } else {
                byte[] command = LedCommandBuilder.getBuiltInModeCommand(cmdCode & 0xFF, (byte) 0, false);
                DeviceManager.getInstance().sendToMany(addresses, command);
            }
        }
    }

    // Maps the clicked strip tile to its built-in mode code
    static void onStripClick(LEDStripFragment fragment, LinearLayout layout) {
        // Codes rise by one per tile in row-major order, starting from 37 at row 1, column 1. Row
        // r, column c therefore sends 36 + 4·(r−1) + c; for example, row 3, column 2 gives 36 + 8
        // + 2 = 46. A view that matches no tile sends nothing.
        if (layout == fragment.stripLayout1_1) {
            fragment.sendStripCommand((byte) 37);
        } else if (layout == fragment.stripLayout1_2) {
            fragment.sendStripCommand((byte) 38);
        } else if (layout == fragment.stripLayout1_3) {
            fragment.sendStripCommand((byte) 39);
        } else if (layout == fragment.stripLayout1_4) {
            fragment.sendStripCommand((byte) 40);
        } else if (layout == fragment.stripLayout2_1) {
            fragment.sendStripCommand((byte) 41);
        } else if (layout == fragment.stripLayout2_2) {
            fragment.sendStripCommand((byte) 42);
        } else if (layout == fragment.stripLayout2_3) {
            fragment.sendStripCommand((byte) 43);
        } else if (layout == fragment.stripLayout2_4) {
            fragment.sendStripCommand((byte) 44);
        } else if (layout == fragment.stripLayout3_1) {
            fragment.sendStripCommand((byte) 45);
        } else if (layout == fragment.stripLayout3_2) {
            fragment.sendStripCommand((byte) 46);
        } else if (layout == fragment.stripLayout3_3) {
            fragment.sendStripCommand((byte) 47);
        } else if (layout == fragment.stripLayout3_4) {
            fragment.sendStripCommand((byte) 48);
        } else if (layout == fragment.stripLayout4_1) {
            fragment.sendStripCommand((byte) 49);
        } else if (layout == fragment.stripLayout4_2) {
            fragment.sendStripCommand((byte) 50);
        } else if (layout == fragment.stripLayout4_3) {
            fragment.sendStripCommand((byte) 51);
        } else if (layout == fragment.stripLayout4_4) {
            fragment.sendStripCommand((byte) 52);
        } else if (layout == fragment.stripLayout5_1) {
            fragment.sendStripCommand((byte) 53);
        } else if (layout == fragment.stripLayout5_2) {
            fragment.sendStripCommand((byte) 54);
        } else if (layout == fragment.stripLayout5_3) {
            fragment.sendStripCommand((byte) 55);
        } else if (layout == fragment.stripLayout5_4) {
            fragment.sendStripCommand((byte) 56);
        }
    }

    /**
     * Replies are not handled on this screen.
     */
    @Override
    public final void onBytes(byte[] data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_strip, null);

        // Each field must be filled before the listener is attached, since onStripClick compares
        // clicked views against them.
        stripLayout1_1 = (LinearLayout) root.findViewById(R.id.layoutstrip_1_1);
        stripLayout1_2 = (LinearLayout) root.findViewById(R.id.layoutstrip_1_2);
        stripLayout1_3 = (LinearLayout) root.findViewById(R.id.layoutstrip_1_3);
        stripLayout1_4 = (LinearLayout) root.findViewById(R.id.layoutstrip_1_4);
        stripLayout2_1 = (LinearLayout) root.findViewById(R.id.layoutstrip_2_1);
        stripLayout2_2 = (LinearLayout) root.findViewById(R.id.layoutstrip_2_2);
        stripLayout2_3 = (LinearLayout) root.findViewById(R.id.layoutstrip_2_3);
        stripLayout2_4 = (LinearLayout) root.findViewById(R.id.layoutstrip_2_4);
        stripLayout3_1 = (LinearLayout) root.findViewById(R.id.layoutstrip_3_1);
        stripLayout3_2 = (LinearLayout) root.findViewById(R.id.layoutstrip_3_2);
        stripLayout3_3 = (LinearLayout) root.findViewById(R.id.layoutstrip_3_3);
        stripLayout3_4 = (LinearLayout) root.findViewById(R.id.layoutstrip_3_4);
        stripLayout4_1 = (LinearLayout) root.findViewById(R.id.layoutstrip_4_1);
        stripLayout4_2 = (LinearLayout) root.findViewById(R.id.layoutstrip_4_2);
        stripLayout4_3 = (LinearLayout) root.findViewById(R.id.layoutstrip_4_3);
        stripLayout4_4 = (LinearLayout) root.findViewById(R.id.layoutstrip_4_4);
        stripLayout5_1 = (LinearLayout) root.findViewById(R.id.layoutstrip_5_1);
        stripLayout5_2 = (LinearLayout) root.findViewById(R.id.layoutstrip_5_2);
        stripLayout5_3 = (LinearLayout) root.findViewById(R.id.layoutstrip_5_3);
        stripLayout5_4 = (LinearLayout) root.findViewById(R.id.layoutstrip_5_4);

        // A single listener instance is attached to all twenty tiles. Telling the tiles apart
        // relies entirely on the identity checks in onStripClick.
        StripItemClickListener listener = new StripItemClickListener(this);

        stripLayout1_1.setOnClickListener(listener);
        stripLayout1_2.setOnClickListener(listener);
        stripLayout1_3.setOnClickListener(listener);
        stripLayout1_4.setOnClickListener(listener);
        stripLayout2_1.setOnClickListener(listener);
        stripLayout2_2.setOnClickListener(listener);
        stripLayout2_3.setOnClickListener(listener);
        stripLayout2_4.setOnClickListener(listener);
        stripLayout3_1.setOnClickListener(listener);
        stripLayout3_2.setOnClickListener(listener);
        stripLayout3_3.setOnClickListener(listener);
        stripLayout3_4.setOnClickListener(listener);
        stripLayout4_1.setOnClickListener(listener);
        stripLayout4_2.setOnClickListener(listener);
        stripLayout4_3.setOnClickListener(listener);
        stripLayout4_4.setOnClickListener(listener);
        stripLayout5_1.setOnClickListener(listener);
        stripLayout5_2.setOnClickListener(listener);
        stripLayout5_3.setOnClickListener(listener);
        stripLayout5_4.setOnClickListener(listener);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
