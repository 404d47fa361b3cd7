/*
 * Wraps Android Base64 with line breaks removed, and adds a reversible substitution that turns
 * characters such as "/", "+" and "=" into "@" codes, which FileUtils relies on when decoding file
 * names.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.util.Base64;

/**
 * base64位加密/解密
 * */
public class Base64Utils {
    private static String[] speStrCode = new String[]{"%","#","&","+","/","\\","=","?"," ",".",":"};
    private static String[] transferCode = new String[]{"@23","@25","@26","@2B","@2F","@5C","@3D","@3F","@20","@2E","@3A"};
    /**
     * 经base(UTF-8)加密后的字符
     */
    public static String encodeToString(String str) {
        // Base64.DEFAULT wraps its output with line breaks, which the next line strips so the
        // result is a single line.
        String strResult = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);

        return strResult.replaceAll("\r|\n","");
    }

    /**
     * 解密base(UTF-8)加密字符
     */
    public static String decodeToString(String str) {
        String strResult = new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
        return strResult;
    }


    /**
     * 解密base(UTF-8)加密字符
     */
    public static String base64Decode(String str){
        String strResult = str;
        // Codes are turned back into characters before decoding; text that is still not valid
        // Base64 after that makes Base64.decode throw IllegalArgumentException.
        for(int i = 0;i < transferCode.length;i++){
            strResult = strResult.replace(transferCode[i],speStrCode[i]);
        }
        strResult = decodeToString(strResult);
        return strResult;
    }
    /**
     * 加密base(UTF-8)加密字符
     */
    public static String base64Encode(String str){
        String strResult = encodeToString(str);
        for(int i = 0;i < speStrCode.length;i++){
            // Example: "ab?" encodes to "YWI/", and the "/" becomes "@2F", giving "YWI@2F";
            // base64Decode reverses the codes before decoding.
            strResult = strResult.replace(speStrCode[i],transferCode[i]);
        }
        return strResult;
    }
}
