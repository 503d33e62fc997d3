package com.ixrafen.LEDWifiIxraFen.net;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.b.command.ChecksumCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.network.protocol.BaseSettings;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.Calendar;

final class DeviceConnectionListener
  implements ConnectionListener
{
  final DeviceManager manager;

  DeviceConnectionListener(DeviceManager paramDeviceManager)
  {
    this.manager = paramDeviceManager;
  }

  /**
   * Fired when the connect timeout expires. Retries up to three times, raising priority each time,
   * then marks the device with timeout 2.
   */
  @Override
  public final void onConnect(DeviceCommand paramDeviceCommand)
  {
    String str = "onConnecteFailed:" + paramDeviceCommand.deviceName;
    // Detaching the listener keeps late callbacks from the abandoned command from reaching this
    // manager.
    paramDeviceCommand.listener = null;
    DeviceInfo localDeviceInfo = (DeviceInfo)this.manager.devices.get(paramDeviceCommand.deviceName);
    if (localDeviceInfo != null)
    {
      if (localDeviceInfo.priority < 3)
      {
        localDeviceInfo.timeout = 0;
        localDeviceInfo.priority = (1 + localDeviceInfo.priority);
        this.manager.startTask(paramDeviceCommand.deviceName, localDeviceInfo);
      }
      else
      {
        localDeviceInfo.timeout = 2;
      }
      this.manager.notifyChanged();
    }
  }

  /**
   * Any previous timeout value other than 1 means this is the first reply since connecting. That
   * saves the device and syncs the clock.
   */
  @Override
  public final void onMessage(DeviceCommand paramDeviceCommand, BaseSettings paramBaseSettings)
  {
    DeviceInfo localDeviceInfo = (DeviceInfo)this.manager.devices.get(paramDeviceCommand.deviceName);
    if (localDeviceInfo != null)
    {
      int i = localDeviceInfo.timeout;
      localDeviceInfo.timeout = 1;
      localDeviceInfo.configure(paramBaseSettings.getRetryCount(), paramBaseSettings.getErrorCode(), localDeviceInfo.getModel());
      localDeviceInfo.setState(paramBaseSettings);
      this.manager.notifyChanged();
      if (i != 1)
      {
        GroupService.saveDevice(localDeviceInfo, App.getInstance().getBaseContext());
        Calendar localCalendar = Calendar.getInstance();
        // Two-digit year, for example 2024 becomes 24. Calendar months are 0-based, hence the +1.
        int j = -2000 + localCalendar.get(1);
        int k = 1 + localCalendar.get(2);
        int m = localCalendar.get(5);
        int n = localCalendar.get(11);
        int i1 = localCalendar.get(12);
        int i2 = localCalendar.get(13);
        int i3 = localCalendar.get(7);
        // Calendar counts Sunday as 1; the device expects Monday = 1 .. Sunday = 7
        if (i3 == 1)
          i3 = 7;
        else
          i3--;
        // The clock command differs by level. Level 3 appends a checksum, level 1 uses the
        // builder, and level 2 sends 11 bytes with no checksum.
        if (localDeviceInfo.getLevel() == 3)
        {
          byte[] arrayOfByte2 = new byte[12];
          arrayOfByte2[0] = 16;
          arrayOfByte2[1] = 20;
          arrayOfByte2[2] = (byte)j;
          arrayOfByte2[3] = (byte)k;
          arrayOfByte2[4] = (byte)m;
          arrayOfByte2[5] = (byte)n;
          arrayOfByte2[6] = (byte)i1;
          arrayOfByte2[7] = (byte)i2;
          arrayOfByte2[8] = (byte)i3;
          arrayOfByte2[9] = 0;
          arrayOfByte2[10] = 15;
          arrayOfByte2[11] = LedCommandBuilder.checksum(arrayOfByte2, arrayOfByte2.length - 1);
          this.manager.sendTo(localDeviceInfo.getName(), arrayOfByte2);
        }
        else if (localDeviceInfo.getLevel() == 1)
        {
          byte[] arrayOfByte1 = ChecksumCommandBuilder.getTimerSetCommand(j, k, m, n, i1, i2, i3);
          this.manager.sendTo(localDeviceInfo.getName(), arrayOfByte1);
        }
        else if (localDeviceInfo.getLevel() == 2)
        {
          byte[] arrayOfByte3 = { 16, 20, (byte)j, (byte)k, (byte)m, (byte)n, (byte)i1, (byte)i2, (byte)i3, 0, 1 };
          this.manager.sendTo(localDeviceInfo.getName(), arrayOfByte3);
        }
      }
    }
  }

  /**
   * Marks the device with timeout 2 and detaches the listener so no further events arrive.
   */
  @Override
  public final void onDisconnect(DeviceCommand paramDeviceCommand)
  {
    String str = "onLostConnect:" + paramDeviceCommand.deviceName;
    paramDeviceCommand.listener = null;
    DeviceInfo localDeviceInfo = (DeviceInfo)this.manager.devices.get(paramDeviceCommand.deviceName);
    if (localDeviceInfo != null)
    {
      localDeviceInfo.timeout = 2;
      this.manager.notifyChanged();
    }
  }
}
