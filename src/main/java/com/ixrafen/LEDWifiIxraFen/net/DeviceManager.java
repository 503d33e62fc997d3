/*
 * Process-wide registry of LED devices, keyed by name, and of the DeviceCommand task that talks to
 * each one. init replaces the singleton and loads devices from discovery entries, overlaying saved
 * settings. startTask and restoreTasks create tasks that report through one
 * DeviceConnectionListener, which updates devices and calls notifyChanged for observers. Most map
 * access is guarded by the static dataLock; senders look up the task by device name and skip names
 * that have none.
 */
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

public final class DeviceManager extends Observable
{
  private static DeviceManager instance;
  private static Object instanceLock = new Object();
  /**
   * Static, so it guards the maps of whichever instance is current.
   */
  private static Object dataLock = new Object();
  /**
   * Maps a device name to its running DeviceCommand, using the same key as devices.
   */
  private LinkedHashMap tasks = new LinkedHashMap();
  HashMap devices = new HashMap();
  /**
   * Keyed by address; getAllDevices reads it and removeCached trims it, but nothing here adds to
   * it.
   */
  private HashMap removedDevices = new HashMap();
  private String groupName = "";
  /**
   * One listener is shared by every task this manager starts.
   */
  ConnectionListener listener = new DeviceConnectionListener(this);

  public static DeviceManager init(Collection entries, Context context, String group)
  {
    synchronized (instanceLock)
    {
      DeviceManager manager = new DeviceManager();
      // Assigned before loading, so getInstance returns the new manager at once, even while it is
      // still being filled.
      instance = manager;
      manager.groupName = group;
      ArrayList addresses = new ArrayList();
      synchronized (dataLock)
      {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext())
        {
          DeviceAddress entry = (DeviceAddress)iterator.next();
          // The first field is the name and map key; the second is the address used to find saved
          // settings.
          String str1 = entry.getFirst();
          String str2 = entry.getSecond();
          DeviceInfo device = new DeviceInfo();
          device.setName(str1);
          device.setAddress(str2);
          // Starts with mode and sub-mode 0; a saved DeviceConfig for the address then replaces
          // them and adds the SSID and version.
          device.configure(0, 0, entry.getThird());
          DeviceConfig config = GroupService.findDevice(str2, context);
          if (config != null)
          {
            device.setSsid(config.getSsid());
            device.configure(config.getMode(), config.getSubMode(), entry.getThird());
            device.setVersion(config.getVersion());
          }
          addresses.add(str2);
          // A repeated name overwrites the earlier device.
          manager.devices.put(str1, device);
        }
      }
    }
    return instance;
  }

  public static DeviceManager getInstance()
  {
    return instance;
  }

  public final DeviceInfo findDeviceByName(String name)
  {
    synchronized (dataLock)
    {
      Iterator iterator = this.devices.values().iterator();
      DeviceInfo device;
      // Linear, case-insensitive search by name that returns null when nothing matches. When two
      // names differ only in case, the one returned depends on HashMap order.
      do
        if (!iterator.hasNext())
          return null;
      while (!(device = (DeviceInfo)iterator.next()).getName().equalsIgnoreCase(name));
      return device;
    }
  }

  /**
   * Stops the device's task and drops it from the known devices.
   */
  public final void removeDevice(DeviceInfo device)
  {
    synchronized (dataLock)
    {
      // Stopping closes the task's connection and timers before the task is forgotten.
      DeviceCommand task = (DeviceCommand)this.tasks.remove(device.getName());
      if (task != null)
        task.stop();
      this.devices.remove(device.getName());
    }
  }

  public final String getGroupName()
  {
    return this.groupName;
  }

  public final void removeCached(DeviceInfo device)
  {
    this.removedDevices.remove(device.getAddress());
  }

  public final void startTask(String name, DeviceInfo device)
  {
    synchronized (dataLock)
    {
      DeviceCommand oldTask = (DeviceCommand)this.tasks.get(name);
      // Keeps at most one task per name: an existing one is stopped before its replacement starts.
      if (oldTask != null)
        oldTask.stop();
      // The command package's CommandSession, a DeviceCommand subclass that is given the device.
      DeviceCommand task = new com.ixrafen.LEDWifiIxraFen.b.command.CommandSession(name, device);
      task.listener = this.listener;
      task.start();
      this.tasks.put(name, task);
      return;
    }
  }

  public final void sendTo(String name, byte[] data)
  {
    synchronized (dataLock)
    {
      DeviceCommand task = (DeviceCommand)this.tasks.get(name);
      // Names with no task are skipped without error.
      if (task != null)
        task.send(data);
      return;
    }
  }

  public final void sendToMany(String[] names, byte[] data)
  {
    synchronized (dataLock)
    {
      int i = names.length;
      int j = 0;
      while (j < i)
      {
        DeviceCommand task = (DeviceCommand)this.tasks.get(names[j]);
        if (task != null)
          task.send(data);
        j++;
      }
    }
  }

  public final DeviceInfo getFirstDevice()
  {
    DeviceInfo device = null;
    synchronized (dataLock)
    {
      if (this.devices.size() > 0)
        device = (DeviceInfo)this.devices.values().iterator().next();
      return device;
    }
  }

  public final Collection getAllDevices()
  {
    // Returns a new list of current and removed devices, so changing the list does not affect the
    // maps.
    ArrayList all = new ArrayList(this.devices.values());
    all.addAll(this.removedDevices.values());
    return all;
  }

  public final void restoreTasks()
  {
    synchronized (dataLock)
    {
      // Intended to follow pauseTasks. Each device gets a fresh task, which replaces the map entry
      // for its name.
      Iterator iterator = this.devices.values().iterator();
      while (iterator.hasNext())
      {
        DeviceInfo device = (DeviceInfo)iterator.next();
        String str = device.getName();
        DeviceCommand task = new com.ixrafen.LEDWifiIxraFen.b.command.CommandSession(str, device);
        task.listener = this.listener;
        task.start();
        this.tasks.put(str, task);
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
      Iterator iterator = this.tasks.values().iterator();
      while (iterator.hasNext())
        ((DeviceCommand)iterator.next()).stop();
    }
  }

  public final synchronized void clear()
  {
    synchronized (dataLock)
    {
      // Stops every task, then swaps in empty maps; removedDevices is kept.
      if (this.tasks != null)
      {
        Iterator iterator = this.tasks.values().iterator();
        while (iterator.hasNext())
        {
          DeviceCommand task = (DeviceCommand)iterator.next();
          task.stop();
        }
        this.tasks = new LinkedHashMap();
        this.devices = new HashMap();
      }
      return;
    }
  }

  public final void notifyChanged()
  {
    // Observable only notifies after setChanged, so both calls are required.
    setChanged();
    notifyObservers();
  }
}
