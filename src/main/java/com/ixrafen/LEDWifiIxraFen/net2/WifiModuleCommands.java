/*
 * Static helpers that drive a Wi-Fi module through AT-style text commands and package each outcome
 * in a Result. Nearly every public method follows the same order: build a ConfigRequester for the
 * host, connect, call enterCommandMode to send the assist string and answer "+ok", issue one or
 * more AT commands, then in finally call exitCommandMode and close. The two module-info methods
 * instead send the assist string through a GatewaySender or LocalSender and parse the reply into a
 * DeviceAddress. Replies are judged by a "+ok" or "+ok=" prefix, and failures come back inside the
 * Result as a message or a numeric error code. No state is kept between calls; each method owns
 * its requester or sender for the length of the call.
 */
package com.ixrafen.LEDWifiIxraFen.net2;

import com.ixrafen.LEDWifiIxraFen.Model.DeviceAddress;
import com.ixrafen.LEDWifiIxraFen.net.Result;

import java.io.IOException;

/**
 * Holds only static methods and no fields, so calls share nothing and each opens and closes its
 * own connection object.
 */
public final class WifiModuleCommands {
  /**
   * Tries the assist string up to three times and returns the first reply that parses into a
   * DeviceAddress as data; after three failed tries the message reports an empty or timed-out
   * response.
   */
  public static Result getModuleInfo() {
    Result result = new Result();
    // A new sender is made for each call and closed in finally, so concurrent calls never share
    // one.
    GatewaySender sender = new GatewaySender();

    try {
      if (!sender.connect()) {
        result.setMessage("open udp error!");
        return result;
      }

      DeviceAddress info = null;
      // Each failed try (a null or empty reply, or a throw from sendAndWait or parse) sends AT+Q
      // and waits 100 ms before the next; a parse that returns null without throwing goes straight
      // to the next try without AT+Q.
      for (int attempt = 0; attempt < 3; attempt++) {
        try {
          String response = sender.sendAndWait("HF-A11ASSISTHREAD");
          if (response == null || response.equalsIgnoreCase("")) {
            throw new Exception("Response empty");
          }
          info = DeviceAddress.parse(response);
        } catch (Exception e) {
          sender.send("AT+Q\r");
          Thread.sleep(100L);
          continue;
        }

        if (info != null) {
          break;
        }
      }

      if (info != null) {
        result.setData(info);
        return result;
      }

      result.setMessage("getModuleInfo response empty or time out");
      return result;
    } catch (Exception e) {
      result.setMessage(e.getMessage());
      return result;
    } finally {
      // Runs on every exit, including the early return after a failed connect; a failure while
      // closing is caught, so it never replaces the result already built.
      try {
        sender.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }
  }

  /**
   * Returns the AT+WSLQ reply with its "+ok=" prefix removed, or an empty string when the reply
   * lacks that prefix; for example "+ok=abc" gives "abc".
   */
  public static Result getSignalQuality(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.connect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      String response = requester.request("AT+WSLQ\r");
      // indexOf is 0 whenever startsWith passed, so the substring always starts at index 4; a null
      // reply throws here and is reported through the catch as a message.
      result.setData(response.startsWith("+ok=") ? response.substring(response.indexOf("+ok=") + 4) : "");
    } catch (Exception e) {
      result.setMessage(e.getMessage());
    } finally {
      // Sends AT+Q before closing, even when connect failed or a command threw, and swallows any
      // failure here so the returned result stands.
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Code 0 means joined and restart acknowledged; error codes are 1 SSID or key rejected, 2 station
   * mode rejected, and 3 no acknowledgement to AT+Z after three tries. An exception is reported
   * through setError with the stage reached.
   */
  public static Result joinNetwork(String host, String ssid, String authMode, String encryption, String key) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);
    // error code reported when a step throws: 0 connect, 1 ssid/key, 2 station mode, 3 restart
    int stage = 0;

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      // A failure to enter command mode throws out of here while stage is still 0, so the caller
      // sees error code 0 with the exception text.
      enterCommandMode(requester);
      stage = 1;

      String ssidResponse = "";
      // Up to two tries, each after a 100 ms pause; a throw moves on to the next try, while any
      // returned reply ends the loop and is checked below, so a rejected reply is not retried.
      for (int attempt = 0; attempt < 2; attempt++) {
        Thread.sleep(100L);
        try {
          ssidResponse = requester.requestWithTimeout("AT+WSSSID=" + ssid + "\r", 8000);
          break;
        } catch (Exception e) {
          // retry
        }
      }

      // If both tries threw, ssidResponse is still the empty string and fails this check, giving
      // error 1 exactly like an explicit rejection; a null reply would throw here and be reported
      // with stage 1.
      if (!ssidResponse.startsWith("+ok")) {
        result.setError(1, "ssid/key rejected");
        return result;
      }

      String keyResponse = "";
      for (int attempt = 0; attempt < 2; attempt++) {
        Thread.sleep(100L);
        try {
          // The key is escaped here as in the other join variants, so a key containing "," or "="
          // is not split into extra fields on the module side.
          keyResponse = requester.requestWithTimeout("AT+WSKEY=" + authMode + "," + encryption + "," + key.replace("=", "\\\\3D").replace(",", "\\\\2C") + "\r", 8000);
          break;
        } catch (Exception e) {
          // retry
        }
      }

      if (!keyResponse.startsWith("+ok")) {
        result.setError(1, "ssid/key rejected");
        return result;
      }

      // Stage advances only after both credentials were accepted, so a throw while setting the
      // mode is reported as 2.
      stage = 2;
      String response = "";
      for (int attempt = 0; attempt < 2; attempt++) {
        Thread.sleep(100L);
        try {
          response = requester.requestWithTimeout("AT+WMODE=STA\r", 8000);
          break;
        } catch (Exception e) {
          // retry
        }
      }

      if (!response.startsWith("+ok")) {
        result.setError(2, "station mode rejected");
        return result;
      }

      stage = 3;
      int code = 3;
      // Unlike the earlier steps, a reply that does not start with "+ok" is retried here too, for
      // up to three tries 100 ms apart.
      for (int attempt = 0; attempt < 3; attempt++) {
        Thread.sleep(100L);
        try {
          response = requester.requestWithTimeout("AT+Z\r", 8000);
        } catch (Exception e) {
          // keep the previous response
        }

        if (response.startsWith("+ok")) {
          code = 0;
          break;
        }
      }

      if (code == 0) {
        result.setData(code);
      } else {
        result.setError(code, "no restart ack");
      }
    } catch (Exception e) {
      // Catches throws outside the inner retry handlers, such as enterCommandMode failing or an
      // interrupted sleep, and reports the current stage as the error code.
      result.setError(stage, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Sets the access point name to "LEDnet" followed by name, then its key (WPA2PSK with AES when
   * encrypted, otherwise open); for name "Room" the first command is
   * "AT+WAP=11BGN,LEDnetRoom,Auto". Neither reply is inspected, so data true only means both
   * commands returned without throwing.
   */
  public static Result createHotspot(String host, String name, boolean encrypted, String key) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      requester.requestWithTimeout("AT+WAP=11BGN,LEDnet" + name + ",Auto\r", 5000);
      if (encrypted) {
        requester.requestWithTimeout("AT+WAKEY=WPA2PSK,AES," + key + "\r", 5000);
      } else {
        requester.requestWithTimeout("AT+WAKEY=OPEN,NONE\r", 5000);
      }
      result.setData(true);
    } catch (Exception e) {
      // Any throw, including one from entering command mode, is reported with error code 0.
      result.setError(0, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Sends the assist string with request, pausing 100 ms before each try, then answers "+ok"; a
   * null or empty reply, or two throwing tries, ends in an exception for the caller.
   */
  private static void enterCommandMode(ConfigRequester requester) {
    try {
      String response = "";
      int attempt = 0;
      // attempt grows only when request throws; a returned reply, even an empty one, breaks out at
      // once, so there are never more than two requests.
      while (attempt < 2) {
        Thread.sleep(100L);
        try {
          response = requester.request("HF-A11ASSISTHREAD");
        } catch (Exception e) {
          attempt++;
          continue;
        }
        break;
      }

      // If both tries threw, response is still the empty string, so this check also covers that
      // case.
      if (response == null || response.equalsIgnoreCase("")) {
        throw new Exception("enterCMDModeTry failed");
      }

      requester.send("+ok");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same three-try assist sequence as getModuleInfo, but sent through a LocalSender; data,
   * messages and cleanup behave the same way.
   */
  public static Result getModuleInfoAlt() {
    Result result = new Result();
    LocalSender sender = new LocalSender();

    try {
      if (!sender.connect()) {
        result.setMessage("open udp error!");
        return result;
      }

      DeviceAddress info = null;
      for (int attempt = 0; attempt < 3; attempt++) {
        try {
          String response = sender.sendAndWait("HF-A11ASSISTHREAD");
          if (response == null || response.equalsIgnoreCase("")) {
            throw new Exception("Response empty");
          }
          info = DeviceAddress.parse(response);
        } catch (Exception e) {
          sender.send("AT+Q\r");
          Thread.sleep(100L);
          continue;
        }

        if (info != null) {
          break;
        }
      }

      if (info != null) {
        result.setData(info);
        return result;
      }

      result.setMessage("getModuleInfo response empty or time out");
      return result;
    } catch (Exception e) {
      result.setMessage(e.getMessage());
      return result;
    } finally {
      try {
        sender.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }
  }

  /**
   * Reads station mode, link state, station SSID and key, access point name and access point key
   * into one WifiConfig, one query each after entering command mode; a field keeps its WifiConfig
   * default when its reply lacks "+ok=" or has too few fields.
   */
  public static Result getWifiConfig(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      WifiConfig config = new WifiConfig();
      if (!requester.connect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      // Station mode is recognised only by the exact reply "+ok=STA", ignoring case; any other
      // reply marks the module as not in station mode and skips the link query.
      if (requester.request("AT+WMODE\r").equalsIgnoreCase("+ok=STA")) {
        config.staMode = true;
        String linkResponse = requester.request("AT+WSLK\r");
        // The link reply is matched without a "+ok=" prefix: 1 for "Disconnected", 3 for "RF Off",
        // 2 when a "(" appears after the first character, as in "X(Y)"; a reply starting with "("
        // or matching none leaves linkState at its default.
        if (linkResponse.equalsIgnoreCase("Disconnected")) {
          config.linkState = 1;
        } else if (linkResponse.equalsIgnoreCase("RF Off")) {
          config.linkState = 3;
        } else if (linkResponse.indexOf("(") > 0) {
          config.linkState = 2;
        }
      } else {
        config.staMode = false;
      }

      String ssidResponse = requester.request("AT+WSSSID\r");
      if (ssidResponse.startsWith("+ok=")) {
        config.ssid = ssidResponse.substring(ssidResponse.indexOf("+ok=") + 4);
      }

      String keyResponse = requester.request("AT+WSKEY\r");
      if (keyResponse.startsWith("+ok=")) {
        // Fields are split on commas: "+ok=WPA2PSK,AES,pw" fills all three, while "+ok=OPEN,NONE"
        // gives only mode and encryption and leaves password unchanged. split drops a trailing
        // empty field, so "OPEN,NONE," also yields two parts.
        String[] parts = keyResponse.substring(keyResponse.indexOf("+ok=") + 4).split(",");
        if (parts.length >= 3) {
          config.authMode = parts[0];
          config.encryption = parts[1];
          config.password = parts[2];
        } else if (parts.length >= 2) {
          config.authMode = parts[0];
          config.encryption = parts[1];
        }
      }

      String apResponse = requester.request("AT+WAP\r");
      if (apResponse.startsWith("+ok=")) {
        String[] parts = apResponse.substring(apResponse.indexOf("+ok=") + 4).split(",");
        // Only the middle of three or more fields is kept as the access point name; for a reply
        // laid out as createHotspot writes it, "11BGN,LEDnetRoom,Auto" gives "LEDnetRoom".
        if (parts.length >= 3) {
          config.apSsid = parts[1];
        }
      }

      String apKeyResponse = requester.request("AT+WAKEY\r");
      if (apKeyResponse.startsWith("+ok=")) {
        // Same two- or three-field rule as the station key, filling the access point fields
        // instead.
        String[] parts = apKeyResponse.substring(apKeyResponse.indexOf("+ok=") + 4).split(",");
        if (parts.length >= 3) {
          config.apAuthMode = parts[0];
          config.apEncryption = parts[1];
          config.apPassword = parts[2];
        } else if (parts.length >= 2) {
          config.apAuthMode = parts[0];
          config.apEncryption = parts[1];
        }
      }

      result.setData(config);
    } catch (Exception e) {
      // A throw at any query discards the partly filled config and returns only the exception
      // text.
      result.setMessage(e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Writes SSID, escaped key and station mode once each without checking replies, then sends AT+Z
   * three times without reading a reply, so data 0 only means no step threw; a throw is reported
   * with the stage reached.
   */
  public static Result joinNetworkRetry(String host, String ssid, String authMode, String encryption, String key) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);
    // error code reported when a step throws: 0 connect, 1 ssid/key, 2 station mode, 3 restart
    int stage = 0;

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      // Escaping happens before stage becomes 1, so a null key throws while stage is still 0.
      String escapedKey = key.replace("=", "\\\\3D").replace(",", "\\\\2C");
      stage = 1;

      requester.requestWithTimeout("AT+WSSSID=" + ssid + "\r", 8000);
      Thread.sleep(100L);
      requester.requestWithTimeout("AT+WSKEY=" + authMode + "," + encryption + "," + escapedKey + "\r", 8000);
      stage = 2;
      Thread.sleep(100L);
      requester.requestWithTimeout("AT+WMODE=STA\r", 8000);
      stage = 3;

      // The three unanswered restarts take at least 2.4 seconds in total because of the 800 ms
      // sleeps.
      for (int attempt = 0; attempt < 3; attempt++) {
        requester.send("AT+Z\r");
        Thread.sleep(800L);
      }

      result.setData(0);
    } catch (Exception e) {
      result.setError(stage, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Sends AT+Q twice without reading a reply; an IOException from send stops the loop and goes to
   * the caller's finally block, which swallows it.
   */
  private static void exitCommandMode(ConfigRequester requester) throws IOException {
    for (int attempt = 0; attempt < 2; attempt++) {
      requester.send("AT+Q\r");
    }
  }

  /**
   * Same queries and parsing as getWifiConfig; only the connect step differs, using tryConnect
   * instead of connect.
   */
  public static Result getWifiConfigAlt(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      WifiConfig config = new WifiConfig();
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      if (requester.request("AT+WMODE\r").equalsIgnoreCase("+ok=STA")) {
        config.staMode = true;
        String linkResponse = requester.request("AT+WSLK\r");
        if (linkResponse.equalsIgnoreCase("Disconnected")) {
          config.linkState = 1;
        } else if (linkResponse.equalsIgnoreCase("RF Off")) {
          config.linkState = 3;
        } else if (linkResponse.indexOf("(") > 0) {
          config.linkState = 2;
        }
      } else {
        config.staMode = false;
      }

      String ssidResponse = requester.request("AT+WSSSID\r");
      if (ssidResponse.startsWith("+ok=")) {
        config.ssid = ssidResponse.substring(ssidResponse.indexOf("+ok=") + 4);
      }

      String keyResponse = requester.request("AT+WSKEY\r");
      if (keyResponse.startsWith("+ok=")) {
        String[] parts = keyResponse.substring(keyResponse.indexOf("+ok=") + 4).split(",");
        if (parts.length >= 3) {
          config.authMode = parts[0];
          config.encryption = parts[1];
          config.password = parts[2];
        } else if (parts.length >= 2) {
          config.authMode = parts[0];
          config.encryption = parts[1];
        }
      }

      String apResponse = requester.request("AT+WAP\r");
      if (apResponse.startsWith("+ok=")) {
        String[] parts = apResponse.substring(apResponse.indexOf("+ok=") + 4).split(",");
        if (parts.length >= 3) {
          config.apSsid = parts[1];
        }
      }

      String apKeyResponse = requester.request("AT+WAKEY\r");
      if (apKeyResponse.startsWith("+ok=")) {
        String[] parts = apKeyResponse.substring(apKeyResponse.indexOf("+ok=") + 4).split(",");
        if (parts.length >= 3) {
          config.apAuthMode = parts[0];
          config.apEncryption = parts[1];
          config.apPassword = parts[2];
        } else if (parts.length >= 2) {
          config.apAuthMode = parts[0];
          config.apEncryption = parts[1];
        }
      }

      result.setData(config);
    } catch (Exception e) {
      result.setMessage(e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Like joinNetworkRetry, but it first requires AT+MDCH=on to be acknowledged and sends AT+Z only
   * once; replies after that check are not inspected.
   */
  public static Result joinNetworkWithMdch(String host, String ssid, String authMode, String encryption, String key) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);
    // error code reported when a step throws: 0 connect, 1 ssid/key, 2 station mode, 3 restart
    int stage = 0;

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      // Stage is set to 1 before the MDCH request, so a throw there is reported as error 1, the
      // same code as a rejection.
      stage = 1;

      String escapedKey = key.replace("=", "\\\\3D").replace(",", "\\\\2C");
      // MDCH must be acknowledged before the credentials are written. Otherwise the method returns
      // error 1 and sends no SSID or key.
      if (!requester.requestWithTimeout("AT+MDCH=on\r", 8000).startsWith("+ok")) {
        result.setError(1, "mdch rejected");
        return result;
      }

      requester.requestWithTimeout("AT+WSSSID=" + ssid + "\r", 8000);
      Thread.sleep(100L);
      requester.requestWithTimeout("AT+WSKEY=" + authMode + "," + encryption + "," + escapedKey + "\r", 8000);
      stage = 2;
      Thread.sleep(100L);
      requester.requestWithTimeout("AT+WMODE=STA\r", 8000);
      stage = 3;
      // AT+Z goes out with send rather than a request, so no acknowledgement is awaited before
      // data 0 is set.
      requester.send("AT+Z\r");

      result.setData(0);
    } catch (Exception e) {
      result.setError(stage, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Reports whether the module's socket setting equals the fixed cloud setting that
   * connectCloudServer writes and, only in that case, whether the link query answers "on".
   */
  public static Result getTcpConfig(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      ConnectionStatus status = new ConnectionStatus();
      if (!requester.connect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      String socketResponse = requester.request("AT+SOCKB\r");
      if (socketResponse.startsWith("+ok=")) {
        // When the reply lacks "+ok=", message keeps whatever value ConnectionStatus started with,
        // and the comparison below runs on that.
        status.message = socketResponse.substring(socketResponse.indexOf("+ok=") + 4);
      }

      // The comparison ignores case but needs the whole string to match, so any extra spaces or
      // fields make ready false.
      if (status.message.equalsIgnoreCase("TCP,8805,cloud.example")) {
        status.ready = true;
      } else {
        status.ready = false;
      }

      // busy is queried only when ready; otherwise it keeps its default, and a link reply without
      // "+ok=" also leaves it unchanged.
      if (status.ready) {
        String linkResponse = requester.request("AT+TCPLKB\r");
        if (linkResponse.startsWith("+ok=")) {
          if (linkResponse.substring(linkResponse.indexOf("+ok=") + 4).equalsIgnoreCase("on")) {
            status.busy = true;
          } else {
            status.busy = false;
          }
        }
      }

      result.setData(status);
    } catch (Exception e) {
      result.setMessage(e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Checks AT+TCPB and AT+TCPLKB by prefix instead of by the socket setting: ready when the first
   * reply starts with "+ok=on", busy when the second does, and the second is sent only when ready.
   */
  public static Result getTcpEnabled(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      ConnectionStatus status = new ConnectionStatus();
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      if (requester.request("AT+TCPB\r").startsWith("+ok=on")) {
        status.ready = true;
      } else {
        status.ready = false;
      }

      if (status.ready) {
        if (requester.request("AT+TCPLKB\r").startsWith("+ok=on")) {
          status.busy = true;
        } else {
          status.busy = false;
        }
      }

      result.setData(status);
    } catch (Exception e) {
      result.setMessage(e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Sends AT+WMODE=AP and ignores the reply; data true means the request returned, and any throw
   * is reported as error -99, as in the other single-command methods.
   */
  public static Result setApMode(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      requester.request("AT+WMODE=AP\r");
      result.setData(true);
    } catch (Exception e) {
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Does the command-mode handshake by hand with blind sends instead of enterCommandMode, so no
   * reply is read, then sends AT+Z twice 80 ms apart; every failure is ignored and nothing is
   * returned.
   */
  public static void restartModule(String host) {
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (requester.tryConnect()) {
        requester.send("HF-A11ASSISTHREAD");
        Thread.sleep(100L);
        requester.send("+ok");
        Thread.sleep(100L);

        for (int attempt = 0; attempt < 2; attempt++) {
          requester.send("AT+Z\r");
          Thread.sleep(80L);
        }
      }
    } catch (Exception ignored) {
    } finally {
      // Runs even when tryConnect returned false, in which case only the two AT+Q sends of
      // exitCommandMode are attempted.
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }
  }

  /**
   * Enters command mode and sends AT+Z once with no reply read, so data true means only that the
   * send did not throw; the finally block still sends AT+Q twice afterwards.
   */
  public static Result rebootModule(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      requester.send("AT+Z\r");
      result.setData(true);
    } catch (Exception e) {
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Same pattern as rebootModule with AT+RELD; the outcome of the reload is not checked.
   */
  public static Result reloadDefaults(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      requester.send("AT+RELD\r");
      result.setData(true);
    } catch (Exception e) {
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Writes the fixed cloud socket setting, records whether the reply starts with "+ok", then sends
   * three unanswered AT+Z restarts 800 ms apart, whatever that reply was.
   */
  public static Result connectCloudServer(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      if (requester.requestWithTimeout("AT+SOCKB=TCP,8805,cloud.example\r", 8000).startsWith("+ok")) {
        result.setData(true);
      } else {
        result.setData(false);
      }

      for (int attempt = 0; attempt < 3; attempt++) {
        requester.send("AT+Z\r");
        Thread.sleep(800L);
      }
    } catch (Exception e) {
      // A throw during the restart loop lands here after data was already set, and setError is
      // then called on the same Result.
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Mirror of connectCloudServer that sets the socket to NONE; data reflects only that reply, and
   * the three restarts are sent either way.
   */
  public static Result disconnectCloudServer(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      if (requester.requestWithTimeout("AT+SOCKB=NONE\r", 8000).startsWith("+ok")) {
        result.setData(true);
      } else {
        result.setData(false);
      }

      for (int attempt = 0; attempt < 3; attempt++) {
        requester.send("AT+Z\r");
        Thread.sleep(800L);
      }
    } catch (Exception e) {
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Sets the TCP port, then the server address, then switches TCP on, stopping with data false at
   * the first reply that does not start with "+ok"; only when all three succeed does it try the
   * restart.
   */
  public static Result enableCloudTcp(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      // Port and host come from the same fixed setting string used by connectCloudServer and
      // getTcpConfig: index 1 holds "8805" and index 2 the host name.
      String[] parts = "TCP,8805,cloud.example".split(",");
      String port = parts[1];
      String serverHost = parts[2];
      if (!requester.requestWithTimeout("AT+TCPPTB=" + port + "\r", 8000).startsWith("+ok")) {
        result.setData(false);
        return result;
      }

      if (!requester.requestWithTimeout("AT+TCPADDB=" + serverHost + "\r", 8000).startsWith("+ok")) {
        result.setData(false);
        return result;
      }

      String response = requester.requestWithTimeout("AT+TCPB=on\r", 8000);
      if (!response.startsWith("+ok")) {
        result.setData(false);
        return result;
      }

      // Up to three restarts 100 ms apart, stopping at the first reply starting with "+ok"; the
      // loop does not change the outcome, which is true once TCP was switched on.
      for (int attempt = 0; attempt < 3; attempt++) {
        Thread.sleep(100L);
        try {
          response = requester.requestWithTimeout("AT+Z\r", 8000);
        } catch (Exception e) {
          // keep the previous response
        }

        if (response.startsWith("+ok")) {
          break;
        }
      }

      result.setData(true);
    } catch (Exception e) {
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  /**
   * Switches TCP off, returning data false with no restart if the reply lacks "+ok"; otherwise it
   * restarts with up to three tries as enableCloudTcp does and returns true whatever the restart
   * reply was.
   */
  public static Result disableCloudTcp(String host) {
    Result result = new Result();
    ConfigRequester requester = new ConfigRequester(host);

    try {
      if (!requester.tryConnect()) {
        result.setMessage("open udp error!");
        return result;
      }

      enterCommandMode(requester);
      String response = requester.requestWithTimeout("AT+TCPB=off\r", 8000);
      if (!response.startsWith("+ok")) {
        result.setData(false);
        return result;
      }

      for (int attempt = 0; attempt < 3; attempt++) {
        Thread.sleep(100L);
        try {
          response = requester.requestWithTimeout("AT+Z\r", 8000);
        } catch (Exception e) {
          // keep the previous response
        }

        if (response.startsWith("+ok")) {
          break;
        }
      }

      result.setData(true);
    } catch (Exception e) {
      result.setError(-99, e.getMessage());
    } finally {
      try {
        exitCommandMode(requester);
        requester.close();
      } catch (Exception e) {
        String error = "existCMDModeTry  error:" + e.getMessage();
      }
    }

    return result;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked, so at the call site T is inferred as RuntimeException and a checked
    // exception passes out unchanged; the method never returns normally, and its RuntimeException
    // return type lets callers write throw rethrow(...) so the compiler sees the path end.
    throw (T) thrown;
  }
}
