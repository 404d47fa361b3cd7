package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;

import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Host;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Permissions;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.R;
import com.jalmeria.XiongHaiZiH5EnlightenmentCourse.Unity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    private static final String[] PHOTO = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private File dir;

    @Before
    public void setUp() {
        Host.forgetFileProviderRoots();
        main = Robolectric.setupActivity(MainActivity.class);
        dir = new File(app.getExternalFilesDir(null), "photos");
    }

    private AlertDialog dialog() {
        assertEquals(1, main.checkPhotoPermission(dir.getPath(), "Avatar", "OnPhoto"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        return dialog;
    }

    /** A picture written where the camera or the cropper would write it. */
    private static void writePicture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private IntentForResult next(int requestCode, String action) {
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(action, started.intent.getAction());
        return started;
    }

    /** The cropped picture comes back, and Unity gets the path of the copy saved under dir. */
    private void cropReturns(int requestCode, File source) {
        IntentForResult crop = next(requestCode, "com.android.camera.action.CROP");
        assertEquals(crop.intent.getData(), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);
        String message = Unity.messages().get(0);
        assertTrue(message, message.startsWith("Avatar.OnPhoto: " + dir.getPath() + "/"));
        File saved = new File(message.substring("Avatar.OnPhoto: ".length()));
        assertTrue(saved.length() > 0);
        assertNotEquals(source, saved);
    }

    @Test
    public void albumPickIsSavedCroppedAndItsPathGoesToUnity() throws Exception {
        shadowOf(app).grantPermissions(PHOTO);
        dialog().findViewById(R.id.photograph).performClick();
        IntentForResult pick = next(1003, Intent.ACTION_PICK);

        File picked = new File(app.getCacheDir(), "picked.png");
        writePicture(picked, Color.BLUE);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropReturns(1007, picked);
    }

    @Test
    public void cameraShotIsCroppedAndItsPathGoesToUnity() throws Exception {
        shadowOf(app).grantPermissions(PHOTO);
        dialog().findViewById(R.id.photo).performClick();
        IntentForResult capture = next(1004, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jalmeria.XiongHaiZiH5PinyinCourse.fileprovider", output.getAuthority());
        File shot = new File(dir, output.getLastPathSegment());
        assertTrue(shot.exists());

        writePicture(shot, Color.RED);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropReturns(1008, shot);
    }

    @Test
    public void cancelClosesTheDialog() {
        shadowOf(app).grantPermissions(PHOTO);
        AlertDialog dialog = dialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void refusedPhotoPermissionTellsUnityAndGrantedOpensCameraOrAlbum() {
        main.takePhoto2XiongHaizi(dir.getPath(), "Avatar", "OnPhoto");
        assertEquals(Arrays.asList(PHOTO), Arrays.asList(Permissions.answer(false)));
        main.openAlbum2XiongHaizi(dir.getPath(), "Avatar", "OnPhoto");
        Permissions.answer(false);
        assertEquals(Collections.nCopies(2, "Avatar.OnPhoto: permission failed"), Unity.messages());

        main.takePhoto2XiongHaizi(dir.getPath(), "Avatar", "OnPhoto");
        Permissions.answer(true);
        next(1004, MediaStore.ACTION_IMAGE_CAPTURE);
        main.openAlbum2XiongHaizi(dir.getPath(), "Avatar", "OnPhoto");
        next(1003, Intent.ACTION_PICK);
    }
}
