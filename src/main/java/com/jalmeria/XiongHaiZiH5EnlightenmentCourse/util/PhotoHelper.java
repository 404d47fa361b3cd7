/*
 * Small file helpers around photos: decode a picked gallery image through the content resolver,
 * write a bitmap as JPEG into a new file under a folder, and create that uniquely named file.
 * Failures are logged and give null; saveBitmapForPath takes its file from getPhotoPath.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.APP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相册图片读取、图片保存、拍照文件
 */
public class PhotoHelper {

    /**
     * 相册选取的图片
     */
    public static Bitmap getAlbumBitMap(Intent data) {
        try {
            return MediaStore.Images.Media.getBitmap(APP.getInstance().getContentResolver(), data.getData());
        } catch (IOException e) {
            LogUtils.e("getAlbumBitMap " + e.getMessage());
            return null;
        }
    }

    /**
     * 把图片保存到 dir 下，返回文件路径
     */
    public static String saveBitmapForPath(Bitmap bitmap, String dir) {
        File file = getPhotoPath(dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; after a write failure the message is logged
            // and the path is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("saveBitmapForPath " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * dir 下一个新的图片文件，创建失败返回 null
     */
    public static File getPhotoPath(String dir) {
        File folder = new File(dir);
        // The mkdirs result is not checked: an existing folder is fine, and one that cannot be
        // made shows up as the createTempFile failure below.
        folder.mkdirs();
        try {
            // createTempFile puts a random number between prefix and suffix, so each call gives a
            // new file such as photo_<digits>.jpg.
            return File.createTempFile("photo_", ".jpg", folder);
        } catch (IOException e) {
            LogUtils.e("getPhotoPath " + e.getMessage());
            return null;
        }
    }
}
