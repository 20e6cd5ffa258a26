/*
 * Shows the camera preview full screen and decodes preview frames with ZXing until one frame
 * yields a result. That result releases the camera, opens a page through PageRouter and closes the
 * screen. The camera opens only once the surface exists and the camera permission is granted,
 * whichever comes last. For that reason surfaceCreated stores the holder that the permission
 * result needs. The scanned flag keeps a late frame from routing twice. Release runs on a scan, on
 * an open failure, on surface loss and on destroy, and it does nothing when no camera is held.
 */
package com.bellavo.daojia.zxing.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.utils.T;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Camera scanner (QR and bar codes, ZXing core). A scanned yp:// or http(s) link is opened
 * through PageRouter; any other content is taken as a gift-card code and opens the gift-card
 * page with it.
 */
public class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int REQUEST_CAMERA = 1;

    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder holder;
    private Camera camera;
    /**
     * Set by the first decoded result; any frame delivered after it is ignored.
     */
    private boolean scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // When the surface is already gone, nothing opens here; the next surfaceCreated opens
            // the camera, because the permission is now held.
            if (holder != null) {
                openCamera();
            }
        } else {
            T.show(this, "请在设置中打开相机权限");
            finish();
        }
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            // Turns only the on-screen preview for portrait; the bytes given to onPreviewFrame
            // stay in the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases whatever was set up before the failure, e.g. when Camera.open succeeded but
            // setPreviewDisplay threw.
            releaseCamera();
            T.show(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // Cleared so that a permission result arriving later does not open the camera on a dead
        // surface.
        holder = null;
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (scanned) {
            return;
        }
        // Preview frames are NV21 by default, with the luminance plane first, so the first width
        // times height bytes form the grey image that the source reads; the whole frame is the
        // crop, not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            onScanned(result.getText());
        } catch (ReaderException e) {
            // Nothing readable in this frame; wait for the next one.
        } finally {
            // Readies the shared reader for the next frame, whether or not this frame decoded.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        scanned = true;
        // Clears the preview callback before routing, so no further frame reaches this method.
        releaseCamera();
        if (text.startsWith("yp://") || text.startsWith("http")) {
            PageRouter.openPageByUrl(this, text);
        } else {
            PageRouter.openPageByUrl(this, "yp://nativeGoGiftRechargePage?code=" + text);
        }
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }
}
