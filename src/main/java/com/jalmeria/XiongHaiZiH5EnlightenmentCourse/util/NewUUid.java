/*
 * Derives a hashed device identifier from a device id, a WiFi MAC address and the Bluetooth
 * address, each read by a helper that returns a string even on failure. getUUid chooses which
 * values enter the hash by API level and by whether each is usable, treating an empty value or
 * MACHINE_CODE as unusable, then returns the lowercase MD5 from Md5Utils with any literal "null"
 * text removed first.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.APP;

import java.net.NetworkInterface;
import java.util.Collections;

public class NewUUid {
    private final String TAG = "NewUUid";
    /**
     * Returned by getHighMacAddress when no wlan0 address is found; getUUid treats an address
     * equal to it like an empty one when deciding what to hash.
     */
    private final String MACHINE_CODE = "02:00:00:00:00:00";
    private Context mContext;

    public NewUUid(Context mContext) {
        this.mContext = mContext;
    }

    public String getUUid() {
        String deviceId;
        // Before API 23 the telephony device id is used; from API 23 on, ANDROID_ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceId = getOldDeviceId();
        } else {
            deviceId = getDeviceId();
        }
        String macAddress = getMacAddress();
        String bluetooAddress = getBluetooAddress();

        LogUtils.d(TAG, ":" + deviceId + "。 mac地址: " + macAddress + "。 蓝牙地址: " + bluetooAddress);

        String result = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, all three values are concatenated as soon as any one is usable;
            // otherwise result stays "" and the MD5 of the empty string is returned.
            if (!TextUtils.isEmpty(deviceId)
                    || (!TextUtils.isEmpty(bluetooAddress) && !bluetooAddress.equals(MACHINE_CODE))
                    || (!TextUtils.isEmpty(macAddress) && !macAddress.equals(MACHINE_CODE))) {
                result = deviceId + macAddress + bluetooAddress;
            }
        } else if (TextUtils.isEmpty(deviceId)
                && ((TextUtils.isEmpty(bluetooAddress)) || bluetooAddress.equals(MACHINE_CODE))) {
            // 没有设备id和蓝牙地址时，只有有效的mac地址才参与计算
            if (!TextUtils.isEmpty(macAddress) && !macAddress.equals(MACHINE_CODE)) {
                result = deviceId + macAddress + bluetooAddress;
            }
        } else {
            // With a device id or a usable Bluetooth address present, the MAC is left out, e.g.
            // deviceId "abc" and Bluetooth "" gives "abc".
            result = deviceId + bluetooAddress;
        }

        // The logged hash is computed before "null" is stripped, so it can differ from the
        // returned value.
        LogUtils.d(TAG, "result:" + result + ", 加密结果是：" + Md5Utils.getMD5(result));
        return Md5Utils.getMD5(result.replace("null", ""));
    }

    /**
     * 获取旧版本deviceId
     *
     * @return deviceId
     */
    @SuppressLint("MissingPermission")
    private String getOldDeviceId() {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
        } catch (Exception e) {
            deviceId = "";
            LogUtils.d(TAG, "getDeviceId" + e.getMessage());
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String id = Settings.Secure.getString(APP.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // This particular ANDROID_ID value is treated as no id and mapped to "".
        if ("9774d56d682e549c".equals(id)) {
            return "";
        } else {
            return TextUtils.isEmpty(id) ? "" : id;
        }
    }

    @SuppressLint("HardwareIds")
    private String getBluetooAddress() {
        String address;
        try {
            BluetoothAdapter mBlueth = BluetoothAdapter.getDefaultAdapter();
            address = mBlueth.getAddress();
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
        } catch (Exception e) {
            address = "";
            LogUtils.d(TAG, "getBluetooAddress" + e.getMessage());
        }
        return address;
    }

    private String getMacAddress() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getHighMacAddress() : getLowMacAddress();
    }

    @SuppressLint("HardwareIds")
    private String getLowMacAddress() {
        String address;
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            address = wifiManager != null ? (wifiManager.getConnectionInfo()).getMacAddress() : null;
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
        } catch (Exception e) {
            address = "";
            LogUtils.d(TAG, "getLowVersionMacAddress" + e.getMessage());
        }

        return address;
    }

    private String getHighMacAddress() {
        try {
            // Only the interface named wlan0, in any letter case, is used; its bytes become
            // colon-separated uppercase hex, and a null hardware address gives "".
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] buf = intf.getHardwareAddress();
                    if (buf == null) {
                        return "";
                    }

                    StringBuilder builder = new StringBuilder();
                    for (byte b : buf) {
                        builder.append(String.format("%02X:", b));
                    }

                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    return builder.toString();
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getHighVersionMacAddress" + e.getMessage());
        }

        // Reached when no wlan0 exists or enumeration throws; getUUid then treats the MAC as
        // unusable.
        return MACHINE_CODE;
    }
}
