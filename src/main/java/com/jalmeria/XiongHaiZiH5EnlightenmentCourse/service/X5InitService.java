/*
 * Runs each start request on an IntentService worker thread and prepares the web core through
 * QbSdk. A boolean preference under the key "x5" decides the path. When the flag is unset, a
 * bundled zip is unpacked from assets into the app's data directory, a core_info file inside it is
 * updated, the flag is set and QbSdk is pre-initialised. When the flag is set, only the
 * pre-initialisation runs, so the unpack repeats on later starts until one run finishes it.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.FileUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.SPUtils;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.ZipUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class X5InitService extends IntentService {

    private final String x5 = "x5";

    public X5InitService() {
        super("TestService");
        Log.e("X5InitService","X5InitService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A missing key falls back to false, so a fresh install always takes the copy path.
        boolean x5Inited = (boolean) SPUtils.get(this , x5 , false);
        Log.e("X5InitService" , getApplication().getPackageName() + "..." + x5Inited);
        if(!x5Inited) {
            copyX5Core();
        }else {
            initX5Core();
        }
    }

    private void copyX5Core() {
        try{
            // The parent of getFilesDir() is the app's own data root, so the zip unpacks next to
            // the files directory rather than inside it.
            String filePath = getFilesDir().getParentFile().getAbsolutePath();
            ZipUtils.unZipAssetsFolder(this, "app_tbs_64.zip" , filePath);

            FileUtils.updateStartBat(filePath + "/app_tbs_64/share/core_info" , "com.langlang.funnyreading_s1"  , getPackageName());
            Log.e("X5InitService" , "copy complete");
            // The flag is written only after the unzip and the file update both return. An
            // exception skips this line, leaves the flag unset, and makes the next start copy
            // again.
            SPUtils.put(this , x5 , true);
            initX5Core();
        }catch (Exception e) {
            e.printStackTrace();
            Log.e("X5InitService" , String.valueOf(e.getMessage()));
        }

    }

    private void initX5Core() {
        // Of the two preInit callbacks, only the view-init result is logged, as success or
        // failure.
        QbSdk.preInit(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean success) {
                Log.e("X5InitService" , "使用X5内核" + (success ? "成功" : "失败"));
            }
        });
        // This listener only logs the integer codes that QbSdk reports for download progress,
        // download finish and install finish.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.e("X5InitService" , "onDownloadFinish" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e("X5InitService" , "onInstallFinish" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("X5InitService" , "onDownloadProgress" + i);
            }
        });

    }


}
