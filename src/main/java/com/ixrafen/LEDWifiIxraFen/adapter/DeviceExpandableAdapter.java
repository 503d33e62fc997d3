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

/**
 * Expandable list of device groups, each group's children being its DeviceInfo entries. Every
 * group and child view is inflated fresh, and convertView is never reused, so each refresh
 * rebuilds every visible row and re-attaches new listeners.
 */
public final class DeviceExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Must be set through setListener before any row is tapped: every click listener dereferences
     * it without a null check.
     */
    DeviceActionListener2 listener;
    Context context;
    /**
     * Elements are DeviceGroup. The list is held by reference, so callers that change it must call
     * notifyDataSetChanged themselves.
     */
    ArrayList groups;
    LayoutInflater inflater;

    public DeviceExpandableAdapter(Context paramContext, ArrayList paramArrayList)
    {
        this.context = paramContext;
        this.groups = paramArrayList;
        this.context = paramContext;
        this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }

    /**
     * Throws IndexOutOfBoundsException if either index is outside the current group list or its
     * device list.
     */
    private DeviceInfo getDeviceAt(int paramInt1, int paramInt2)
    {
        return (DeviceInfo)((DeviceGroup)this.groups.get(paramInt1)).getDevices().get(paramInt2);
    }

    /**
     * Chooses the icon from the device mode code alone. Some codes share an icon (18, 34 and 66
     * all use the ceiling CCT icon), and any code not listed falls through to the unknown icon.
     */
    public static void setDeviceIcon(DeviceInfo paramDeviceInfo, ImageView paramImageView)
    {
        if (paramDeviceInfo.getMode() == 4)
            paramImageView.setImageResource(R.drawable.icon_ufo_rgbw);
        else if (paramDeviceInfo.getMode() == 128)
            paramImageView.setImageResource(R.drawable.icon_ufo_fish);
        else if (paramDeviceInfo.getMode() == 129)
            paramImageView.setImageResource(R.drawable.icon_ufo_strip);
        else if (paramDeviceInfo.getMode() == 161)
            paramImageView.setImageResource(R.drawable.icon_lampholder);
        else if (paramDeviceInfo.getMode() == 160)
            paramImageView.setImageResource(R.drawable.icon_mini_brightness);
        else if ((paramDeviceInfo.getMode() == 20) || (paramDeviceInfo.getMode() == 68))
            paramImageView.setImageResource(R.drawable.icon_bulb_rgbw);
        else if ((paramDeviceInfo.getMode() == 19) || (paramDeviceInfo.getMode() == 50))
            paramImageView.setImageResource(R.drawable.icon_bulb_cct);
        else if ((paramDeviceInfo.getMode() == 1) || (paramDeviceInfo.getMode() == 51))
            paramImageView.setImageResource(R.drawable.icon_mini_rgb);
        else if ((paramDeviceInfo.getMode() == 2) || (paramDeviceInfo.getMode() == 49))
            paramImageView.setImageResource(R.drawable.icon_mini_brightness);
        else if (paramDeviceInfo.getMode() == 3)
            paramImageView.setImageResource(R.drawable.icon_mini_cct);
        else if (paramDeviceInfo.getMode() == 34)
            paramImageView.setImageResource(R.drawable.icon_ceding_cct);
        else if (paramDeviceInfo.getMode() == 18)
            paramImageView.setImageResource(R.drawable.icon_ceding_cct);
        else if (paramDeviceInfo.getMode() == 84)
            paramImageView.setImageResource(R.drawable.icon_downlight_rgbw);
        else if (paramDeviceInfo.getMode() == 21)
            paramImageView.setImageResource(R.drawable.icon_ceding_rgbw);
        else if (paramDeviceInfo.getMode() == 131)
            paramImageView.setImageResource(R.drawable.icon_fish_new);
        else if (paramDeviceInfo.getMode() == 224)
            paramImageView.setImageResource(R.drawable.icon_voicebox);
        else if (paramDeviceInfo.getMode() == 66)
            paramImageView.setImageResource(R.drawable.icon_ceding_cct);
        else if (paramDeviceInfo.getMode() == 37)
            paramImageView.setImageResource(R.drawable.icon_ctrller_rgbcct);
        else if (paramDeviceInfo.getMode() == DeviceInfo.headerCode)
            paramImageView.setImageResource(R.drawable.icon_tommox_dev);
        else
            paramImageView.setImageResource(R.drawable.select_color_unkown);
    }

    public final DeviceGroup getGroupAt(int paramInt)
    {
        return (DeviceGroup)this.groups.get(paramInt);
    }

    public final void setListener(DeviceActionListener2 paramDeviceActionListener2)
    {
        this.listener = paramDeviceActionListener2;
    }

    @Override
    public final Object getChild(int paramInt1, int paramInt2)
    {
        return getDeviceAt(paramInt1, paramInt2);
    }

    @Override
    public final long getChildId(int paramInt1, int paramInt2)
    {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return paramInt2;
    }

    @Override
    public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
    {
        // A null device yields a null view, which the list widget does not accept.
        DeviceInfo localDeviceInfo = getDeviceAt(paramInt1, paramInt2);
        View localView;
        // Branch order matters: timeout 2 (failed) is checked before flagged, so a flagged device
        // that failed still gets the failed cell.
        if (localDeviceInfo == null)
        {
            localView = null;
        }
        else if (localDeviceInfo.timeout == 2)
        {
            // device that failed to connect
            localView = this.inflater.inflate(R.layout.uc_cell_deivce_failed, null);
            ImageView localImageView = (ImageView)localView.findViewById(R.id.ivImage);
            TextView localTextView1 = (TextView)localView.findViewById(R.id.tvTitle);
            ((TextView)localView.findViewById(R.id.tvDetail)).setText(localDeviceInfo.getAddress());
            setDeviceIcon(localDeviceInfo, localImageView);
            String str = localDeviceInfo.getSsid();
            // Title fallback: a non-empty SSID wins, then mode 0 shows the unknown-controller
            // text, and everything else asks the user to long-press to rename.
            if ((str != null) && (!str.equalsIgnoreCase("")))
                localTextView1.setText(str);
            else if (localDeviceInfo.getMode() == 0)
                localTextView1.setText(R.string.txt_Unknown_controller);
            else
                localTextView1.setText(R.string.txt_Long_press_modify);
            localView.setOnClickListener(new FailedCellClickListener(this, localDeviceInfo));
        }
        else if (localDeviceInfo.flagged)
        {
            localView = this.inflater.inflate(R.layout.uc_cell_deivce, null);
            ImageView localImageView1 = (ImageView)localView.findViewById(R.id.ivImage);
            TextView localTextView1 = (TextView)localView.findViewById(R.id.tvTitle);
            TextView localTextView2 = (TextView)localView.findViewById(R.id.tvDetail);
            ImageButton localImageButton1 = (ImageButton)localView.findViewById(R.id.btnPowerOn);
            ImageButton localImageButton2 = (ImageButton)localView.findViewById(R.id.btnPowerOff);
            RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.layoutCheck);
            ProgressBar localProgressBar = (ProgressBar)localView.findViewById(R.id.progressBar);
            ((ImageView)localView.findViewById(R.id.ivRemoteState)).setVisibility(4);
            localTextView2.setText(new StringBuilder(String.valueOf(localDeviceInfo.getAddress())).append(" , v").append(localDeviceInfo.getSubMode()).toString());
            setDeviceIcon(localDeviceInfo, localImageView1);
            String str = localDeviceInfo.getSsid();
            if ((str != null) && (!str.equalsIgnoreCase("")))
                localTextView1.setText(str);
            else if (localDeviceInfo.timeout == 0)
                localTextView1.setText(R.string.txt_Connecting);
            else
                localTextView1.setText(R.string.txt_Long_press_modify);
            localImageButton2.setVisibility(4);
            // Throws NullPointerException if getModel() returns null. This model hides the whole
            // check area, including the power button and the spinner.
            if (localDeviceInfo.getModel().equals("ZJ-Voice001"))
            {
                localRelativeLayout.setVisibility(8);
            }
            else if (localDeviceInfo.timeout == 0)
            {
                localProgressBar.setVisibility(0);
                localImageButton1.setVisibility(4);
            }
            else
            {
                localProgressBar.setVisibility(4);
                localImageButton1.setVisibility(0);
            }
            localImageButton1.setOnClickListener(new PowerButtonClickListener(this, localDeviceInfo));
            // Consumes every touch on the check area so it never reaches the row's own click and
            // long-press handlers.
            localRelativeLayout.setOnTouchListener(new TouchBlockListener(this));
            localView.setOnLongClickListener(new DeviceOptionLongClickListener(this, localDeviceInfo));
            localView.setOnClickListener(new DeviceTapListener(this, localDeviceInfo));
        }
        else
        {
            localView = this.inflater.inflate(R.layout.uc_cell_deivce, null);
            ImageView localImageView3 = (ImageView)localView.findViewById(R.id.ivImage);
            TextView localTextView1 = (TextView)localView.findViewById(R.id.tvTitle);
            TextView localTextView2 = (TextView)localView.findViewById(R.id.tvDetail);
            ImageButton localImageButton1 = (ImageButton)localView.findViewById(R.id.btnPowerOn);
            ImageButton localImageButton2 = (ImageButton)localView.findViewById(R.id.btnPowerOff);
            RelativeLayout localRelativeLayout = (RelativeLayout)localView.findViewById(R.id.layoutCheck);
            ProgressBar localProgressBar = (ProgressBar)localView.findViewById(R.id.progressBar);
            ImageView localImageView1 = (ImageView)localView.findViewById(R.id.ivRemoteState);
            // Shown by default here and later changed per timeout state; any timeout other than 0,
            // 3 or 4 keeps the layout's default image.
            localImageView1.setVisibility(0);
            localImageButton2.setVisibility(4);
            localImageButton1.setVisibility(4);
            localTextView2.setText(new StringBuilder(String.valueOf(localDeviceInfo.getAddress())).append(" , v").append(localDeviceInfo.getSubMode()).toString());
            setDeviceIcon(localDeviceInfo, localImageView3);
            String str = localDeviceInfo.getSsid();
            if ((str != null) && (!str.equalsIgnoreCase("")))
                localTextView1.setText(str);
            else if (localDeviceInfo.timeout == 0)
                localTextView1.setText(R.string.txt_Connecting);
            else
                localTextView1.setText(R.string.txt_Long_press_modify);
            // Same NullPointerException risk as in the flagged branch: getModel() must not return
            // null.
            if (localDeviceInfo.getModel().equals("ZJ-Voice001"))
            {
                localRelativeLayout.setVisibility(8);
            }
            else if (localDeviceInfo.timeout == 0)
            {
                localProgressBar.setVisibility(0);
                localImageView1.setVisibility(4);
            }
            else if (localDeviceInfo.timeout == 3)
            {
                localProgressBar.setVisibility(4);
                localImageView1.setVisibility(0);
                localImageView1.setImageResource(R.drawable.remote);
            }
            else if (localDeviceInfo.timeout == 4)
            {
                localProgressBar.setVisibility(4);
                localImageView1.setVisibility(0);
                localImageView1.setImageResource(R.drawable.offline);
            }
            localView.setOnLongClickListener(new DeviceLongClickListener(this, localDeviceInfo));
            localView.setOnClickListener(new DeviceClickListener(this, localDeviceInfo));
        }
        return localView;
    }

    @Override
    public final int getChildrenCount(int paramInt)
    {
        return ((DeviceGroup)this.groups.get(paramInt)).getDevices().size();
    }

    @Override
    public final Object getGroup(int paramInt)
    {
        return getGroupAt(paramInt);
    }

    @Override
    public final int getGroupCount()
    {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
    {
        View localView = null;
        DeviceGroup localDeviceGroup = getGroupAt(paramInt);
        // Null group returns a null view, as in getChildView.
        if (localDeviceGroup == null)
            return localView;
        // Groups that are not marked expanded get a plain header whose click does nothing.
        if (!localDeviceGroup.isExpanded())
        {
            localView = inflater.inflate(R.layout.uc_cell_group_otherheader, null);
            localView.setOnClickListener(new OtherHeaderClickListener(this));
            return localView;
        }
        localView = inflater.inflate(R.layout.uc_cell_group_header, null);
        TextView localTextView = (TextView)localView.findViewById(R.id.tvTitle);
        TextView localTextView2 = (TextView)localView.findViewById(R.id.tvDetail);
        Button localButton1 = (Button)localView.findViewById(R.id.btnPowerOn);
        Button localButton2 = (Button)localView.findViewById(R.id.btnPowerOff);
        localTextView.setText(localDeviceGroup.getName());
        // Device count followed by a localized label, e.g. "3 devices".
        localTextView2.setText(new StringBuilder(String.valueOf(localDeviceGroup.getDevices().size())).append(" ").append(this.context.getString(R.string.LIST_GROUP_d_device)).toString());
        localButton1.setOnClickListener(new GroupPowerOnClickListener(this, localDeviceGroup));
        localButton2.setOnClickListener(new GroupPowerOffClickListener(this, localDeviceGroup));
        localView.setOnLongClickListener(new GroupLongClickListener(this, localDeviceGroup));
        localView.setOnClickListener(new GroupClickListener(this, localDeviceGroup));
        // Group power buttons are hidden while any device in the group is unset;
        // GroupClickListener applies the same rule to taps.
        if (localDeviceGroup.hasUnsetDevice())
        {
            localButton2.setVisibility(4);
            localButton1.setVisibility(4);
            return localView;
        }
        localButton2.setVisibility(0);
        localButton1.setVisibility(0);
        return localView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int paramInt1, int paramInt2)
    {
        return true;
    }
}
