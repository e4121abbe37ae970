/*
 * A lock-view callback opens the front camera, previews it on an offscreen texture and takes one
 * picture. The JPEG bytes go to a time-named file in the intruder folder. The camera is released
 * in the picture callback or, on failure, in the catch.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.tohsoft.lock.themes.custom.UnlockAppView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Intruder selfies: after the wrong tries the lock view counts, a silent photo with the front
 * camera goes into the intruder folder of the vault.
 */
public class SelfieHelper {

    /**
     * Keeps the application context, so the handler holds no activity; each capture request runs
     * takeSelfie.
     */
    public static class CaptureRequestHandler implements UnlockAppView.OnSelfieCaptureRequest {
        private final Context mContext;

        public CaptureRequestHandler(Context context) {
            mContext = context.getApplicationContext();
        }

        @Override
        public void onCaptureRequest() {
            takeSelfie(mContext);
        }
    }

    /**
     * Nothing happens without the camera permission or a front camera.
     */
    private static void takeSelfie(Context context) {
        // Returns without opening anything when no camera faces front (-1) or the CAMERA
        // permission is not granted.
        int cameraId = getFrontCameraId();
        if (cameraId < 0 || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            // A picture needs a running preview; an unseen texture takes it.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            // Only the JPEG callback is given; it frees the camera as soon as the picture arrives,
            // before the file is written.
            camera.takePicture(null, null, (data, cam) -> {
                cam.release();
                savePhoto(data);
            });
        } catch (Exception e) {
            // camera busy or gone
            AppLogger.d("takeSelfie: " + e.getMessage());
            if (camera != null) {
                camera.release();
            }
        }
    }

    private static int getFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // -1 when no camera faces front, the value takeSelfie checks for.
        return -1;
    }

    private static void savePhoto(byte[] jpeg) {
        File folder = FileManager.getIntruderFolder();
        folder.mkdirs();
        // Names use the current time in milliseconds; try-with-resources closes the stream even
        // when the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg"))) {
            out.write(jpeg);
        } catch (IOException e) {
            AppLogger.d("savePhoto: " + e.getMessage());
        }
    }
}
