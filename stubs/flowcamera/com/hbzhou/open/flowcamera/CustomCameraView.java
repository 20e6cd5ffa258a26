// Stand-in for FlowCamera (com.hbzhou.open.flowcamera, not served by Maven Central): only the members this app calls.
package com.hbzhou.open.flowcamera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.hbzhou.open.flowcamera.listener.ClickListener;
import com.hbzhou.open.flowcamera.listener.FlowCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera screen content: 返回 (left click listener), 拍照 and 录像 buttons. Taking a photo or a
 * video goes through the system camera (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE); the answer
 * is saved as a file under the cache dir and handed to the FlowCameraListener.
 */
public class CustomCameraView extends FrameLayout {
    /** Capture modes as the app passes them: photo only, video only, both. */
    static final int MODE_PHOTO = 257;
    static final int MODE_VIDEO = 258;
    static final int MODE_BOTH = 259;

    static final int ERROR_NO_CAMERA = 1;
    static final int ERROR_NO_RESULT = 2;
    static final int ERROR_SAVE = 3;

    private final Button photoButton;
    private final Button videoButton;
    private FlowCameraListener flowCameraListener;
    private ClickListener leftClickListener;
    static final int REQUEST_PHOTO = 0x0F01;
    static final int REQUEST_VIDEO = 0x0F02;

    private ResultFragment resultFragment;
    private int recordVideoMaxTime;

    public CustomCameraView(Context context) {
        this(context, null);
    }

    /**
     * Unlike FlowCamera, which shows a live CameraX preview inside this view and captures through
     * its own on-screen button (tap for a photo, long press for a video), this stub draws only a
     * bar of three buttons and hands each capture to the system camera app.
     */
    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        Button back = new Button(context);
        back.setText("返回");
        photoButton = new Button(context);
        photoButton.setText("拍照");
        videoButton = new Button(context);
        videoButton.setText("录像");
        bar.addView(back);
        bar.addView(photoButton);
        bar.addView(videoButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        photoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
            }
        });
        videoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (recordVideoMaxTime > 0) {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoMaxTime);
                }
                launch(intent, REQUEST_VIDEO);
            }
        });
    }

    /** The owner (a FragmentActivity) starts the camera and gets its answers, through a fragment without a view. */
    public void setBindToLifecycle(LifecycleOwner owner) {
        // FlowCamera binds its camera to any LifecycleOwner; this stub accepts only a
        // FragmentActivity, because it needs that activity's fragment manager. Any other owner
        // leaves the view unbound, and a later tap on 拍照 or 录像 then reports ERROR_NO_CAMERA.
        if (!(owner instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) owner).getSupportFragmentManager();
        String tag = "flowcamera#" + getId();
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof ResultFragment) {
            resultFragment = (ResultFragment) found;
        } else {
            resultFragment = new ResultFragment();
            manager.beginTransaction().add(resultFragment, tag).commitNowAllowingStateLoss();
        }
        resultFragment.view = this;
    }

    /** Starts the camera for the view and hands the answer back to it. */
    public static class ResultFragment extends Fragment {
        CustomCameraView view;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (view != null && (requestCode == REQUEST_PHOTO || requestCode == REQUEST_VIDEO)) {
                view.onCameraResult(resultCode, data, requestCode == REQUEST_VIDEO);
            }
        }
    }

    public void setCaptureMode(int mode) {
        photoButton.setVisibility(mode == MODE_VIDEO ? GONE : VISIBLE);
        videoButton.setVisibility(mode == MODE_PHOTO ? GONE : VISIBLE);
    }

    /** Longest video, in seconds. */
    public void setRecordVideoMaxTime(int seconds) {
        this.recordVideoMaxTime = seconds;
    }

    public void setFlowCameraListener(FlowCameraListener listener) {
        this.flowCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    private void launch(Intent intent, int requestCode) {
        if (resultFragment == null) {
            error(ERROR_NO_CAMERA, "not bound to an activity", null);
            return;
        }
        try {
            resultFragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            error(ERROR_NO_CAMERA, "no camera app", e);
        }
    }

    private void onCameraResult(int resultCode, Intent data, boolean video) {
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(getContext().getCacheDir(),
                "flowcamera_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        try {
            Uri uri = data.getData();
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (uri != null) {
                copy(uri, file);
            } else if (!video && thumbnail instanceof Bitmap) {
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            } else {
                error(ERROR_NO_RESULT, "the camera returned nothing", null);
                return;
            }
        } catch (IOException e) {
            error(ERROR_SAVE, "cannot save " + file, e);
            return;
        }
        if (flowCameraListener != null) {
            if (video) {
                flowCameraListener.recordSuccess(file);
            } else {
                flowCameraListener.captureSuccess(file);
            }
        }
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void error(int code, String message, Throwable cause) {
        if (flowCameraListener != null) {
            flowCameraListener.onError(code, message, cause);
        }
    }
}
