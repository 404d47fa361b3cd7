/*
 * Runs one permission request as a builder: permission() names the permissions, callback()
 * attaches either or both listeners, and request() splits them into already granted and still to
 * ask. When nothing is left to ask the callbacks fire at once; otherwise the instance is parked in
 * the static sRequesting and a PermissionActivity is started, which reads that slot in onCreate,
 * asks the system, clears the slot and hands back the answer. Each answered permission then goes
 * to granted, denied or denied forever, and all granted means the granted count equals the number
 * asked for.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.APP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：全部已允许时直接回调，否则由透明的 PermissionActivity 向系统申请，再回调结果
 */
public final class PermissionUtils {
    /**
     * One pending request fits here; a request() that has to ask replaces whatever an earlier one
     * left, and the activity sets it back to null once the answer comes.
     */
    private static PermissionUtils sRequesting;

    private final List<String> mPermissions;
    private SimpleCallback mSimpleCallback;
    private SingleCallback mSingleCallback;
    /**
     * Holds only the permissions not granted at request() time; the three lists after it are
     * filled from the answer and handed to SingleCallback as they stand.
     */
    private final List<String> mPermissionsRequest = new ArrayList<>();
    private final List<String> mPermissionsGranted = new ArrayList<>();
    private final List<String> mPermissionsDenied = new ArrayList<>();
    private final List<String> mPermissionsDeniedForever = new ArrayList<>();

    private PermissionUtils(String... permissions) {
        mPermissions = Arrays.asList(permissions);
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(APP.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public PermissionUtils callback(SingleCallback callback) {
        mSingleCallback = callback;
        return this;
    }

    public void request() {
        // isGranted checks against the app instance, so a permission granted earlier counts as
        // granted without being asked again.
        for (String permission : mPermissions) {
            if (isGranted(permission)) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsRequest.add(permission);
            }
        }
        if (mPermissionsRequest.isEmpty()) {
            requestCallback();
            return;
        }
        sRequesting = this;
        Intent intent = new Intent(APP.getInstance(), PermissionActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        APP.getInstance().startActivity(intent);
    }

    private void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mPermissionsGranted.add(permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                mPermissionsDenied.add(permissions[i]);
            } else {
                mPermissionsDeniedForever.add(permissions[i]);
            }
        }
        requestCallback();
    }

    private void requestCallback() {
        // Example: asked for CAMERA and RECORD_AUDIO with CAMERA already granted, and the user
        // refuses RECORD_AUDIO: granted size 1 against 2, so onDenied runs and SingleCallback gets
        // false.
        boolean isAllGranted = mPermissionsGranted.size() == mPermissions.size();
        if (mSimpleCallback != null) {
            if (isAllGranted) {
                mSimpleCallback.onGranted();
            } else {
                mSimpleCallback.onDenied();
            }
        }
        // Both callbacks may be set, and then both run, SimpleCallback first.
        if (mSingleCallback != null) {
            mSingleCallback.callback(isAllGranted, mPermissionsGranted, mPermissionsDeniedForever, mPermissionsDenied);
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface SingleCallback {
        void callback(boolean isAllGranted, @NonNull List<String> granted, @NonNull List<String> deniedForever,
                @NonNull List<String> denied);
    }

    /**
     * 向系统申请权限的透明页面
     */
    public static class PermissionActivity extends Activity {
        private static final int REQUEST_CODE = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With no pending request there is nothing to ask, so the page closes at once.
            if (sRequesting == null) {
                finish();
                return;
            }
            requestPermissions(sRequesting.mPermissionsRequest.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PermissionUtils request = sRequesting;
            // The slot is cleared before the callback runs, so a callback that starts a new
            // request keeps its own slot.
            sRequesting = null;
            finish();
            if (request != null) {
                request.onRequestPermissionsResult(this, permissions, grantResults);
            }
        }
    }
}
