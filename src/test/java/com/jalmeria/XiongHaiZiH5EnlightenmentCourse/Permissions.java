/*
 * Answers a pending PermissionUtils request the way the system would after the user chooses.
 * answer() picks up the PermissionActivity intent that request() started, builds the activity so
 * its onCreate asks for the permissions, reads that request back from Robolectric, and gives every
 * permission the same result.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.PermissionUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Plays the system's permission dialog: the user's answer to the request that the app made. */
public final class Permissions {
    private Permissions() {
    }

    /** Answers the pending request; returns the permissions that were asked for. */
    public static String[] answer(boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        // A request must be pending: the intent here is the one request() started when something
        // was left to ask.
        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionUtils.PermissionActivity activity =
                Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Clearing the started activities lets a later answer() see only the next request.
        shadowOf(app).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting in the shadow app makes later isGranted checks pass, as a real grant would.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Robolectric shows no dialog, so the result is delivered by calling the activity's
        // callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }
}
