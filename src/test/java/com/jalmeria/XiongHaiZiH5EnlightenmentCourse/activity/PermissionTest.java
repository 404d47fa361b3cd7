package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Permissions;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void checkPermissionAnswersGrantedDeniedForeverAndDenied() {
        main.checkPermission("Mic", "OnPermission", MIC);
        Permissions.answer(false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        main.checkPermission("Mic", "OnPermission", MIC);
        Permissions.answer(false);
        main.checkPermission("Mic", "OnPermission", MIC);
        Permissions.answer(true);
        main.checkPermission("Mic", "OnPermission", MIC);
        assertEquals(Arrays.asList(
                "Mic.OnPermission: " + MIC + ",1",
                "Mic.OnPermission: " + MIC + ",2",
                "Mic.OnPermission: " + MIC + ",0",
                "Mic.OnPermission: " + MIC + ",0"), Unity.messages());
    }

    @Test
    public void phoneStateRefusedClosesTheScreen() {
        main.requestPhoneStatePermission("Device", "OnPhoneState");
        Permissions.answer(true);
        main.requestPhoneStatePermission("Device", "OnPhoneState");
        assertFalse(main.isFinishing());

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        main.requestPhoneStatePermission("Device", "OnPhoneState");
        Permissions.answer(false);
        assertTrue(main.isFinishing());
        assertEquals(Arrays.asList("Device.OnPhoneState: true", "Device.OnPhoneState: true",
                "Device.OnPhoneState: false"), Unity.messages());
    }

    @Test
    public void blePermissionStepsThroughSwitchLocationPermissionAndLocationSwitch() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals(1, main.checkBlePermission());
        IntentForResult enable = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(1005, enable.requestCode);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals(2, main.checkBlePermission());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, Permissions.answer(true));
        assertTrue(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION));

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(3, main.checkBlePermission());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(4, main.checkBlePermission());
    }
}
