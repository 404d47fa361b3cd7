/*
 * Provides file helpers: restoring a file whose name is Base64-coded and whose first bytes are
 * shifted, a read-then-write pair that replaces a string throughout a text file, and an existence
 * check. updateStartBat depends on read finishing before write reopens and truncates the same
 * path.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件读取
 */

public class FileUtils {
    /**
     * 读取文件内容，并解密
     * @param file
     * @return
     */
    public static File decodeFile(File file){
        if(!file.exists()){
            return null;
        }
        // The output sits next to the source under the decoded name; this call is outside the try,
        // so a name that fails to decode throws to the caller instead of returning null.
        File tmpFile = new File(file.getParentFile(), Base64Utils.base64Decode(file.getName()));
        try (FileInputStream in = new FileInputStream(file);
             FileOutputStream fos = new FileOutputStream(tmpFile)) {
            int len = 0;
            byte[] b = new byte[8 * 1024 * 1024];
            boolean first = true;
            while ((len = in.read(b)) != -1) {
                if(first){
                    first = false;
                    // Only the first 20 bytes of the first chunk change, each to 233 minus its
                    // value wrapped to a byte; e.g. 65 becomes 168 (stored as -88), and applying
                    // it again gives 321, which wraps back to 65, so the same step encodes and
                    // decodes.
                    for(int q=0;q<20;q++){
                        if(q<len){
                            b[q] = (byte) (233-b[q]);
                        }
                    }
                }
                fos.write(b, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure null is returned, but a partly written output file may remain on
            // disk.
            tmpFile = null;
        }
        return tmpFile;
    }


    /**
     * 修改start.bat
     * @param oldStr 被修改的字符串
     * @param newStr 替换后的字符串
     * */
    public static void updateStartBat(String localPath, String oldStr, String newStr){
        // If read fails partway, write still runs and overwrites the file with whatever text was
        // collected, possibly nothing.
        String text = read(localPath, oldStr, newStr);
        write(localPath, text);
    }

    /**
     * 读start.bat,替换字符串
     *  oldStr 被替换的字符串
     *  newStr 替换后的字符串
     * */
    public static String read(String filename, String oldStr, String newStr){
        StringBuffer text = new StringBuffer();
        BufferedReader br = null;
        try {
            //  构造带缓冲区读取数据的对象
            br = new BufferedReader(new FileReader(filename));

            String tmp = "";
            while((tmp = br.readLine()) != null){
                if(tmp.contains(oldStr)){
                    tmp = tmp.replace(oldStr, newStr);
                }
                // Every line, the last included, ends with "\n" in the result, so CRLF endings
                // become LF and a missing final newline is added.
                text.append(tmp).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e("read", text.toString());
        return text.toString();
    }

    /**
     * 写入文件
     *  text 写入的内容
     * */
    public static void write(String filename, String text){
        BufferedWriter out = null;
        try{
            // 构造带缓冲区输出数据的对象
            out = new BufferedWriter(new FileWriter(filename));
            out.write(text);// 写入输出缓冲区
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 验证文件是否存在
     * @return true存在 false不存在
     * */
    public static boolean isFileExists(String filePath){
        if(filePath == null){
            return false;
        }
        return new File(filePath).exists();
    }
}
