/*
 * Builds a device fingerprint by concatenating a device id, a network MAC address and the
 * Bluetooth address, removing colons and hashing the result with Md5Utils.getMD5. Each source
 * catches its own failures and returns a string, so getMachineCode always has something to hash;
 * the MAC source is chosen by API level. The object only holds the Context it is given, used for
 * the WiFi service on older releases.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;

public class MachineCode {

    Context context;

    public MachineCode(Context context) {
        Log.e("hms MachineCode","context");
        this.context = context;
    }

    public String getMachineCode() {
        Log.e("hms MachineCode","context  getMachineCode()");
        // getDeviceId always returns "", so the fingerprint is in effect the MAC followed by the
        // Bluetooth address.
        String str = getDeviceId() + getMacAddress() + getBluetooAddress();
        // Example: "0A:1B" + "2C:3D" becomes "0A1B2C3D" before hashing, so separators never affect
        // the hash.
        String machineCode = str.replaceAll(":", "");
        Log.e("hms MachineCode","context  machineCode = "+machineCode);
        return Md5Utils.getMD5(machineCode);
    }

    /**
     * 获取mac 地址
     */
    private String getMacAddress() {
        Log.e("hms MachineCode","获取mac  ");
        /**android 6.0 之前（不包括6.0）
         * 必须的权限 <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("hms MachineCode","获取mac  大于6.0");
            return Marshmallowmac();
        } else {
            Log.e("hms MachineCode","获取mac  小于6.0");
            return lessThanMarshmallowmac();
        }
    }

    /**
     * android 6.0 之前（不包括6.0）获取mac地址
     * 必须的权限 <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
     */
    private String lessThanMarshmallowmac() {
        try {
            Log.e("hms MachineCode","获取mac  小于安卓6.0");
            WifiManager wifiManager = (WifiManager) context.
                    getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // If this returns null, the concatenation in getMachineCode adds the text "null" to
            // the string that is hashed.
            String macAddress = wifiInfo.getMacAddress();
            Log.e("hms MachineCode","获取mac macAddress = "+macAddress);
            return macAddress;
        }catch (Exception e){
            Log.e("hms MachineCode","lessThanMarshmallowmac e = "+e.toString());
        }

        return "";
    }

    /**
     * android 6.0及以后可用
     * 通过网络接口取
     */
    private String Marshmallowmac() {
        try {
            Log.e("hms MachineCode","获取mac 大于等于安卓6.0");
            StringBuffer net = new StringBuffer();
            String macAddress = null;

            try {
                Log.e("hms MachineCode","获取mac 1大于等于安卓6.0");
                // Tries the "eth1" interface first and falls back to "wlan0"; if neither exists a
                // fixed address string is returned.
                NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
                if (networkInterface == null) {
                    Log.e("hms MachineCode","获取mac2 大于等于安卓6.0");
                    networkInterface = NetworkInterface.getByName("wlan0");
                }
                if (networkInterface == null) {
                    Log.e("hms MachineCode","获取mac 3大于等于安卓6.0");
                    return "02:00:00:00:00:02";
                }

                byte[] addr = networkInterface.getHardwareAddress();
                // If getHardwareAddress returns null, iterating it throws, and the outer catch
                // turns that into an empty string.
                for (byte b : addr) {
                    Log.e("hms MachineCode","获取mac 4大于等于安卓6.0");
                    // Each byte becomes two uppercase hex digits plus a colon, e.g. {0x0A, 0x1B}
                    // gives "0A:1B:", and the trailing colon is removed below.
                    net.append(String.format("%02X:", b));
                }
                if (net.length() > 0) {
                    Log.e("hms MachineCode","获取mac 6大于等于安卓6.0");
                    net.deleteCharAt(net.length() - 1);
                }
                Log.e("hms MachineCode","获取mac 6大于等于安卓6.0");
                macAddress = net.toString();

            } catch (SocketException e) {
                e.printStackTrace();
                return "02:00:00:00:00:02";
            }
            Log.e("hms MachineCode","获取mac 大于等于安卓6.0 macAddress = "+macAddress);
            return macAddress;
        }catch (Exception e){
            Log.e("hms MachineCode","Marshmallowmac e = "+e.toString());
        }
        return "";
    }

    /**
     * 设备标识，固定返回空字符串
     */
    @SuppressLint("MissingPermission")
    private String getDeviceId() {
        return "";
    }

    /**
     * 获取蓝牙地址
     */
    @SuppressLint("MissingPermission")
    private String getBluetooAddress() {
        try {
            Log.e("hms MachineCode","获取蓝牙地址= ");
            // getDefaultAdapter returns null on devices without Bluetooth; the resulting exception
            // is caught and an empty string returned.
            BluetoothAdapter mBlueth = BluetoothAdapter.getDefaultAdapter();
            Log.e("hms MachineCode","获取蓝牙地址mBlueth= "+mBlueth.getAddress());
            return mBlueth.getAddress();
        }catch (Exception e){
            Log.e("hms MachineCode","getBluetooAddress e = "+e.toString());
        }
        return "";
    }
}
