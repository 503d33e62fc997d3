/*
 * Each cloud endpoint gets a static method that builds a CloudRequest named by its command, adds
 * form parameters, runs it synchronously and folds the outcome into an ApiResult. Success gives
 * code 0 with the data. A server or HTTP failure gives the Response's error code and message. Any
 * exception gives -99 with its message. Login and the authorize and remove calls also send a
 * Timestamp and a CheckCode: the hex of an AES encryption of a concatenated string, keyed by the
 * APK signature bytes from getSignatureBytes. sendDataAsync runs sendData on a background task and
 * reports through a Callback.
 */
package com.ixrafen.LEDWifiIxraFen.cloud;

import com.signature.ApkSignature;
import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Model.DeviceInfo;
import com.ixrafen.LEDWifiIxraFen.cloud.model.DeviceRecord;
import com.ixrafen.LEDWifiIxraFen.Model.ErrorInfo;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smb.util.AesCrypto;
import smb.util.HexUtil;

public final class CloudApi {
    public static boolean loading = false;

    /**
     * 获取所有在线的设备
     */
    public static ApiResult getOnlineDevices() {
        ApiResult apiResult = new ApiResult();

        CloudRequest request = new CloudRequest("OnlineDevices");
        try {
            Response response = request.execute();
            // success is true only when the HTTP status was 200 and the reply's OK flag was true;
            // every other case carries errorCode and errorMessage.
            if (response.success) {
                String resStr = response.result;
                ArrayList<DeviceRecord> devices = new ArrayList<DeviceRecord>();
                // A malformed array, a missing key or a wrong value type throws into the catch
                // below. So one bad record yields -99 and no partial list.
                JSONArray reslutArray = new JSONArray(resStr);
                for (int i = 0; i < reslutArray.length(); i++) {
                    // Every element must be a JSON object; anything else fails the cast and also
                    // ends in the -99 branch.
                    JSONObject jsonObject = (JSONObject) reslutArray.get(i);
                    DeviceRecord device = new DeviceRecord();
                    device.deviceType = jsonObject.getInt("DeviceType");
                    device.ledVersionNum = jsonObject.getInt("LedVersionNum");
                    device.moduleId = jsonObject.getString("ModuleID");
                    device.macAddress = jsonObject.getString("MacAddress");
                    device.isOnline = jsonObject.getBoolean("IsOnline");
                    device.timeZoneId = jsonObject.getString("TimeZoneID");
                    device.dstOffset = jsonObject.getInt("DSToffset");
                    device.rawOffset = jsonObject.getInt("RawOffset");
                    devices.add(device);
                }
                // The data is an ArrayList of DeviceRecord; an empty JSON array gives an empty
                // list with code 0.
                apiResult.setData(devices);
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 授权设备
     */
    public static ApiResult authorizeDevice(DeviceInfo device, DeviceRecord rec, String appVersion)
        throws InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException, JSONException {
        ApiResult apiResult = new ApiResult();

        // Milliseconds since the epoch as a decimal string; the same string goes into the check
        // source and the Timestamp parameter.
        String strTimestamp = String.valueOf((new Date()).getTime());
        // The check source concatenates the device password, the AppKey literal, the record's MAC
        // and the timestamp with no separators. For example, "p1", "AA" and "1000" give "p1" +
        // AppKey + "AA1000".
        String strCheckSrc = device.password + "abcdef002" + rec.macAddress + strTimestamp;
        byte[] signature = null;
        // If the signature cannot be read, the call returns -99 before any request is built. The
        // message is prefixed with model, OS version and app version, e.g. "(model,os,ver)apk
        // signature error.".
        try {
            signature = getSignatureBytes();
        } catch (Throwable tr) {
            String deviceInfo = "(" + App.getInstance().model + "," + App.getInstance().osVersion + ","
                + App.getInstance().versionName + ")";
            apiResult.setError(-99, deviceInfo + tr.getMessage());
            return apiResult;
        }

        // The encryption sits outside any try, so its crypto exceptions propagate to the caller
        // through the throws clause instead of becoming an ApiResult.
        String strCheckCode = HexUtil.toHexString(AesCrypto.aesEncrypt(strCheckSrc.getBytes(), signature));
        CloudRequest request = new CloudRequest("AuthorizationDevice");
        request.addParam("AppKey", "abcdef002");
        request.addParam("Timestamp", strTimestamp);
        request.addParam("CheckCode", strCheckCode);
        request.addParam("AppVer", appVersion);
        request.addParam("AppSys", "Android");
        // Module uses the same keys that getOnlineDevices reads, so a DeviceRecord obtained there
        // can be passed straight back here.
        JSONObject jsonDevRec = new JSONObject();
        jsonDevRec.put("DeviceType", rec.deviceType);
        jsonDevRec.put("LedVersionNum", rec.ledVersionNum);
        jsonDevRec.put("ModuleID", rec.moduleId);
        jsonDevRec.put("MacAddress", rec.macAddress);
        jsonDevRec.put("IsOnline", rec.isOnline);
        jsonDevRec.put("TimeZoneID", rec.timeZoneId);
        jsonDevRec.put("DSToffset", rec.dstOffset);
        jsonDevRec.put("RawOffset", rec.rawOffset);

        request.addParam("Module", jsonDevRec.toString());
        // DeviceInfo fields are sent as ssid→UniID, password→DeviceID, ip→DevType, port→DevName,
        // mac→Spec; getAuthorizedDevices reads them back with the same mapping.
        JSONObject jsonDev = new JSONObject();
        jsonDev.put("UniID", device.ssid);
        jsonDev.put("DeviceID", device.password);
        jsonDev.put("DevType", device.ip);
        jsonDev.put("DevName", device.port);
        jsonDev.put("Spec", device.mac);
        request.addParam("UserDevice", jsonDev.toString());

        try {
            Response response = request.execute();
            if (response.success) {
                // Success carries no payload; setData(null) only sets code 0.
                apiResult.setData(null); // 成功即可
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 获取授权设备列表
     */
    public static ApiResult getAuthorizedDevices(String macAddress) {
        ApiResult apiResult = new ApiResult();

        CloudRequest request = new CloudRequest("GetAuthUserDevice");
        // This call sends only the MAC address, with no timestamp or check code.
        request.addParam("MacAddress", macAddress);

        try {
            Response response = request.execute();
            if (response.success) {
                String resStr = response.result;
                ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
                JSONArray jsArray = new JSONArray(resStr);
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject jo = (JSONObject) jsArray.get(i);
                    DeviceInfo d = new DeviceInfo();
                    // Inverse of the UserDevice mapping in authorizeDevice, so each returned
                    // DeviceInfo holds the values that were sent there.
                    d.ssid = jo.getString("UniID");
                    d.password = jo.getString("DeviceID");
                    d.ip = jo.getString("DevType");
                    d.port = jo.getString("DevName");
                    d.mac = jo.getString("Spec");
                    devices.add(d);
                }
                apiResult.setData(devices);
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }

        return apiResult;
    }

    /**
     * 登录账号
     */
    public static ApiResult login(String DevId, String AppVer)
        throws InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        ApiResult apiResult = new ApiResult();

        String strTimestamp = String.valueOf((new Date()).getTime());
        // Unlike the other signed calls, the check source here has no MAC: it is the device id,
        // the AppKey literal and the timestamp.
        String strCheckSrc = DevId + "abcdef002" + strTimestamp;
        byte[] signature = null;
        try {
            signature = getSignatureBytes();
        } catch (Throwable tr) {
            String deviceInfo = "(" + App.getInstance().model + "," + App.getInstance().osVersion + ","
                + App.getInstance().versionName + ")";
            apiResult.setError(-99, deviceInfo + tr.getMessage());
            return apiResult;
        }

        String strCheckCode = HexUtil.toHexString(AesCrypto.aesEncrypt(strCheckSrc.getBytes(), signature));
        CloudRequest request = new CloudRequest("Login");
        request.addParam("DevID", DevId);
        request.addParam("AppKey", "abcdef002");
        request.addParam("Timestamp", strTimestamp);
        request.addParam("CheckCode", strCheckCode);
        request.addParam("AppVer", AppVer);
        request.addParam("AppSys", "Android");

        try {
            Response response = request.execute();
            if (response.success) {
                apiResult.setData(null); // 成功即可
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 删除授权设备
     */
    public static ApiResult removeAuthorization(String deviceId, String macAddress)
        throws InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        ApiResult apiResult = new ApiResult();

        String strTimestamp = String.valueOf((new Date()).getTime());
        // deviceId enters only the check code; the request parameters carry the MAC address but no
        // separate device id.
        String strCheckSrc = deviceId + "abcdef002" + macAddress + strTimestamp;
        byte[] signature = null;
        try {
            signature = getSignatureBytes();
        } catch (Throwable tr) {
            String deviceInfo = "(" + App.getInstance().model + "," + App.getInstance().osVersion + ","
                + App.getInstance().versionName + ")";
            apiResult.setError(-99, deviceInfo + tr.getMessage());
            return apiResult;
        }

        String strCheckCode = HexUtil.toHexString(AesCrypto.aesEncrypt(strCheckSrc.getBytes(), signature));
        CloudRequest request = new CloudRequest("RemoveAuthorizationForCurrent");
        request.addParam("AppKey", "abcdef002");
        request.addParam("Timestamp", strTimestamp);
        request.addParam("CheckCode", strCheckCode);
        request.addParam("MacAddress", macAddress);

        try {
            Response response = request.execute();
            if (response.success) {
                apiResult.setData(null); // 成功即可
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 读取APK签名，作为校验码的加密密钥
     */
    private static byte[] getSignatureBytes() throws Exception {
        new ApkSignature();
        String signature = ApkSignature.getSignature();
        // A signature string equal to "error" in any letter case counts as failure; callers catch
        // the thrown exception as a Throwable and return -99.
        if (signature.equalsIgnoreCase("error")) {
            throw new Exception("apk signature error.");
        }
        // The signature string's bytes, in the platform default charset, become the AES key passed
        // to aesEncrypt.
        return signature.getBytes();
    }

    /**
     * 删除授权设备-根据设备标识
     */
    public static ApiResult removeAuthorizationByUniId(String uniId, String macAddress)
        throws InvalidKeyException, NoSuchAlgorithmException,
        NoSuchProviderException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        ApiResult apiResult = new ApiResult();

        String strTimestamp = String.valueOf((new Date()).getTime());
        // Same shape as removeAuthorization, but uniId is both part of the check source and sent
        // as DeviceUniID.
        String strCheckSrc = uniId + "abcdef002" + macAddress + strTimestamp;
        byte[] signature = null;
        try {
            signature = getSignatureBytes();
        } catch (Throwable tr) {
            String deviceInfo = "(" + App.getInstance().model + "," + App.getInstance().osVersion + ","
                + App.getInstance().versionName + ")";
            apiResult.setError(-99, deviceInfo + tr.getMessage());
            return apiResult;
        }

        String strCheckCode = HexUtil.toHexString(AesCrypto.aesEncrypt(strCheckSrc.getBytes(), signature));
        CloudRequest request = new CloudRequest("RemoveAuthorizationByDeviceUniID");
        request.addParam("AppKey", "abcdef002");
        request.addParam("Timestamp", strTimestamp);
        request.addParam("CheckCode", strCheckCode);
        request.addParam("MacAddress", macAddress);
        request.addParam("DeviceUniID", uniId);

        try {
            Response response = request.execute();
            if (response.success) {
                apiResult.setData(null); // 成功即可
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 意见反馈
     */
    public static ApiResult saveFeedback(String deviceId, String email, String contents)
        throws JSONException {
        // 收集信息
        ErrorInfo ei = new ErrorInfo();
        // ErrorInfo serves only as a holder here: its fields carry device id, platform, model,
        // AppKey, OS version and app version into the Feedback JSON below.
        ei.message = deviceId;
        ei.code = "Android";
        ei.title = App.getInstance().model;
        ei.remark = "abcdef002";
        ei.extra = App.getInstance().osVersion;
        ei.timestamp = App.getInstance().versionName;

        ApiResult apiResult = new ApiResult();
        CloudRequest request = new CloudRequest("SaveUserFeedback");
        request.addParam("Email", email);
        request.addParam("Contents", contents);

        // JSONObject.put can throw JSONException outside the try, which is why this method
        // declares it; the request itself has no check code.
        JSONObject jsonContents = new JSONObject();
        jsonContents.put("DeviceID", ei.message);
        jsonContents.put("DevType", ei.code);
        jsonContents.put("DeviceSpec", ei.title);
        jsonContents.put("AppKey", ei.remark);
        jsonContents.put("OSVer", ei.extra);
        jsonContents.put("AppVer", ei.timestamp);

        request.addParam("Feedback", jsonContents.toString());

        try {
            Response response = request.execute();
            if (response.success) {
                apiResult.setData(null); // 成功即可
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 发送数据
     *
     * @param macAddress     目标地址
     * @param data           发送数据
     * @param responseLength 返回长度
     */
    public static ApiResult sendData(String macAddress, byte[] data, int responseLength) {
        ApiResult apiResult = new ApiResult();
        // The raw bytes travel as a hex string, and ResponseCount is the expected response length
        // written in decimal.
        String strData = HexUtil.toHexString(data);
        CloudRequest request = new CloudRequest("DataCommand");
        request.addParam("MacAddress", macAddress);
        request.addParam("Data", strData);
        request.addParam("ResponseCount", String.valueOf(responseLength));

        try {
            Response response = request.execute();
            if (response.success) {
                // The data is the server's Result string unchanged; RawDataTask casts it to String
                // when reporting success.
                apiResult.setData(response.result);
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }

    /**
     * 异步发送数据
     *
     * @param macAddress     目标地址
     * @param data           发送数据
     * @param responseLength 返回长度
     * @param callback       回调
     */
    public static void sendDataAsync(String macAddress, byte[] data, int responseLength, Callback callback) {
        // A new task is created per call because an AsyncTask instance can run only once; the
        // callback fires from onPostExecute.
        RawDataTask ds = new RawDataTask(macAddress, data, responseLength, callback);
        // The task ignores its parameters, so an empty array is enough.
        ds.execute(new Void[0]);
    }

    /**
     * 修改设备名称
     */
    public static ApiResult renameDevice(String devName) {
        ApiResult apiResult = new ApiResult();
        // Only the new name is sent, with no device identifier or check code.
        CloudRequest request = new CloudRequest("RenameUserDevice");
        request.addParam("DevName", devName);

        try {
            Response response = request.execute();
            if (response.success) {
                apiResult.setData(null);// 成功即可
            } else {
                apiResult.setError(response.errorCode, response.errorMessage);
            }
        } catch (Exception ex) {
            apiResult.setError(-99, ex.getLocalizedMessage());
        }
        return apiResult;
    }
}
