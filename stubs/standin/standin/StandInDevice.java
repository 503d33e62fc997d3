// Stand-in for a Wi-Fi LED controller (an HF-LPB100 "LEDnet" module with its LED driver), for
// tests and runs on loopback. It speaks the app's wire protocol:
// UDP 48899 discovery ("HF-A11ASSISTHREAD"), the AT-command dialogue and the "smartlinkfind"
// probe; TCP (port RequestBase's, 5577 by default) status / clock / timer queries, set frames that
// change its state, and the voice-box JSON frames. Several can run at once on 127.0.0.2, 127.0.0.3...
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInDevice {
    public static final int UDP_PORT = 48899;
    public static final int DEFAULT_TCP_PORT = 5577;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String address;
    private final String mac;
    private final String model;
    private final int tcpPort;

    // ---- state: the 14-byte status fields ----
    private int type;
    private int version;
    private boolean on = true;
    private int mode = 0x61;
    private int speed = 0x10;
    private int red = 0xFF, green = 0, blue = 0, warm = 0, cool = 0;
    private int colorMode = 0xF0;
    private long clockOffsetMs = 0;
    private byte[] timerSlots;   // 6 x 14 (or 15) bytes, as the device stores them
    private final Map<String, String> at = new LinkedHashMap<String, String>();
    private final List<JSONObject> voiceBox = new ArrayList<JSONObject>();
    private final Map<String, String> routerSettings = new LinkedHashMap<String, String>();

    private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
    private final List<String> udpTexts = Collections.synchronizedList(new ArrayList<String>());

    private DatagramSocket udp;
    private Thread udpThread;
    private Thread tcpThread;
    private ServerSocket server;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private volatile boolean running;

    private StandInDevice(String address, int type, int version, String mac, String model, int tcpPort) {
        this.address = address;
        this.type = type;
        this.version = version;
        this.mac = mac;
        this.model = model;
        this.tcpPort = tcpPort;
        resetSettings();
        clearTimers();
    }

    /** Starts a level-3 module (model HF-LPB100-ZJ200) on address:48899 (UDP) and address:5577 (TCP). */
    public static StandInDevice start(String address, int type, int version, String mac) throws IOException {
        return start(address, type, version, mac, "HF-LPB100-ZJ200", DEFAULT_TCP_PORT);
    }

    public static StandInDevice start(String address, int type, int version, String mac, String model, int tcpPort)
            throws IOException {
        StandInDevice d = new StandInDevice(address, type, version, mac, model, tcpPort);
        d.open();
        return d;
    }

    private void open() throws IOException {
        InetAddress ia = InetAddress.getByName(address);
        udp = new DatagramSocket(null);
        udp.bind(new InetSocketAddress(ia, UDP_PORT));
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(ia, tcpPort));
        running = true;
        udpThread = daemon("standin-udp " + address, new Runnable() {
            public void run() {
                udpLoop();
            }
        });
        tcpThread = daemon("standin-tcp " + address, new Runnable() {
            public void run() {
                acceptLoop();
            }
        });
    }

    public void stop() {
        running = false;
        if (udp != null) {
            udp.close();
        }
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            clients.clear();
        }
        // A socket closed while its thread is blocked on it frees its port only when that thread
        // leaves, so wait for both before the address can be taken again.
        try {
            udpThread.join(2000);
            tcpThread.join(2000);
        } catch (InterruptedException ignored) {
        }
    }

    // ---- public view of the state ----
    public String getAddress() { return address; }
    public String getMac() { return mac; }
    public String getModel() { return model; }
    public synchronized int getType() { return type; }
    public synchronized boolean isOn() { return on; }
    public synchronized void setOn(boolean on) { this.on = on; }
    public synchronized int getMode() { return mode; }
    public synchronized int getSpeed() { return speed; }
    public synchronized int[] getRgbwc() { return new int[] {red, green, blue, warm, cool}; }
    public synchronized void setColor(int r, int g, int b, int w, int c) {
        red = r; green = g; blue = b; warm = w; cool = c; mode = 0x61;
    }
    public synchronized int getColorMode() { return colorMode; }
    /** The device clock (system time plus the offset the last set-clock frame gave). */
    public synchronized Calendar getClock() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffsetMs);
        return c;
    }
    public synchronized void setClock(Calendar c) {
        clockOffsetMs = c.getTimeInMillis() - System.currentTimeMillis();
    }
    /** The six stored timer slots (14 bytes each, 15 for types 21/37/131), as last written. */
    public synchronized byte[] getTimerSlots() { return timerSlots.clone(); }
    public synchronized void setTimerSlots(byte[] slots) { timerSlots = slots.clone(); }
    /** The AT settings (keys WMODE, WSLK, WSSSID, WSKEY, WAP, WAKEY, WSLQ, SOCKB, TCPB, TCPLKB, ...). */
    public synchronized Map<String, String> getAtSettings() { return new LinkedHashMap<String, String>(at); }
    public synchronized void setAt(String key, String value) { at.put(key, value); }
    /** The router settings of the last 0x02 frame (keys SSID, PWD, AuthMode, Encry). */
    public synchronized Map<String, String> getRouterSettings() { return new LinkedHashMap<String, String>(routerSettings); }
    /** Voice box: adds a sub-light to the list the 03 00 03 query returns. */
    public synchronized void addVoiceBoxLight(int type, int deviceType, String ip, int lightNum, String placeName,
            String mid, long lastOnline, String deviceName, String lightMac) {
        try {
            JSONObject o = new JSONObject();
            o.put("Type", type);
            o.put("DeviceType", deviceType);
            o.put("ipAddress", ip);
            o.put("lightNum", lightNum);
            o.put("placeName", placeName);
            o.put("MID", mid);
            o.put("lastOnlineTime", lastOnline);
            o.put("deviceName", deviceName);
            o.put("Mac", lightMac);
            voiceBox.add(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    /** The voice-box sub-lights as JSON texts. */
    public synchronized List<String> getVoiceBoxLights() {
        List<String> l = new ArrayList<String>();
        for (JSONObject o : voiceBox) {
            l.add(o.toString());
        }
        return l;
    }
    /** Every TCP frame received, in order (copies). */
    public List<byte[]> getFrames() {
        synchronized (frames) {
            return new ArrayList<byte[]>(frames);
        }
    }
    /** Every UDP datagram received on 48899, as text, in order. */
    public List<String> getUdpTexts() {
        synchronized (udpTexts) {
            return new ArrayList<String>(udpTexts);
        }
    }
    public void clearReceived() {
        frames.clear();
        udpTexts.clear();
    }

    /** The 14-byte status reply (level 1/3) as the device would send it now. */
    public synchronized byte[] statusFrame() {
        byte[] b = {(byte) 0x81, (byte) type, (byte) (on ? 0x23 : 0x24), (byte) mode, 0x21, (byte) speed,
                (byte) red, (byte) green, (byte) blue, (byte) warm, (byte) version, (byte) cool, (byte) colorMode, 0};
        b[13] = chk(b, 13);
        return b;
    }

    public static byte chk(byte[] b, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) {
            s += b[i] & 0xFF;
        }
        return (byte) s;
    }

    // ---- UDP ----
    private String discoveryText() {
        return address + "," + mac + "," + model;
    }

    private void udpLoop() {
        byte[] buf = new byte[2048];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(p);
            } catch (IOException e) {
                if (!running) {
                    return;
                }
                continue;
            }
            String text = new String(p.getData(), 0, p.getLength(), UTF8);
            udpTexts.add(text);
            String reply = onUdp(text);
            if (reply != null) {
                byte[] out = reply.getBytes(UTF8);
                try {
                    udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The reply to one datagram, or null for none. */
    synchronized String onUdp(String text) {
        if (text.equals("HF-A11ASSISTHREAD") || text.equals("smartlinkfind")) {
            return discoveryText();
        }
        if (!text.startsWith("AT+")) {
            return null; // "+ok" enters command mode silently
        }
        String cmd = text.trim().substring(3);
        if (cmd.equals("Q") || cmd.equals("RELD")) {
            if (cmd.equals("RELD")) {
                resetSettings();
            }
            return null;
        }
        // A real HF-LPB100 module restarts on AT+Z, but this stub only recomputes WSLK from WMODE
        // and WSSSID and replies +ok, and its sockets stay open.
        if (cmd.equals("Z")) {
            String ssid = at.get("WSSSID");
            at.put("WSLK", "STA".equals(at.get("WMODE")) && ssid != null && !ssid.isEmpty()
                    ? "+ok=" + ssid + "(AA:BB:CC:DD:EE:FF)" : "Disconnected");
            return "+ok";
        }
        int eq = cmd.indexOf('=');
        if (eq >= 0) {
            String key = cmd.substring(0, eq);
            String value = cmd.substring(eq + 1).replace("\\\\3D", "=").replace("\\\\2C", ",");
            at.put(key, value);
            return "+ok";
        }
        if (cmd.equals("WSLK")) {
            return at.get("WSLK");
        }
        String v = at.get(cmd);
        return v == null ? "+ERR=-2" : "+ok=" + v;
    }

    private void resetSettings() {
        at.clear();
        at.put("WMODE", "STA");
        at.put("WSSSID", "HomeNet");
        at.put("WSKEY", "WPA2PSK,AES,secret");
        at.put("WSLK", "+ok=HomeNet(AA:BB:CC:DD:EE:FF)");
        at.put("WAP", "11BGN,LEDnet" + mac.substring(Math.max(0, mac.length() - 6)) + ",CH1");
        at.put("WAKEY", "OPEN,NONE");
        at.put("WSLQ", "Normal, 80%");
        at.put("SOCKB", "NONE");
        at.put("TCPB", "off");
        at.put("TCPLKB", "off");
        at.put("MDCH", "off");
    }

    private void clearTimers() {
        int slot = slotSize();
        timerSlots = new byte[6 * slot];
        for (int i = 0; i < 6; i++) {
            timerSlots[i * slot] = 0x0F;
        }
    }

    private int slotSize() {
        return (type == 21 || type == 37 || type == 131) ? 15 : 14;
    }

    // ---- TCP ----
    private void acceptLoop() {
        while (running) {
            final Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
                continue;
            }
            clients.add(s);
            daemon("standin-client " + address, new Runnable() {
                public void run() {
                    serve(s);
                }
            });
        }
    }

    private void serve(Socket s) {
        byte[] buf = new byte[4096];
        byte[] pending = new byte[0];
        boolean first = true;
        try {
            s.setTcpNoDelay(true);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            int n;
            while ((n = in.read(buf)) != -1) {
                byte[] all = Arrays.copyOf(pending, pending.length + n);
                System.arraycopy(buf, 0, all, pending.length, n);
                int pos = 0;
                while (pos < all.length) {
                    int len = frameLength(all, pos);
                    if (len == 0) {
                        if (in.available() > 0) {
                            break; // more of this frame is on its way
                        }
                        len = all.length - pos; // take the rest of this read as one frame
                    }
                    byte[] frame = Arrays.copyOfRange(all, pos, pos + len);
                    pos += len;
                    frames.add(frame);
                    byte[] reply = onFrame(frame, first);
                    if (reply == null && len >= 4 && frame[len - 2] == (byte) 0xF0) {
                        // a set frame relayed by the cloud (flag F0) is acked with 4 bytes: the app waits for them
                        reply = new byte[] {(byte) 0xF0, frame[0], frame[1], 0};
                        reply[3] = chk(reply, 3);
                    }
                    first = false;
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                }
                pending = Arrays.copyOfRange(all, pos, all.length);
            }
        } catch (SocketException e) {
            // closed
        } catch (IOException e) {
            // dropped
        } finally {
            clients.remove(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Length of the frame at pos when its opcode's length and checksum (or fixed form) match; 0 if unknown. */
    private static int frameLength(byte[] b, int pos) {
        int avail = b.length - pos;
        int op = b[pos] & 0xFF;
        int[] lens;
        switch (op) {
            case 0x81: lens = new int[] {4}; break;
            case 0x11: case 0x22: lens = new int[] {5, 4}; break;
            case 0x71: lens = new int[] {4, 3}; break;
            case 0x31: case 0x41: case 0x42: lens = new int[] {8, 9}; break;
            case 0x61: lens = new int[] {5, 4}; break;
            case 0x51: lens = new int[] {70, 69}; break;
            case 0x21: lens = new int[] {88, 94, 87}; break;
            case 0x10: lens = new int[] {12, 11}; break;
            case 0x43: lens = new int[] {5}; break;
            case 0x44: case 0x45: lens = new int[] {7}; break;
            case 0x02: case 0x04: case 0x07:
                if (avail < 2) {
                    return 0;
                }
                int l = (b[pos + 1] & 0xFF) + 3;
                return avail >= l ? l : 0;
            case 0x03: return avail >= 3 && b[pos + 1] == 0 && b[pos + 2] == 3 ? 3 : 0;
            case 0xEF: case 0xCC: return avail >= 3 ? 3 : 0; // level 2, no checksum
            default: return 0;
        }
        for (int len : lens) {
            if (avail >= len && chk(Arrays.copyOfRange(b, pos, pos + len), len - 1) == b[pos + len - 1]) {
                return len;
            }
        }
        return 0;
    }

    /** Applies one frame; returns the reply to write, or null. */
    synchronized byte[] onFrame(byte[] f, boolean firstOnConnection) {
        int op = f[0] & 0xFF;
        int n = f.length;
        switch (op) {
            case 0x81:
                return statusFrame();
            case 0xEF:
                return level2Status();
            case 0x11:
                return n == 4 ? clockLevel1() : clockFrame();
            case 0x22:
                return n == 4 ? timersLevel1() : timersFrame();
            case 0x71:
                on = f[1] == 0x23;
                return n == 3 ? statusFrame() : null; // level 1 waits for a reply
            case 0xCC:
                on = f[1] == 0x23;
                return null;
            case 0x10:
                setClockFromFrame(f);
                return null;
            case 0x31:
                applyColour(f);
                return null;
            case 0x41: case 0x42:
                if (n >= 8) {
                    red = f[1] & 0xFF; green = f[2] & 0xFF; blue = f[3] & 0xFF;
                }
                return null;
            case 0x61:
                if (n >= 4) {
                    mode = f[1] & 0xFF;
                    speed = f[2] & 0xFF;
                }
                return null;
            case 0x51:
                if (n >= 69) {
                    mode = 0x60;
                    speed = 31 - (f[65] & 0xFF);
                }
                return null;
            case 0x21: {
                int slot = n == 94 ? 15 : 14;
                int start = 1;
                if (n >= 1 + 6 * slot) {
                    timerSlots = Arrays.copyOfRange(f, start, start + 6 * slot);
                }
                return firstOnConnection ? new byte[] {0x0F, 0x21, 0x00, 0x30} : null;
            }
            case 0x03:
                return voiceBoxList();
            case 0x04:
                return voiceBoxUpdate(f, false);
            case 0x07:
                return voiceBoxUpdate(f, true);
            case 0x02:
                return routerSettings(f);
            default:
                return null; // 0x43/0x44/0x45 ceiling frames and the rest are recorded only
        }
    }

    private void applyColour(byte[] f) {
        int a = f[1] & 0xFF, b = f[2] & 0xFF, c = f[3] & 0xFF, d = f[4] & 0xFF, e = f[5] & 0xFF;
        if (type == 160 || type == 161) {
            red = a;
            return;
        }
        mode = 0x61;
        if (f.length == 9) {
            int g = f[6] & 0xFF;
            if (g == 0x0F) {
                warm = d; cool = e; colorMode = 0x0F;
            } else {
                red = a; green = b; blue = c; colorMode = 0xF0;
            }
            return;
        }
        if (type == 18 || type == 34 || type == 66) {
            cool = a; warm = b; colorMode = 0x0F;
        } else if (type == 50) {
            warm = a; cool = b; colorMode = 0x0F;
        } else {
            red = a; green = b; blue = c; warm = d;
            if (e == 0x0F || e == 0xF0) {
                colorMode = e;
            } else {
                colorMode = (a == 0 && b == 0 && c == 0 && d > 0) ? 0x0F : 0xF0;
            }
        }
    }

    private void setClockFromFrame(byte[] f) {
        Calendar c = Calendar.getInstance();
        c.set(2000 + (f[2] & 0xFF), (f[3] & 0xFF) - 1, f[4] & 0xFF, f[5] & 0xFF, f[6] & 0xFF, f[7] & 0xFF);
        c.set(Calendar.MILLISECOND, 0);
        setClock(c);
    }

    private byte[] clockFrame() {
        Calendar c = getClock();
        int wd = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
        byte[] b = {0x0F, 0x11, 0x14, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND), (byte) wd, 0x00, 0};
        b[11] = chk(b, 11);
        return b;
    }

    private byte[] clockLevel1() {
        Calendar c = getClock();
        byte[] b = {0x11, 0x14, (byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                (byte) c.get(Calendar.SECOND), 0, 0, 0};
        b[10] = chk(b, 10);
        return b;
    }

    private byte[] timersFrame() {
        int len = 2 + timerSlots.length + 2;
        byte[] b = new byte[len];
        b[0] = 0x0F;
        b[1] = 0x22;
        System.arraycopy(timerSlots, 0, b, 2, timerSlots.length);
        b[len - 2] = 0x00;
        b[len - 1] = chk(b, len - 1);
        return b;
    }

    private byte[] timersLevel1() {
        byte[] b = new byte[87];
        b[0] = 0x22;
        System.arraycopy(timerSlots, 0, b, 1, Math.min(84, timerSlots.length));
        b[86] = chk(b, 86);
        return b;
    }

    private byte[] level2Status() {
        byte[] b = {0x66, (byte) type, (byte) (on ? 0x23 : 0x24), (byte) mode, 0x21, (byte) speed,
                (byte) red, (byte) green, (byte) blue, (byte) version, (byte) 0x99};
        return b;
    }

    private byte[] voiceBoxList() {
        JSONArray arr = new JSONArray();
        for (JSONObject o : voiceBox) {
            arr.put(o);
        }
        byte[] json;
        try {
            json = new JSONObject().put("OnlineDev", arr).toString().getBytes(UTF8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] b = new byte[json.length + 4];
        b[0] = 0x03;
        b[1] = (byte) (json.length >> 8);
        b[2] = (byte) json.length;
        System.arraycopy(json, 0, b, 3, json.length);
        b[b.length - 1] = chk(b, b.length - 1);
        return b;
    }

    private static JSONObject payload(byte[] f) {
        try {
            String text = new String(f, 2, f.length - 3, UTF8);
            return strictJson(text) ? new JSONObject(text) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A real JSON text: outside quoted strings only numbers, true, false and null stand bare. */
    private static boolean strictJson(String text) {
        StringBuilder bare = new StringBuilder();
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"' || "{}[]:,".indexOf(c) >= 0 || Character.isWhitespace(c)) {
                if (bare.length() > 0 && !bare.toString().matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?|true|false|null")) {
                    return false;
                }
                bare.setLength(0);
                inString = c == '"';
            } else {
                bare.append(c);
            }
        }
        return !inString && bare.length() == 0;
    }

    private byte[] voiceBoxUpdate(byte[] f, boolean delete) {
        JSONObject p = payload(f);
        if (p == null) {
            return new byte[] {0x04, 0x00, 0x04};
        }
        String key = p.optString("Mac");
        for (int i = 0; i < voiceBox.size(); i++) {
            JSONObject o = voiceBox.get(i);
            if (o.optString("Mac").equalsIgnoreCase(key)) {
                if (delete) {
                    voiceBox.remove(i);
                } else {
                    try {
                        if (p.has("placeName")) {
                            o.put("placeName", p.optString("placeName"));
                        }
                        if (p.has("lightNum")) {
                            o.put("lightNum", p.optInt("lightNum"));
                        }
                    } catch (Exception e) {
                        return new byte[] {0x04, 0x00, 0x04};
                    }
                }
                return new byte[] {0x04, 0x01, 0x05};
            }
        }
        return new byte[] {0x04, 0x00, 0x04};
    }

    private byte[] routerSettings(byte[] f) {
        JSONObject p = payload(f);
        if (p == null) {
            return new byte[] {0x02, 0x00, 0x02};
        }
        routerSettings.clear();
        for (String k : new String[] {"SSID", "PWD", "AuthMode", "Encry"}) {
            routerSettings.put(k, p.optString(k));
        }
        at.put("WSSSID", p.optString("SSID"));
        at.put("WMODE", "STA");
        return new byte[] {0x02, 0x01, 0x03};
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
