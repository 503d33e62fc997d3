/*
 * Every request goes through handle, which merges the query and body form fields, reads the
 * session from the cookie and runs the command while holding the object lock, so the in-memory
 * maps change one request at a time, and any TCP exchange with a device also happens inside that
 * lock.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the LED cloud server (a server that commands other machines), speaking the app's cloud
 * HTTP API on loopback: one URL, POST form fields, the command in the header zg-app-cmd, replies
 * {"OK":true,"Result":"..."} or {"OK":false,"err_code":n,"err_msg":"..."}.
 * <ul>
 * <li>Login starts a session (cookie ASP.NET_SessionId) tied to the phone's DevID; commands that send
 * no identity need it, else err 3.</li>
 * <li>The devices it knows are the stand-in controllers given to {@link #addDevice}; OnlineDevices lists
 * those the session's phone is authorised for and asks each for its state over TCP (type = byte 1,
 * version = byte 10; no answer = offline).</li>
 * <li>DataCommand relays the frame to the device over TCP and returns its reply as hex
 * (err 6 when it cannot be reached, err 4 when it does not answer ResponseCount bytes).</li>
 * <li>Authorisations, phone names and feedback are kept in memory.</li>
 * <li>With an AES key given, CheckCode is verified (AES/ECB of CheckSrc, spaced hex), else err 1.</li>
 * </ul>
 * It also stands in for the app's version server: GET {@link #VERSION_PATH} answers the newest version
 * code set by {@link #setNewestVersion} as plain text.
 */
public final class StandInCloud {
    public static final String PATH = "/api/cloud.ashx";
    public static final String VERSION_PATH = "/version";
    private static final String COOKIE = "ASP.NET_SessionId";

    private static final class Device {
        final String mac, moduleId, host;
        final int port;
        int deviceType, ledVersionNum;

        Device(String mac, String moduleId, String host, int port) {
            this.mac = mac;
            this.moduleId = moduleId;
            this.host = host;
            this.port = port;
        }
    }

    private final String host;
    private final String aesKey;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, List<JSONObject>> authorisations = new HashMap<String, List<JSONObject>>();
    private final Map<String, String> phoneNames = new HashMap<String, String>();
    private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
    private volatile int newestVersion;

    /** host: loopback address to listen on; port 0 picks a free one; aesKey null skips CheckCode checks. */
    public StandInCloud(String host, int port, String aesKey) throws IOException {
        this.host = host;
        this.aesKey = aesKey;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public StandInCloud start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The URL to give the app as CLOUD_API_URL. */
    public String getUrl() {
        return "http://" + host + ":" + server.getAddress().getPort() + PATH;
    }

    /** The URL to give the app as UpdateManager.versionUrl. */
    public String getVersionUrl() {
        return "http://" + host + ":" + server.getAddress().getPort() + VERSION_PATH;
    }

    /** The newest version code of the app that the version server offers. */
    public void setNewestVersion(int versionCode) {
        newestVersion = versionCode;
    }

    /** Makes a stand-in controller known to the cloud. */
    public synchronized void addDevice(String mac, String moduleId, String deviceHost, int devicePort) {
        devices.put(mac, new Device(mac, moduleId, deviceHost, devicePort));
    }

    /** Records the phone devId as authorised for the device, as AuthorizationDevice does. */
    public synchronized void authorise(String mac, String devId) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("UniID", UUID.randomUUID().toString());
        user.put("DeviceID", devId);
        user.put("DevType", "Android");
        user.put("DevName", devId);
        user.put("Spec", "");
        record(mac, user);
    }

    /** The UserDevice entries authorised for a device, as JSON texts. */
    public synchronized List<String> getAuthorisations(String mac) {
        List<String> list = new ArrayList<String>();
        if (authorisations.containsKey(mac)) {
            for (JSONObject o : authorisations.get(mac)) {
                list.add(o.toString());
            }
        }
        return list;
    }

    public synchronized String getPhoneName(String devId) {
        return phoneNames.get(devId);
    }

    /** Feedback received: fields Email, Contents, Feedback. */
    public synchronized List<Map<String, String>> getFeedback() {
        return new ArrayList<Map<String, String>>(feedback);
    }

    private static final class Fault extends Exception {
        final int code;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String cmd = ex.getRequestHeaders().getFirst("zg-app-cmd");
            if (VERSION_PATH.equals(ex.getRequestURI().getPath())) {
                reply(ex, 200, String.valueOf(newestVersion));
                return;
            }
            if (!PATH.equals(ex.getRequestURI().getPath())) {
                reply(ex, 404, "not found");
                return;
            }
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(readAll(ex.getRequestBody()), "UTF-8")));
            String session = sessionId(ex);
            JSONObject body = new JSONObject();
            try {
                Object result;
                synchronized (this) {
                    result = run(cmd, form, session, ex);
                }
                if (result == null) {
                    reply(ex, 400, "unknown command " + cmd);
                    return;
                }
                body.put("OK", true);
                body.put("Result", result.toString());
            } catch (Fault f) {
                body.put("OK", false);
                body.put("err_code", f.code);
                body.put("err_msg", f.getMessage());
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            reply(ex, 200, body.toString());
        } catch (JSONException e) {
            reply(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Runs one command; returns the Result text, or null for an unknown command. */
    private Object run(String cmd, Map<String, String> f, String session, HttpExchange ex) throws Fault, JSONException {
        if ("Login".equals(cmd)) {
            String devId = need(f, "DevID");
            check(f, devId + need(f, "AppKey") + need(f, "Timestamp"));
            String id = UUID.randomUUID().toString().replace("-", "");
            sessions.put(id, devId);
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; path=/; HttpOnly");
            return "";
        }
        if ("SaveUserFeedback".equals(cmd)) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("Email", need(f, "Email"));
            item.put("Contents", need(f, "Contents"));
            item.put("Feedback", new JSONObject(need(f, "Feedback")).toString());
            feedback.add(item);
            return "";
        }
        if ("AuthorizationDevice".equals(cmd)) {
            JSONObject module = new JSONObject(need(f, "Module"));
            JSONObject user = new JSONObject(need(f, "UserDevice"));
            String mac = module.getString("MacAddress");
            check(f, user.getString("DeviceID") + need(f, "AppKey") + mac + need(f, "Timestamp"));
            Device d = devices.get(mac);
            if (d == null || query(d) == null) {
                throw new Fault(101, "device not connected to the cloud yet");
            }
            record(mac, user);
            return "";
        }
        String devId = sessions.get(session);
        boolean known = cmd != null && ("OnlineDevices".equals(cmd) || "GetAuthUserDevice".equals(cmd) || "DataCommand".equals(cmd)
                || "RenameUserDevice".equals(cmd) || cmd.startsWith("RemoveAuthorization"));
        if (!known) {
            return null;
        }
        if (devId == null) {
            throw new Fault(3, "session timed out");
        }
        if ("OnlineDevices".equals(cmd)) {
            JSONArray array = new JSONArray();
            TimeZone tz = TimeZone.getDefault();
            for (Device d : devices.values()) {
                if (!authorised(d.mac, devId)) {
                    continue;
                }
                byte[] state = query(d);
                if (state != null) {
                    d.deviceType = state[1] & 0xFF;
                    d.ledVersionNum = state[10] & 0xFF;
                }
                JSONObject o = new JSONObject();
                o.put("DeviceType", d.deviceType);
                o.put("LedVersionNum", d.ledVersionNum);
                o.put("ModuleID", d.moduleId);
                o.put("MacAddress", d.mac);
                o.put("IsOnline", state != null);
                o.put("TimeZoneID", tz.getID());
                o.put("DSToffset", tz.getDSTSavings());
                o.put("RawOffset", tz.getRawOffset());
                array.put(o);
            }
            return array.toString();
        }
        if ("GetAuthUserDevice".equals(cmd)) {
            return new JSONArray(entries(need(f, "MacAddress"))).toString();
        }
        if ("DataCommand".equals(cmd)) {
            Device d = devices.get(need(f, "MacAddress"));
            if (d == null) {
                throw new Fault(6, "device offline");
            }
            byte[] reply = relay(d, hex(need(f, "Data")), Integer.parseInt(need(f, "ResponseCount")));
            StringBuilder sb = new StringBuilder();
            for (byte b : reply) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        }
        if ("RenameUserDevice".equals(cmd)) {
            String name = need(f, "DevName");
            phoneNames.put(devId, name);
            for (List<JSONObject> list : authorisations.values()) {
                for (JSONObject o : list) {
                    if (devId.equals(o.optString("DeviceID"))) {
                        o.put("DevName", name);
                    }
                }
            }
            return "";
        }
        String mac = need(f, "MacAddress");
        if ("RemoveAuthorizationForCurrent".equals(cmd)) {
            check(f, devId + need(f, "AppKey") + mac + need(f, "Timestamp"));
            removeWhere(entries(mac), "DeviceID", devId);
            return "";
        }
        if ("RemoveAuthorizationByDeviceUniID".equals(cmd)) {
            String uniId = need(f, "DeviceUniID");
            check(f, uniId + need(f, "AppKey") + mac + need(f, "Timestamp"));
            removeWhere(entries(mac), "UniID", uniId);
            return "";
        }
        return null;
    }

    private List<JSONObject> entries(String mac) {
        List<JSONObject> list = authorisations.get(mac);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            authorisations.put(mac, list);
        }
        return list;
    }

    /** Keeps the phone's UserDevice entry for the device, replacing an earlier one, and its name. */
    private void record(String mac, JSONObject user) throws JSONException {
        List<JSONObject> list = entries(mac);
        removeWhere(list, "DeviceID", user.getString("DeviceID"));
        list.add(user);
        phoneNames.put(user.getString("DeviceID"), user.getString("DevName"));
    }

    private boolean authorised(String mac, String devId) {
        for (JSONObject o : entries(mac)) {
            if (devId.equals(o.optString("DeviceID"))) {
                return true;
            }
        }
        return false;
    }

    private static void removeWhere(List<JSONObject> list, String key, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (value.equals(list.get(i).optString(key))) {
                list.remove(i);
            }
        }
    }

    private static String need(Map<String, String> f, String key) throws Fault {
        String v = f.get(key);
        if (v == null) {
            throw new Fault(5, "missing field " + key);
        }
        return v;
    }

    /** Verifies CheckCode = spaced hex of AES/ECB/PKCS7(CheckSrc) under the configured key. */
    private void check(Map<String, String> f, String checkSrc) throws Fault {
        if (aesKey == null) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES"));
            String src = new String(cipher.doFinal(hex(need(f, "CheckCode"))), "UTF-8");
            if (src.equals(checkSrc)) {
                return;
            }
        } catch (Fault e) {
            throw e;
        } catch (Exception e) {
            // falls through to the fault below
        }
        throw new Fault(1, "check code error");
    }

    /** The device's 14-byte state, or null when it does not answer. */
    private byte[] query(Device d) {
        try {
            byte[] state = relay(d, new byte[] { (byte) 0x81, (byte) 0x8A, (byte) 0x8B, (byte) 0x96 }, 14);
            return (state[0] & 0xFF) == 0x81 ? state : null;
        } catch (Fault f) {
            return null;
        }
    }

    /** Sends a frame to the device over TCP and reads count reply bytes. */
    private static byte[] relay(Device d, byte[] frame, int count) throws Fault {
        Socket s = new Socket();
        try {
            try {
                s.connect(new InetSocketAddress(d.host, d.port), 2000);
            } catch (IOException e) {
                throw new Fault(6, "device offline");
            }
            s.setSoTimeout(3000);
            s.getOutputStream().write(frame);
            s.getOutputStream().flush();
            byte[] buf = new byte[count];
            int got = 0;
            InputStream in = s.getInputStream();
            while (got < count) {
                int n = in.read(buf, got, count - got);
                if (n < 0) {
                    break;
                }
                got += n;
            }
            if (got < count) {
                throw new Fault(4, "device did not respond");
            }
            return buf;
        } catch (SocketTimeoutException e) {
            throw new Fault(4, "device did not respond");
        } catch (IOException e) {
            throw new Fault(6, "device offline");
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // closed anyway
            }
        }
    }

    private static byte[] hex(String text) {
        String h = text.replace(" ", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private String sessionId(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && COOKIE.equals(kv[0])) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
