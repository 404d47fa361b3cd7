/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters, or
 * an empty string if hashing fails, including for a null input.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class Md5Utils {

    /**
     * 获取MD5值，全小写
     * */
    public static String getMD5(String strKey) {
        String md5Key = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(strKey.getBytes("UTF-8"));
            md5Key = bytesToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(md5Key)) {
            md5Key = md5Key.toLowerCase();
        }
        return md5Key;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff"; values
            // under 16 get a leading zero, e.g. 5 becomes "05".
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        // getMD5 lowercases this again, so the uppercase form never leaves the class.
        return md5str.toString().toUpperCase();
    }
}
