/*
 * Extracts a zip archive bundled in the app assets into a directory on disk. unZipAssetsFolder
 * walks the entries in order and creates directories for directory entries. Each file entry's
 * bytes are copied into a file at the same relative path under outputDir, overwriting any existing
 * file. I/O failures propagate to the caller as exceptions.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    //解压assets的zip压缩文件到指定目录
    public static void unZipAssetsFolder(Context context, String assetsName, String outputDir) throws Exception {
        File file;
        //打开压缩文件
        InputStream inputStream = context.getAssets().open(assetsName);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        //读取一个进入点
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        //使用1K buffer
        byte[] buffer = new byte[1024];
        //解压时字节计数
        int count = 0;
        //如果进入点为空说明已经遍历完所有压缩包中文件和目录
        while (zipEntry != null) {
            //如果是一个目录
            String name = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // Directory entry names end with "/", so the last character is dropped, for
                // example "img/" becomes "img". mkdirs also creates any missing parents.
                String substring = name.substring(0, name.length() - 1);
                file = new File(outputDir + File.separator + substring);
                file.mkdirs();//新建文件夹
            } else {
                //如果是文件
                file = new File(outputDir + File.separator + name);
                Log.e("file", file.getName());
                //如果文件不存在
                if (!file.exists()) {
                    //获取文件所在的目录
                    File parentFile = file.getParentFile();
                    //如果文件所在的目录不存在，则创建目录
                    if (!parentFile.exists()) {
                        //创建目录
                        parentFile.mkdirs();
                    }
                    //创建文件
                    file.createNewFile();
                }
                //将压缩文件内容写入到这个文件中
                FileOutputStream fos = new FileOutputStream(file);
                // read returns -1 at the end of the current entry, not at the end of the archive,
                // so this loop copies exactly one entry's data through the reused 1K buffer.
                while ((count = zipInputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                //关流顺序，先打开的后关闭
                fos.close();
            }
            // Moving to the next entry also closes the current one; null ends the loop.
            zipEntry = zipInputStream.getNextEntry();
        }
        // Closing the ZipInputStream also closes the asset InputStream it wraps.
        zipInputStream.close();
    }


}
