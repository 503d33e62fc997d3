/*
 * Feeds an ExpandableListView with groups of devices, drawing one header per group and one row per
 * device. Every getGroupView and getChildView call inflates a new view and ignores convertView.
 * Group and child positions index straight into the groups list and into each group's device list,
 * which are held by reference, not copied. Each row or header gets small listener objects that
 * keep this adapter plus the bound device or group, and they call through the listener field only
 * when an event fires. So setListener must run before the user can tap, because that field starts
 * null.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.data.DeviceGroup;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;

public final class DeviceExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Receiver for every row and header callback; it stays null until setListener runs. The
     * listener objects read it through the adapter at event time, so replacing it later takes
     * effect on rows already drawn.
     */
    DeviceActionListener2 listener;
    Context context;
    /**
     * Raw list that must hold only DeviceGroup objects; getGroupAt and getDeviceAt cast its
     * entries and would throw ClassCastException on anything else.
     */
    ArrayList groups;
    LayoutInflater inflater;

    public DeviceExpandableAdapter(Context ctx, ArrayList groupList)
    {
        this.context = ctx;
        this.groups = groupList;
        this.context = ctx;
        // Looks up the LayoutInflater by its system service name; every row and header is inflated
        // with it.
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }

    /**
     * Two-step lookup: the group at groupPosition, then the device at childPosition in that
     * group's list. An index out of range throws instead of returning null.
     */
    private DeviceInfo getDeviceAt(int groupPosition, int childPosition)
    {
        return (DeviceInfo)((DeviceGroup)this.groups.get(groupPosition)).getDevices().get(childPosition);
    }

    /**
     * Picks the row icon from the mode code alone, tested in order. Several codes share one
     * drawable: 20 and 68 both give the RGBW bulb, and 18, 34 and 66 all give the CCT ceiling
     * icon. DeviceInfo.headerCode is tested last, so it only gets its own icon if it matches none
     * of the literal codes before it. Any other code gets the unknown icon.
     */
    public static void setDeviceIcon(DeviceInfo device, ImageView imageView)
    {
        if (device.getMode() == 4)
            imageView.setImageResource(R.drawable.icon_ufo_rgbw);
        else if (device.getMode() == 128)
            imageView.setImageResource(R.drawable.icon_ufo_fish);
        else if (device.getMode() == 129)
            imageView.setImageResource(R.drawable.icon_ufo_strip);
        else if (device.getMode() == 161)
            imageView.setImageResource(R.drawable.icon_lampholder);
        else if (device.getMode() == 160)
            imageView.setImageResource(R.drawable.icon_mini_brightness);
        else if ((device.getMode() == 20) || (device.getMode() == 68))
            imageView.setImageResource(R.drawable.icon_bulb_rgbw);
        else if ((device.getMode() == 19) || (device.getMode() == 50))
            imageView.setImageResource(R.drawable.icon_bulb_cct);
        else if ((device.getMode() == 1) || (device.getMode() == 51))
            imageView.setImageResource(R.drawable.icon_mini_rgb);
        else if ((device.getMode() == 2) || (device.getMode() == 49))
            imageView.setImageResource(R.drawable.icon_mini_brightness);
        else if (device.getMode() == 3)
            imageView.setImageResource(R.drawable.icon_mini_cct);
        else if (device.getMode() == 34)
            imageView.setImageResource(R.drawable.icon_ceding_cct);
        else if (device.getMode() == 18)
            imageView.setImageResource(R.drawable.icon_ceding_cct);
        else if (device.getMode() == 84)
            imageView.setImageResource(R.drawable.icon_downlight_rgbw);
        else if (device.getMode() == 21)
            imageView.setImageResource(R.drawable.icon_ceding_rgbw);
        else if (device.getMode() == 131)
            imageView.setImageResource(R.drawable.icon_fish_new);
        else if (device.getMode() == 224)
            imageView.setImageResource(R.drawable.icon_voicebox);
        else if (device.getMode() == 66)
            imageView.setImageResource(R.drawable.icon_ceding_cct);
        else if (device.getMode() == 37)
            imageView.setImageResource(R.drawable.icon_ctrller_rgbcct);
        else if (device.getMode() == DeviceInfo.headerCode)
            imageView.setImageResource(R.drawable.icon_tommox_dev);
        else
            imageView.setImageResource(R.drawable.select_color_unkown);
    }

    /**
     * Typed access to one group; getGroup and getGroupView both go through it.
     */
    public final DeviceGroup getGroupAt(int groupPosition)
    {
        return (DeviceGroup)this.groups.get(groupPosition);
    }

    /**
     * Must be called before any row can be tapped, since every listener class dereferences the
     * stored value in its handler.
     */
    public final void setListener(DeviceActionListener2 actionListener)
    {
        this.listener = actionListener;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        return getDeviceAt(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // Ids are just positions, and hasStableIds returns false, so the list cannot match rows
        // across data changes by id.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // Three layouts are chosen by state: timeout 2 draws the failed cell, a flagged device
        // draws the cell with a power button, and anything else draws the same cell with only a
        // status image. In setVisibility, 0 is VISIBLE, 4 is INVISIBLE (keeps its space) and 8 is
        // GONE.
        DeviceInfo device = getDeviceAt(groupPosition, childPosition);
        View view;
        // A null device entry yields a null view rather than a cell.
        if (device == null)
        {
            view = null;
        }
        else if (device.timeout == 2)
        {
            // device that failed to connect
            view = this.inflater.inflate(R.layout.uc_cell_deivce_failed, null);
            ImageView iconView = (ImageView)view.findViewById(R.id.ivImage);
            TextView titleView = (TextView)view.findViewById(R.id.tvTitle);
            ((TextView)view.findViewById(R.id.tvDetail)).setText(device.getAddress());
            setDeviceIcon(device, iconView);
            String str = device.getSsid();
            // The title falls back in order: a non-empty SSID, then the unknown-controller text
            // when the mode is 0, and otherwise the long-press prompt.
            if ((str != null) && (!str.equalsIgnoreCase("")))
                titleView.setText(str);
            else if (device.getMode() == 0)
                titleView.setText(R.string.txt_Unknown_controller);
            else
                titleView.setText(R.string.txt_Long_press_modify);
            // Failed cells get only a click handler and no long-press handler, so they can never
            // reach onDeviceLongPressed.
            view.setOnClickListener(new FailedCellClickListener(this, device));
        }
        else if (device.flagged)
        {
            view = this.inflater.inflate(R.layout.uc_cell_deivce, null);
            ImageView iconView = (ImageView)view.findViewById(R.id.ivImage);
            TextView titleView = (TextView)view.findViewById(R.id.tvTitle);
            TextView detailView = (TextView)view.findViewById(R.id.tvDetail);
            ImageButton powerOnButton = (ImageButton)view.findViewById(R.id.btnPowerOn);
            ImageButton powerOffButton = (ImageButton)view.findViewById(R.id.btnPowerOff);
            RelativeLayout checkLayout = (RelativeLayout)view.findViewById(R.id.layoutCheck);
            ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
            ((ImageView)view.findViewById(R.id.ivRemoteState)).setVisibility(4);
            // The detail line is the address, " , v" and the sub-mode; for example, address A with
            // sub-mode 3 gives "A , v3".
            detailView.setText(new StringBuilder(String.valueOf(device.getAddress())).append(" , v").append(device.getSubMode()).toString());
            setDeviceIcon(device, iconView);
            String str = device.getSsid();
            // Unlike the failed cell, an empty SSID falls back on timeout here: 0 shows the
            // connecting text, and any other value shows the long-press prompt.
            if ((str != null) && (!str.equalsIgnoreCase("")))
                titleView.setText(str);
            else if (device.timeout == 0)
                titleView.setText(R.string.txt_Connecting);
            else
                titleView.setText(R.string.txt_Long_press_modify);
            // Only the on button can be shown in this branch; the off button stays invisible in
            // every case.
            powerOffButton.setVisibility(4);
            // getModel must not be null here, since equals is called on it. The matching model
            // hides the whole check area as GONE. Otherwise, timeout 0 shows the spinner in place
            // of the power button, and any other value shows the button instead.
            if (device.getModel().equals("ZJ-Voice001"))
            {
                checkLayout.setVisibility(8);
            }
            else if (device.timeout == 0)
            {
                progressBar.setVisibility(0);
                powerOnButton.setVisibility(4);
            }
            else
            {
                progressBar.setVisibility(4);
                powerOnButton.setVisibility(0);
            }
            // The handlers are attached even when the check area is GONE. The touch blocker
            // returns true, so the check area consumes every touch delivered to it.
            powerOnButton.setOnClickListener(new PowerButtonClickListener(this, device));
            checkLayout.setOnTouchListener(new TouchBlockListener(this));
            // Long press and tap reach the same two callbacks as the unflagged branch, just
            // through separate listener classes.
            view.setOnLongClickListener(new DeviceOptionLongClickListener(this, device));
            view.setOnClickListener(new DeviceTapListener(this, device));
        }
        else
        {
            view = this.inflater.inflate(R.layout.uc_cell_deivce, null);
            ImageView iconView = (ImageView)view.findViewById(R.id.ivImage);
            TextView titleView = (TextView)view.findViewById(R.id.tvTitle);
            TextView detailView = (TextView)view.findViewById(R.id.tvDetail);
            ImageButton powerOnButton = (ImageButton)view.findViewById(R.id.btnPowerOn);
            ImageButton powerOffButton = (ImageButton)view.findViewById(R.id.btnPowerOff);
            RelativeLayout checkLayout = (RelativeLayout)view.findViewById(R.id.layoutCheck);
            ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
            ImageView remoteStateView = (ImageView)view.findViewById(R.id.ivRemoteState);
            // Both power buttons start hidden and are never shown again, so this branch offers no
            // power control.
            remoteStateView.setVisibility(0);
            powerOffButton.setVisibility(4);
            powerOnButton.setVisibility(4);
            detailView.setText(new StringBuilder(String.valueOf(device.getAddress())).append(" , v").append(device.getSubMode()).toString());
            setDeviceIcon(device, iconView);
            String str = device.getSsid();
            if ((str != null) && (!str.equalsIgnoreCase("")))
                titleView.setText(str);
            else if (device.timeout == 0)
                titleView.setText(R.string.txt_Connecting);
            else
                titleView.setText(R.string.txt_Long_press_modify);
            // This is the same model check as above. Timeout 0 swaps the status image for the
            // spinner, 3 and 4 each set their own status picture, and any other value changes
            // neither the spinner nor the image source.
            if (device.getModel().equals("ZJ-Voice001"))
            {
                checkLayout.setVisibility(8);
            }
            else if (device.timeout == 0)
            {
                progressBar.setVisibility(0);
                remoteStateView.setVisibility(4);
            }
            else if (device.timeout == 3)
            {
                progressBar.setVisibility(4);
                remoteStateView.setVisibility(0);
                remoteStateView.setImageResource(R.drawable.remote);
            }
            else if (device.timeout == 4)
            {
                progressBar.setVisibility(4);
                remoteStateView.setVisibility(0);
                remoteStateView.setImageResource(R.drawable.offline);
            }
            view.setOnLongClickListener(new DeviceLongClickListener(this, device));
            view.setOnClickListener(new DeviceClickListener(this, device));
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // Gives the size of the group's device list, which the list uses to size each expanded
        // section.
        return ((DeviceGroup)this.groups.get(groupPosition)).getDevices().size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return getGroupAt(groupPosition);
    }

    @Override
    public final int getGroupCount()
    {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        View view = null;
        DeviceGroup group = getGroupAt(groupPosition);
        // A null group yields a null header view.
        if (group == null)
            return view;
        // The group's own isExpanded flag decides the layout, not the isExpanded argument passed
        // in. A group whose flag is false gets the other-header layout, with no title, count or
        // power buttons.
        if (!group.isExpanded())
        {
            view = inflater.inflate(R.layout.uc_cell_group_otherheader, null);
            view.setOnClickListener(new OtherHeaderClickListener(this));
            return view;
        }
        view = inflater.inflate(R.layout.uc_cell_group_header, null);
        TextView titleView = (TextView)view.findViewById(R.id.tvTitle);
        TextView detailView = (TextView)view.findViewById(R.id.tvDetail);
        Button powerOnButton = (Button)view.findViewById(R.id.btnPowerOn);
        Button powerOffButton = (Button)view.findViewById(R.id.btnPowerOff);
        titleView.setText(group.getName());
        // The detail is the device count, a space and a localized label; for example, 3 devices
        // gives "3 " followed by the label text.
        detailView.setText(new StringBuilder(String.valueOf(group.getDevices().size())).append(" ").append(this.context.getString(R.string.LIST_GROUP_d_device)).toString());
        // A tap on the header goes to onGroupLongPressed, and a long press goes to
        // onGroupSelected, through the two group listener classes.
        powerOnButton.setOnClickListener(new GroupPowerOnClickListener(this, group));
        powerOffButton.setOnClickListener(new GroupPowerOffClickListener(this, group));
        view.setOnLongClickListener(new GroupLongClickListener(this, group));
        view.setOnClickListener(new GroupClickListener(this, group));
        // While any device in the group is unset, both power buttons are hidden, and
        // GroupClickListener also ignores taps. Otherwise both buttons are made visible.
        if (group.hasUnsetDevice())
        {
            powerOffButton.setVisibility(4);
            powerOnButton.setVisibility(4);
            return view;
        }
        powerOffButton.setVisibility(0);
        powerOnButton.setVisibility(0);
        return view;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every device row is reported as selectable, including failed cells.
        return true;
    }
}
