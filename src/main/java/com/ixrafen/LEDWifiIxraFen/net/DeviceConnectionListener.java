/*
 * Reacts to each device task's events by updating the matching DeviceInfo in the DeviceManager and
 * notifying its observers. The timeout field is set to 0 while a restart is under way, 1 once a
 * response arrives, and 2 after restarts are used up or the link drops. On the first response
 * after any other state, it saves the device and sends the current local time in the form the
 * device's level calls for.
 */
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

  DeviceConnectionListener(DeviceManager deviceManager)
  {
    this.manager = deviceManager;
  }

  @Override
  public final void onConnect(DeviceCommand command)
  {
    String str = "onConnecteFailed:" + command.deviceName;
    // Detaches this listener from the finished task, so its handler delivers nothing more from it.
    command.listener = null;
    DeviceInfo device = (DeviceInfo)this.manager.devices.get(command.deviceName);
    if (device != null)
    {
      // priority counts restarts, and values 0, 1 and 2 restart. A device at priority 0 therefore
      // gets three restarts (0 to 1 to 2 to 3) before it is marked 2.
      if (device.priority < 3)
      {
        device.timeout = 0;
        device.priority = (1 + device.priority);
        this.manager.startTask(command.deviceName, device);
      }
      else
      {
        device.timeout = 2;
      }
      this.manager.notifyChanged();
    }
  }

  @Override
  public final void onMessage(DeviceCommand command, BaseSettings settings)
  {
    DeviceInfo device = (DeviceInfo)this.manager.devices.get(command.deviceName);
    if (device != null)
    {
      // The previous value decides whether this is the first response since a restart or a loss.
      int i = device.timeout;
      device.timeout = 1;
      device.configure(settings.getRetryCount(), settings.getErrorCode(), device.getModel());
      device.setState(settings);
      this.manager.notifyChanged();
      if (i != 1)
      {
        GroupService.saveDevice(device, App.getInstance().getBaseContext());
        Calendar calendar = Calendar.getInstance();
        // The year less 2000 fits in one byte, and Calendar months start at 0, hence the plus 1.
        // Fields 11 and 7 are the 24-hour hour and the day of the week.
        int j = -2000 + calendar.get(1);
        int k = 1 + calendar.get(2);
        int m = calendar.get(5);
        int n = calendar.get(11);
        int i1 = calendar.get(12);
        int i2 = calendar.get(13);
        int i3 = calendar.get(7);
        // Calendar counts Sunday as 1; the device expects Monday = 1 .. Sunday = 7
        if (i3 == 1)
          i3 = 7;
        else
          i3--;
        // The level 3 frame is 12 bytes, with the last byte computed by LedCommandBuilder.checksum
        // given the frame and a length of 11. Level 2 sends the same leading fields in 11 bytes
        // with no checksum, and level 1 leaves the layout to ChecksumCommandBuilder. Other levels
        // get no time message.
        if (device.getLevel() == 3)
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
          // sendTo goes through the device's task, which drops the data unless that task is
          // connected.
          this.manager.sendTo(device.getName(), arrayOfByte2);
        }
        else if (device.getLevel() == 1)
        {
          byte[] arrayOfByte1 = ChecksumCommandBuilder.getTimerSetCommand(j, k, m, n, i1, i2, i3);
          this.manager.sendTo(device.getName(), arrayOfByte1);
        }
        else if (device.getLevel() == 2)
        {
          byte[] arrayOfByte3 = { 16, 20, (byte)j, (byte)k, (byte)m, (byte)n, (byte)i1, (byte)i2, (byte)i3, 0, 1 };
          this.manager.sendTo(device.getName(), arrayOfByte3);
        }
      }
    }
  }

  @Override
  public final void onDisconnect(DeviceCommand command)
  {
    String str = "onLostConnect:" + command.deviceName;
    // Detached as in onConnect, so later events from this task are not delivered.
    command.listener = null;
    DeviceInfo device = (DeviceInfo)this.manager.devices.get(command.deviceName);
    if (device != null)
    {
      device.timeout = 2;
      this.manager.notifyChanged();
    }
  }
}
