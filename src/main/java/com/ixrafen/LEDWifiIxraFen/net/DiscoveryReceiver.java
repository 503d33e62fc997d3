/*
 * Handles each UDP datagram during a scan. It decodes the datagram as text, parses it into a
 * DeviceAddress, and records accepted modules in the discovery's foundDevices, keyed by address.
 */
package com.ixrafen.LEDWifiIxraFen.net;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;

final class DiscoveryReceiver
  implements DataListener
{
  final DeviceDiscovery discovery;

  DiscoveryReceiver(DeviceDiscovery deviceDiscovery)
  {
    this.discovery = deviceDiscovery;
  }

  @Override
  public final void onReceive(byte[] data)
  {
    String str = new String(data, 0, data.length);
    String str3 = "discover ReceiveData :" + str;
    // Datagrams equal to the probe text are skipped because they are not device replies.
    if (!str.equals("HF-A11ASSISTHREAD"))
    {
      // Replies that do not parse give null and are ignored.
      DeviceAddress address = DeviceAddress.parse(str);
      if (address != null)
      {
        String str1 = address.getThird();
        // Only supported module types (or an unspecified one) are collected
        if (str1.startsWith("HF-LPB100-ZJ200") || str1.startsWith("HF-LPB100-ZJ002")
            || str1.startsWith("HF-LPB100-ZJ001") || str1.startsWith("HF-LPB100-ZJ011")
            || str1.startsWith("HF-A11-ZJ00") || str1.startsWith("ZJ-Voice001") || str1.isEmpty())
        {
          String str2 = address.getSecond();
          // A host that answers more than once keeps its first entry.
          if (!this.discovery.foundDevices.containsKey(str2))
            this.discovery.foundDevices.put(str2, address);
        }
      }
    }
  }
}
