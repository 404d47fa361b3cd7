/*
 * Prepares cached video files and tracks them for later deletion. decodeInit maps a video URI onto
 * a path under the local cache root and adds the paths named as keys in a companion JSON index
 * file. Each path then goes through FileUtils.decodeFile. Every result that exists is recorded in
 * the static videoPath list, which deleteCacheFile walks to delete the files. parseVideoFile
 * separately lists the files in a directory whose names contain no dot.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.Context;
import android.util.Log;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.webview.X5LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class VideoUtils {
    /**
     * Static, and appended to by every successful decode; deleteCacheFile reads it but does not
     * empty it.
     */
    private static List<String> videoPath = new ArrayList<>();

    /**
     * uri: 视频地址，"="之后为索引文件标识
     * filePath: 本地缓存根目录
     */
    public static void decodeInit(Context context, String uri, String filePath) {
        String fileUrl = "file://" + filePath + "/" + uri.replace("http://", "").replace("https://", "");

        // Takes the text after the last "=", here "xyz", and formats it with filePath into the
        // R.string.video_path template to locate the JSON index file.
        String videoPathRes = fileUrl.substring(fileUrl.lastIndexOf("=") + 1);
        String videoUrl = context.getString(R.string.video_path, filePath, videoPathRes);

        List<String> videoRes = new ArrayList<>();
        String videoPathTemp = fileUrl.substring(0, fileUrl.indexOf("?"));
        String temp = videoPathTemp.substring(videoPathTemp.lastIndexOf("/") + 1);
        // Replaces the file name "a.mp4" with the result of Base64Utils.base64Encode and strips
        // the scheme, leaving a plain path under "/cache/host/v/".
        String videoPathDecode = videoPathTemp.replace(temp, Base64Utils.base64Encode(temp)).replace("file://", "");
        videoRes.add(videoPathDecode);

        // filePath is the root prepended to each index key. A missing or unparsable index gives
        // null, and then only the main video is decoded.
        List<String> list = parseVideoJson(videoUrl, filePath);
        if (list != null) {
            videoRes.addAll(list);
        }

        for (String path : videoRes)
            fileDecodeAndSave(path);
    }

    private static void fileDecodeAndSave(String videoRes) {
        File videoFile = new File(videoRes);
        // decodeFile may return null. Only a non-null result that exists is recorded, and the path
        // stored is the returned file's path, not the input path.
        videoFile = FileUtils.decodeFile(videoFile);
        if (videoFile != null && videoFile.exists()) {
            X5LogUtils.d("解析文件成功 " + videoFile.getAbsolutePath());
            videoPath.add(videoFile.getAbsolutePath());
        } else {
            X5LogUtils.d("解析文件失败 " + videoRes);
        }
    }

    public static void deleteCacheFile() {
        for (String path : videoPath) {
            File videoFile = new File(path);
            // A failed delete is only logged; the path stays in the list either way.
            boolean delete = videoFile.delete();
            X5LogUtils.d("删除文件 " + videoFile.getAbsolutePath() + (delete ? "成功" : "失败"));
        }
    }

    /**
     * 读取json文件，返回由各key拼接而成的路径列表（List type）
     */
    public static List<String> parseVideoJson(String fileResult, String url) {
        File jsonFile = new File(fileResult);
        if (!jsonFile.exists())
            return null;

        // mark limits the byte restore to the first buffer read. Each of the first 20 bytes b
        // becomes 233 - b, and the i >= len check skips positions past a short first read.
        int mark = 0;
        byte[] buf = new byte[1024];
        StringBuilder sb = new StringBuilder();
        FileInputStream is = null;
        try {
            is = new FileInputStream(jsonFile);
            int len;
            while ((len = is.read(buf)) != -1) {
                // 文件前20字节经过混淆，需还原
                if (mark == 0) {
                    mark = 1;
                    for (int i = 0; i < 20; i++) {
                        if (i >= len)
                            continue;
                        buf[i] = (byte) (233 - buf[i]);
                    }
                }
                sb.append(new String(buf, 0, len));
            }

            List<String> res = new ArrayList<>();
            // Any parse error falls into the catch below, so malformed content returns null
            // instead of throwing.
            JSONObject jsonObject = new JSONObject(sb.toString());
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only top-level key names are used; values are ignored. Example: key "seg/0001"
                // keeps "seg/", has "0001" replaced by its encoded form, and is prefixed with url
                // and "/".
                String encode = key.substring(key.lastIndexOf("/") + 1);
                String videoPath = key.replace(encode, Base64Utils.base64Encode(encode));

                res.add(url + "/" + videoPath);
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static List<String> parseVideoFile(String fileResult) {
        // listFiles returns null when the path is not a readable directory. So null means there is
        // no listing, and an empty list means no names matched.
        File[] files = new File(fileResult).listFiles();
        if (files == null)
            return null;

        List<String> res = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            Log.e("file.getName", files[i].getName());
            // Only names with no dot are kept: "0001" is returned, but "index.json" is not.
            if (!files[i].getName().contains(".")) {
                res.add(files[i].getAbsolutePath());
            }
        }
        return res;
    }
}
