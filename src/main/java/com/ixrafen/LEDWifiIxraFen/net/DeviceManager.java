package com.ixrafen.LEDWifiIxraFen.net;

import android.content.Context;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.data.DeviceConfig;
import com.ixrafen.LEDWifiIxraFen.data.GroupService;
import com.ixrafen.LEDWifiIxraFen.network.protocol.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Observable;

/**
 * Keeps the one shared set of devices and their connection tasks, and tells observers whenever a
 * device's state changes.
 */
public final class DeviceManager extends Observable
{
  private static DeviceManager instance;
  private static Object instanceLock = new Object();
  private static Object dataLock = new Object();
  private LinkedHashMap tasks = new LinkedHashMap();
  HashMap devices = new HashMap();
  private HashMap removedDevices = new HashMap();
  private String groupName = "";
  ConnectionListener listener = new DeviceConnectionListener(this);

  /**
   * Each call replaces the singleton with a fresh manager. Tasks held by the old instance are not
   * stopped here.
   */
  public static DeviceManager init(Collection paramCollection, Context paramContext, String paramString)
  {
    synchronized (instanceLock)
    {
      DeviceManager localDeviceManager = new DeviceManager();
      instance = localDeviceManager;
      localDeviceManager.groupName = paramString;
      ArrayList localArrayList = new ArrayList();
      synchronized (dataLock)
      {
        Iterator localIterator = paramCollection.iterator();
        while (localIterator.hasNext())
        {
          // Each entry is read as first = device name, second = network address and third = module
          // type, as the calls below use them.
          DeviceAddress localDeviceAddress = (DeviceAddress)localIterator.next();
          String str1 = localDeviceAddress.getFirst();
          String str2 = localDeviceAddress.getSecond();
          DeviceInfo localDeviceInfo = new DeviceInfo();
          localDeviceInfo.setName(str1);
          localDeviceInfo.setAddress(str2);
          // The device gets zero mode values first, so it stays usable even when no saved config
          // exists for its address.
          localDeviceInfo.configure(0, 0, localDeviceAddress.getThird());
          // A saved config for this address overrides the zero mode values and adds ssid and
          // version.
          DeviceConfig localDeviceConfig = GroupService.findDevice(str2, paramContext);
          if (localDeviceConfig != null)
          {
            localDeviceInfo.setSsid(localDeviceConfig.getSsid());
            localDeviceInfo.configure(localDeviceConfig.getMode(), localDeviceConfig.getSubMode(), localDeviceAddress.getThird());
            localDeviceInfo.setVersion(localDeviceConfig.getVersion());
          }
          localArrayList.add(str2);
          // Devices are keyed by name, so two entries with the same name leave only the last one
          // in the map.
          localDeviceManager.devices.put(str1, localDeviceInfo);
        }
      }
    }
    return instance;
  }

  /**
   * Returns null until init has run.
   */
  public static DeviceManager getInstance()
  {
    return instance;
  }

  /**
   * Matches names ignoring case, although the map itself is keyed case-sensitively. Returns null
   * when nothing matches.
   */
  public final DeviceInfo findDeviceByName(String paramString)
  {
    synchronized (dataLock)
    {
      Iterator localIterator = this.devices.values().iterator();
      DeviceInfo localDeviceInfo;
      do
        if (!localIterator.hasNext())
          return null;
      while (!(localDeviceInfo = (DeviceInfo)localIterator.next()).getName().equalsIgnoreCase(paramString));
      return localDeviceInfo;
    }
  }

  /**
   * Stops the device's task and drops it from the known devices.
   */
  public final void removeDevice(DeviceInfo paramDeviceInfo)
  {
    synchronized (dataLock)
    {
      DeviceCommand localDeviceCommand = (DeviceCommand)this.tasks.remove(paramDeviceInfo.getName());
      if (localDeviceCommand != null)
        localDeviceCommand.stop();
      this.devices.remove(paramDeviceInfo.getName());
    }
  }

  public final String getGroupName()
  {
    return this.groupName;
  }

  public final void removeCached(DeviceInfo paramDeviceInfo)
  {
    this.removedDevices.remove(paramDeviceInfo.getAddress());
  }

  /**
   * Any running task for this name is stopped before its replacement is started, so a device never
   * has two live connections.
   */
  public final void startTask(String paramString, DeviceInfo paramDeviceInfo)
  {
    synchronized (dataLock)
    {
      DeviceCommand localDeviceCommand1 = (DeviceCommand)this.tasks.get(paramString);
      if (localDeviceCommand1 != null)
        localDeviceCommand1.stop();
      DeviceCommand localDeviceCommand2 = new com.ixrafen.LEDWifiIxraFen.b.command.CommandSession(paramString, paramDeviceInfo);
      localDeviceCommand2.listener = this.listener;
      localDeviceCommand2.start();
      this.tasks.put(paramString, localDeviceCommand2);
      return;
    }
  }

  /**
   * Names with no task are ignored without error, and the command itself drops the data unless
   * connected.
   */
  public final void sendTo(String paramString, byte[] paramArrayOfByte)
  {
    synchronized (dataLock)
    {
      DeviceCommand localDeviceCommand = (DeviceCommand)this.tasks.get(paramString);
      if (localDeviceCommand != null)
        localDeviceCommand.send(paramArrayOfByte);
      return;
    }
  }

  public final void sendToMany(String[] paramArrayOfString, byte[] paramArrayOfByte)
  {
    synchronized (dataLock)
    {
      int i = paramArrayOfString.length;
      int j = 0;
      while (j < i)
      {
        DeviceCommand localDeviceCommand = (DeviceCommand)this.tasks.get(paramArrayOfString[j]);
        if (localDeviceCommand != null)
          localDeviceCommand.send(paramArrayOfByte);
        j++;
      }
    }
  }

  public final DeviceInfo getFirstDevice()
  {
    DeviceInfo localDeviceInfo = null;
    synchronized (dataLock)
    {
      if (this.devices.size() > 0)
        localDeviceInfo = (DeviceInfo)this.devices.values().iterator().next();
      return localDeviceInfo;
    }
  }

  /**
   * Builds a new list from devices plus removed devices. Neither map is touched, and dataLock is
   * not taken.
   */
  public final Collection getAllDevices()
  {
    ArrayList localArrayList = new ArrayList(this.devices.values());
    localArrayList.addAll(this.removedDevices.values());
    return localArrayList;
  }

  /**
   * Starts a task for every known device and overwrites any task already stored under the same
   * name.
   */
  public final void restoreTasks()
  {
    synchronized (dataLock)
    {
      Iterator localIterator = this.devices.values().iterator();
      while (localIterator.hasNext())
      {
        DeviceInfo localDeviceInfo = (DeviceInfo)localIterator.next();
        String str = localDeviceInfo.getName();
        DeviceCommand localDeviceCommand = new com.ixrafen.LEDWifiIxraFen.b.command.CommandSession(str, localDeviceInfo);
        localDeviceCommand.listener = this.listener;
        localDeviceCommand.start();
        this.tasks.put(str, localDeviceCommand);
      }
    }
  }

  /**
   * Stops every task and keeps the devices, so restoreTasks can start them again.
   */
  public final void pauseTasks()
  {
    synchronized (dataLock)
    {
      Iterator localIterator = this.tasks.values().iterator();
      while (localIterator.hasNext())
        ((DeviceCommand)localIterator.next()).stop();
    }
  }

  /**
   * Stops every task, then swaps in empty maps. removedDevices is kept.
   */
  public final synchronized void clear()
  {
    synchronized (dataLock)
    {
      if (this.tasks != null)
      {
        Iterator localIterator = this.tasks.values().iterator();
        while (localIterator.hasNext())
        {
          DeviceCommand localDeviceCommand = (DeviceCommand)localIterator.next();
          localDeviceCommand.stop();
        }
        this.tasks = new LinkedHashMap();
        this.devices = new HashMap();
      }
      return;
    }
  }

  public final void notifyChanged()
  {
    setChanged();
    notifyObservers();
  }
}
