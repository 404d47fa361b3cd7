/*
 * Keeps this Application and one shared Gson in static fields for app-wide access, and starts
 * X5InitService only when initQbSdk is called.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.service.X5InitService;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.LogUtils;

public class APP extends Application {
    private static Gson mGson;
    private static APP mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d( "onCreate" );
        // getInstance() and getGson() return null until this onCreate has run.
        mInstance = this;
        mGson = new Gson();
    }

    public void initQbSdk() {
        // Nothing here calls this, so callers must invoke it themselves.
        startService( new Intent( this, X5InitService.class ) );
    }

    public static APP getInstance() {
        return mInstance;
    }

    public static Gson getGson() {
        return mGson;
    }
}
